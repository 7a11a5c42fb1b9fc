// Stand-in backend: the in-memory state (users, stores) and the fixed catalogues (types, labels, brands, regions, streets).
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {
    public static final String WAIT = "WAIT", CHECKED = "CHECKED", DENIED = "DENIED", OPEN = "OPEN";

    public static class User {
        public String id, phone, name, sex, birthday, headImgUrl, signature, idCardName, storeId;
        public long integral;
    }

    public static class Reg {
        public String storeId, verCode, brandId, storeName, adcode, latitude, longitude, streetCircleId,
                detailedAddress, charterUrl, idcardUrl, idcardUrl2, personLiable, personLiablePhoneNum;
        public List<String> storeTypeId = new ArrayList<>(), labelIds = new ArrayList<>();
    }

    public static class Store {
        public String id, userId, status = WAIT, description, indexImage, businessPhone, logoUrl;
        public boolean imgExist;
        public Reg reg;
        public List<String> images = new ArrayList<>();
        public List<Map<String, Object>> urges = new ArrayList<>();
    }

    private final Map<Class<?>, Object> areas = new HashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Store> stores = new LinkedHashMap<>();
    private int seq = 10000;

    /** The state of one route area (goods, orders, ...), made on first use. */
    public synchronized <T> T area(Class<T> type) {
        Object state = areas.get(type);
        if (state == null) {
            try {
                state = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            areas.put(type, state);
        }
        return type.cast(state);
    }

    public String nextId() {
        return String.valueOf(++seq);
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public User user(String id) {
        User u = users.get(id);
        if (u == null) {
            throw new Backend.Fail(401, "用户不存在");
        }
        return u;
    }

    public User userOrNew(String phone) {
        User u = userByPhone(phone);
        if (u == null) {
            u = new User();
            u.id = nextId();
            u.phone = phone;
            users.put(u.id, u);
        }
        return u;
    }

    public Store store(String id) {
        Store s = id == null ? null : stores.get(id);
        if (s == null) {
            throw new Backend.Fail(404, "店铺不存在");
        }
        return s;
    }

    public boolean canUse(String userId, Store s) {
        return userId.equals(s.userId) || area(StaffRoutes.Staff.class).member(s.id, userId) != null;
    }

    private static final String[] TYPES = {"市场摊位:果蔬生鲜,肉禽水产,粮油干货", "服装鞋帽:男装,女装,童装,鞋帽",
            "便利店:超市,便利店", "珠宝饰品:黄金珠宝,饰品配件", "美容保健:美容美发,保健养生", "酒水饮料:酒类,茶饮,饮料"};
    public static final String[] LABELS = {"品质保证", "新店开业", "老字号", "连锁品牌", "24小时营业", "可刷卡", "免费停车", "送货上门"};
    public static final String[] BRANDS = {"鲜果坊", "衣佳人", "乐家便利", "金玉坊", "美颜堂", "清泉饮品"};
    private static final String REGIONS = "110000北京市,110100北京市,110101东城区,110102西城区,110105朝阳区,110108海淀区,"
            + "310000上海市,310100上海市,310101黄浦区,310104徐汇区,310115浦东新区,"
            + "330000浙江省,330100杭州市,330102上城区,330105拱墅区,330106西湖区,330108滨江区,"
            + "440000广东省,440100广州市,440104越秀区,440105海珠区,440106天河区,440111白云区,"
            + "440300深圳市,440303罗湖区,440304福田区,440305南山区,440306宝安区,"
            + "510000四川省,510100成都市,510104锦江区,510105青羊区,510106金牛区,510107武侯区";
    private static final String STREET_NAMES = "东湖春熙青龙锦华桂溪玉林双楠府南望江沙河金沙草堂猛追合江红星光华";

    public List<Map<String, Object>> types() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            String code = String.format("%02d", i + 1);
            String[] kids = TYPES[i].split(":")[1].split(",");
            List<Map<String, Object>> child = new ArrayList<>();
            for (int j = 0; j < kids.length; j++) {
                String c = code + String.format("%02d", j + 1);
                child.add(Backend.obj("id", c, "code", c, "typeName", kids[j], "fatherCode", code, "child", new ArrayList<String>()));
            }
            list.add(Backend.obj("id", code, "code", code, "typeName", TYPES[i].split(":")[0], "fatherCode", "0", "child", child));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> type(String id) {
        for (Map<String, Object> t : types()) {
            if (t.get("id").equals(id)) {
                return t;
            }
            for (Map<String, Object> c : (List<Map<String, Object>>) t.get("child")) {
                if (c.get("id").equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }

    public String label(String id) {
        return byId(LABELS, id);
    }

    public String brand(String id) {
        return byId(BRANDS, id);
    }

    private static String byId(String[] names, String id) {
        try {
            return names[Integer.parseInt(id) - 1];
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String region(String code) {
        int i = code == null || !code.matches("\\d{6}") ? -1 : REGIONS.indexOf(code);
        return i < 0 ? code : REGIONS.substring(i + 6).split(",")[0];
    }

    public List<Map<String, Object>> streets(String code) {
        List<Map<String, Object>> list = new ArrayList<>();
        int h = code.hashCode() & 0x7fffffff, n = STREET_NAMES.length() / 2;
        for (int i = 0; i < 3 + h % 3; i++) {
            int k = (h / 7 + i * (2 * (h / 3 % 8) + 1)) % n;
            list.add(Backend.obj("label", STREET_NAMES.substring(2 * k, 2 * k + 2) + "街道", "value", code + "-" + (i + 1)));
        }
        return list;
    }

    public String streetName(String id) {
        int i = id == null ? -1 : id.lastIndexOf('-');
        if (i > 0) {
            for (Map<String, Object> s : streets(id.substring(0, i))) {
                if (id.equals(s.get("value"))) {
                    return (String) s.get("label");
                }
            }
        }
        return null;
    }

    public int labelCount(String id) {
        int n = 0;
        for (Store s : stores.values()) {
            if (s.reg.labelIds.contains(id)) {
                n++;
            }
        }
        return n;
    }

    public static String up(String code, int keep) {
        return code != null && code.length() == 6 ? code.substring(0, keep) + "0000".substring(keep - 2) : code;
    }

    public Map<String, Object> cityVO(String adcode) {
        String a = adcode == null ? "" : adcode, p = up(a, 2), c = up(a, 4);
        return Backend.obj("id", a, "name", region(a), "pid", c, "level", "3", "province", region(p),
                "city", region(c), "county", region(a), "adcode", a);
    }
}
