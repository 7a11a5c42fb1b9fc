// Stand-in backend: store application, review status, store profile and photos.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StoreRoutes {
    public static void register(final Backend b) {
        final State st = b.state;
        b.on("GET", "api/register/findStoreCheck", r -> status(owned(b, r)));
        b.on("POST", "api/register/addStoreInfo", r -> {
            State.Reg g = r.body(State.Reg.class);
            String phone = Backend.need(g.personLiablePhoneNum, "请输入正确的手机号码");
            Backend.need(g.storeName, "请输入店铺名称");
            Backend.need(g.personLiable, "请输入负责人姓名");
            Backend.need(g.adcode, "请选择所属区域");
            Backend.need(g.detailedAddress, "请输入详细地址");
            if (g.storeTypeId == null || g.storeTypeId.isEmpty()) {
                throw new Backend.Fail(400, "请选择经营类型");
            }
            for (String id : g.storeTypeId) {
                check(st.type(id) != null, "经营类型不存在: " + id);
            }
            if (g.labelIds == null) {
                g.labelIds = new ArrayList<>();
            }
            for (String id : g.labelIds) {
                check(st.label(id) != null, "标签不存在: " + id);
            }
            check(Backend.empty(g.brandId) || st.brand(g.brandId) != null, "品牌不存在");
            check(Backend.empty(g.streetCircleId) || st.streetName(g.streetCircleId) != null, "商圈不存在");
            check(!Backend.empty(g.idcardUrl) && !Backend.empty(g.idcardUrl2) && !Backend.empty(g.charterUrl), "请上传身份证和营业执照");
            b.checkSms(phone, Backend.SMS_REGISTER, g.verCode);
            State.User u = st.userOrNew(phone);
            State.Store s = !Backend.empty(g.storeId) ? st.store(g.storeId) : u.storeId != null ? st.store(u.storeId) : null;
            if (s == null) {
                s = new State.Store();
                s.id = st.nextId();
                s.userId = u.id;
                st.stores.put(s.id, s);
                u.storeId = s.id;
            } else if (!st.canUse(u.id, s)) {
                throw new Backend.Fail(403, "负责人手机号与店铺不符");
            } else if (!State.WAIT.equals(s.status) && !State.DENIED.equals(s.status)) {
                throw new Backend.Fail(400, "店铺已通过审核，无需重复申请");
            }
            g.verCode = null;
            g.storeId = s.id;
            s.reg = g;
            s.status = State.WAIT;
            s.description = null;
            u.name = Backend.empty(u.name) ? g.personLiable : u.name;
            u.idCardName = g.personLiable;
            Map<String, Object> m = LoginRoutes.user(u, b.newSession(u.id));
            m.put("storeId", Collections.singletonList(s.id));
            return m;
        });
        b.on("GET", "api/store/findStoreInfo", r -> {
            State.Store s = owned(b, r);
            State.Reg g = s.reg;
            List<Map<String, Object>> labels = new ArrayList<>();
            for (String id : g.labelIds) {
                labels.add(Backend.obj("id", id, "name", st.label(id)));
            }
            Map<String, Object> t = st.type(g.storeTypeId.get(0));
            Map<String, Object> m = Backend.obj("id", s.id, "storeName", g.storeName, "status", s.status,
                    "userName", g.personLiable, "phoneNumber", g.personLiablePhoneNum,
                    "imagesCertificate", g.idcardUrl + "," + g.idcardUrl2 + "," + g.charterUrl,
                    "adcode", g.adcode, "cityCode", State.up(g.adcode, 4), "provinceCode", State.up(g.adcode, 2),
                    "longitude", g.longitude, "latitude", g.latitude, "detailedAddress", g.detailedAddress,
                    "businessPhone", s.businessPhone, "imageIndex", s.indexImage, "imageIcon", s.logoUrl, "images", s.images,
                    "streetCircle", Backend.obj("id", g.streetCircleId, "name", st.streetName(g.streetCircleId)),
                    "streetCircleId", g.streetCircleId == null ? new ArrayList<String>() : Collections.singletonList(g.streetCircleId),
                    "labelsList", labels, "storeType", Backend.obj("typeId", t.get("id"), "typeName", t.get("typeName"),
                            "fatherCode", t.get("fatherCode"), "storeTypeVO", Backend.obj("typeId", t.get("id"),
                                    "typeName", t.get("typeName"), "fatherCode", t.get("fatherCode"), "code", t.get("code"))));
            if (!Backend.empty(g.brandId)) {
                m.put("storeBrand", CommonRoutes.brand(b, r, g.brandId));
            }
            return m;
        });
        b.on("POST", "api/reviewUrge/add", r -> {
            State.Store s = owned(b, r);
            JsonObject o = r.json().getAsJsonObject();
            check(State.WAIT.equals(s.status), "店铺不在审核中");
            s.urges.add(Backend.obj("type", LoginRoutes.str(o, "type"), "remark", LoginRoutes.str(o, "remark"),
                    "time", System.currentTimeMillis()));
            return true;
        });
        b.on("POST", "api/storecenter/saveImagesUrl", r -> {
            State.Store s = owned(b, r);
            List<String> images = r.body(new TypeToken<List<String>>() { }.getType());
            check(!images.isEmpty() && images.size() <= 5, "请先上传1-5张店铺图片");
            String phone = Backend.need(Backend.empty(r.q("businessPhone")) ? s.businessPhone : r.q("businessPhone"), "请输入门店营业电话");
            check(State.CHECKED.equals(s.status) || State.OPEN.equals(s.status), "店铺尚未通过审核");
            s.images = new ArrayList<>(images);
            s.indexImage = Backend.empty(r.q("indexImage")) ? images.get(0) : r.q("indexImage");
            s.businessPhone = phone;
            s.imgExist = true;
            s.status = State.OPEN;
            return true;
        });
        b.on("GET", "api/storecenter/getStoreInfo", r -> details(st, owned(b, r)));
    }

    static Map<String, Object> details(State st, State.Store s) {
        State.Reg g = s.reg;
        List<Map<String, Object>> labels = new ArrayList<>(), types = new ArrayList<>();
        for (String id : g.labelIds) {
            labels.add(Backend.obj("id", id, "labelName", st.label(id), "count", String.valueOf(st.labelCount(id))));
        }
        for (String id : g.storeTypeId) {
            Map<String, Object> t = st.type(id);
            types.add(Backend.obj("id", id, "code", t.get("code"), "typeName", t.get("typeName"), "fatherCode", t.get("fatherCode")));
        }
        return Backend.obj("cityVO", st.cityVO(g.adcode), "adcode", g.adcode, "address", g.detailedAddress,
                "images", s.images, "streetId", g.streetCircleId, "streetName", st.streetName(g.streetCircleId),
                "storeId", s.id, "businessPhone", s.businessPhone, "storeImageIndexUrl", s.indexImage,
                "storeName", g.storeName, "storeLogoUrl", s.logoUrl, "labels", labels, "storeType", types);
    }

    static void check(boolean ok, String msg) {
        if (!ok) {
            throw new Backend.Fail(400, msg);
        }
    }

    public static State.Store owned(Backend b, Backend.Req r) {
        String user = r.userId();
        State.Store s = b.state.store(r.storeId());
        if (!b.state.canUse(user, s)) {
            throw new Backend.Fail(403, "无权访问该店铺");
        }
        return s;
    }

    public static Map<String, Object> status(State.Store s) {
        return Backend.obj("storeId", s.id, "status", s.status, "description", s.description, "isStoreImgExist", s.imgExist);
    }
}
