// Stand-in backend: goods management (goods with photos, categories, size templates, specs, labels, search and paging).
package standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class GoodsRoutes {
    public static class Form {
        public String content, searchCondition, goodsTypeId;
        public int pageNum, pageSize;
    }

    public static void register(final Backend b) {
        final SaleState s = b.state.area(SaleState.class);
        b.on("GET", "api/storecenter/findStoreProtocols", r -> {
            State.Store store = StoreRoutes.owned(b, r);
            return Backend.obj("protocolsId", "P" + store.id, "storeId", store.id, "name", "平台服务协议",
                    "sellerRatio", 1 - s.platformRatio, "platformRatio", s.platformRatio, "status", true, "adcode", store.reg.adcode);
        });
        b.on("GET", "api/goods/findGoodsType", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if (r.q("storeId") == null) {
                for (int i = 0; i < SaleState.SIZES.length; i++) {
                    String[] t = SaleState.SIZES[i].split(":");
                    list.add(Backend.obj("id", "S" + i, "goodsTypeName", t[0], "goodsSizeList", sizes(i)));
                }
                return list;
            }
            String store = StoreRoutes.owned(b, r).id;
            for (int i = 0; i < SaleState.TYPES.length; i++) {
                String[] t = SaleState.TYPES[i].split(":");
                List<Map<String, Object>> kids = new ArrayList<>();
                for (int j = 0; t.length > 1 && j < t[1].split(",").length; j++) {
                    kids.add(type("T" + i + "-" + j, t[1].split(",")[j], "T" + i, j, store));
                }
                Map<String, Object> m = type("T" + i, t[0], "0", i, store);
                m.put("children", kids);
                list.add(m);
            }
            return list;
        });
        b.on("GET", "api/goods/findGoodsSearchCondition", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < SaleState.CONDITIONS.length; i++) {
                list.add(Backend.obj("name", SaleState.CONDITIONS[i], "value", String.valueOf(i + 1)));
            }
            return list;
        });
        b.on("POST", "api/goods/findGoodsList", r -> {
            String store = StoreRoutes.owned(b, r).id;
            Form f = r.body(Form.class);
            String c = f.searchCondition == null ? "" : f.searchCondition, t = f.goodsTypeId;
            List<SaleState.Goods> all = s.goodsOf(store), hits = new ArrayList<>();
            Collections.reverse(all);
            for (SaleState.Goods g : all) {
                boolean state = c.isEmpty() || (c.matches("[24]") ? SaleState.OFF : SaleState.ON).equals(g.state);
                boolean type = Backend.empty(t) || "T0".equals(t) || t.equals(g.goodsType) || g.goodsType.startsWith(t + "-");
                if (state && type && ("6".equals(c) ? "DISCOUNT".equals(g.goodsGenre) : true) && matches(g, f.content)) {
                    hits.add(g);
                }
            }
            Comparator<SaleState.Goods> byTime = (x, y) -> Long.compare(y.updateTime, x.updateTime);
            hits.sort(c.matches("[34]") ? Comparator.comparing(g -> g.name) : "5".equals(c)
                    ? Comparator.comparing(g -> g.presentPrice) : c.isEmpty() ? (x, y) -> 0 : byTime);
            int size = f.pageSize > 0 ? f.pageSize : 10, from = Math.max(f.pageNum - 1, 0) * size;
            List<Object> page = new ArrayList<>();
            for (int i = from; i < Math.min(hits.size(), from + size); i++) {
                page.add(vo(b, hits.get(i)));
            }
            return Backend.obj("total", (hits.size() + size - 1) / size, "list", page);
        });
        b.on("POST", "api/goods/addGoods", r -> {
            String store = StoreRoutes.owned(b, r).id;
            SaleState.Goods g = r.body(SaleState.Goods.class);
            g.goodsId = s.next("G");
            g.storeId = store;
            g.state = SaleState.ON;
            g.createTime = g.updateTime = System.currentTimeMillis();
            check(s, g, new ArrayList<SaleState.Spec>());
            s.goods.put(g.goodsId, g);
            return g.goodsId;
        });
        b.on("POST", "api/goods/updateGoods", r -> {
            SaleState.Goods in = r.body(SaleState.Goods.class), old = own(b, s, r, in.goodsId);
            in.storeId = old.storeId;
            in.createTime = old.createTime;
            in.refundRemark = old.refundRemark;
            in.state = in.state == null ? old.state : in.state;
            StoreRoutes.check(in.state.matches(SaleState.ON + "|" + SaleState.OFF + "|" + SaleState.SOLD_OUT), "商品状态不正确");
            if (in.goodsColourVOList == null) {
                in.goodsColourVOList = old.goodsColourVOList;
            }
            in.updateTime = System.currentTimeMillis();
            check(s, in, old.specs);
            s.goods.put(in.goodsId, in);
            return in.goodsId;
        });
        b.on("POST", "api/goods/deleteGoods", r -> {
            s.goods.remove(own(b, s, r, r.q("goodsId")).goodsId);
            return true;
        });
        b.on("GET", "api/goodsLabel/findGoodsLabel", r -> {
            r.userId();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, String> e : s.labels.entrySet()) {
                if (!Backend.empty(r.q("content")) && e.getValue().contains(r.q("content").trim())) {
                    list.add(Backend.obj("id", e.getKey(), "labelName", e.getValue()));
                }
            }
            return list;
        });
        b.on("GET", "api/store/getGoodsInfoBygoodsId", r -> {
            SaleState.Goods g = own(b, s, r, r.q("goodsId"));
            List<String> images = new ArrayList<>();
            Collections.addAll(images, g.imgUrl.split(","));
            return Backend.obj("id", g.goodsId, "name", g.name, "storeId", g.storeId, "goodsGenre", g.goodsGenre,
                    "refundRemark", g.refundRemark, "sellCount", s.sold(g.goodsId), "isLove", false, "loveCount", 0,
                    "originalPrice", g.originalPrice, "presentPrice", g.presentPrice, "imgUrlIndex", g.indexImgUrl, "imgUrlList", images);
        });
    }

    static List<String> sizes(int template) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, SaleState.SIZES[template].split(":")[1].split(","));
        return list;
    }

    private static Map<String, Object> type(String id, String name, String father, int sort, String store) {
        return Backend.obj("id", id, "code", id, "typeName", name, "fatherCode", father, "sort", sort, "storeId", store);
    }

    private static boolean matches(SaleState.Goods g, String content) {
        if (Backend.empty(content)) {
            return true;
        }
        String k = content.trim();
        boolean hit = g.name.contains(k) || g.goodsNumber != null && g.goodsNumber.contains(k);
        for (SaleState.Label l : g.goodsLabelVOList) {
            hit |= l.labelName.contains(k);
        }
        return hit;
    }

    /** The goods item of the caller's store. */
    static SaleState.Goods own(Backend b, SaleState s, Backend.Req r, String goodsId) {
        String store = StoreRoutes.owned(b, r).id;
        SaleState.Goods g = goodsId == null ? null : s.goods.get(goodsId);
        if (g == null || !g.storeId.equals(store)) {
            throw new Backend.Fail(404, "商品不存在");
        }
        return g;
    }

    /** Checks a goods item as sent, gives its labels and colour/size pairs ids (keeping the ids of pairs it had). */
    private static void check(SaleState s, SaleState.Goods g, List<SaleState.Spec> had) {
        StoreRoutes.check(!Backend.empty(g.imgUrl) && !Backend.empty(g.indexImgUrl), "请上传1-5张图片");
        StoreRoutes.check(g.imgUrl.split(",").length <= 5, "请上传1-5张图片");
        Backend.need(g.name, "请输入商品名称");
        StoreRoutes.check(g.costPrice != null && g.originalPrice != null && g.presentPrice != null
                && g.presentPrice.signum() > 0, "请输入商品价格");
        String[] type = SaleState.type(g.goodsType);
        StoreRoutes.check(type != null && !"T0".equals(g.goodsType), "请选择商品分类");
        StoreRoutes.check(sizeTemplate(g.goodsSizeId) >= 0, "请选择商品规格");
        List<String> sizes = sizes(sizeTemplate(g.goodsSizeId));
        g.goodsSizeName = SaleState.SIZES[sizeTemplate(g.goodsSizeId)].split(":")[0];
        g.goodsGenre = "DISCOUNT".equals(g.goodsGenre) ? "DISCOUNT" : "UPNEW";
        g.specs = new ArrayList<>();
        for (SaleState.Colour c : g.goodsColourVOList == null ? new ArrayList<SaleState.Colour>() : g.goodsColourVOList) {
            Backend.need(c.colour, "请输入颜色");
            for (String size : Backend.need(c.size, "请选择对应颜色的尺码").split(",")) {
                StoreRoutes.check(sizes.contains(size), "尺码不存在: " + size);
                SaleState.Spec p = new SaleState.Spec();
                p.colour = c.colour.trim();
                p.size = size;
                for (SaleState.Spec h : had) {
                    p.id = h.colour.equals(p.colour) && h.size.equals(size) ? h.id : p.id;
                }
                p.id = p.id == null ? s.next("C") : p.id;
                g.specs.add(p);
            }
        }
        StoreRoutes.check(!g.specs.isEmpty(), "请选择商品规格");
        if (g.goodsLabelVOList == null) {
            g.goodsLabelVOList = new ArrayList<>();
        }
        for (SaleState.Label l : g.goodsLabelVOList) {
            if (l.id == null) {
                l.labelName = Backend.need(l.labelName, "请输入标签").trim();
                for (Map.Entry<String, String> e : s.labels.entrySet()) {
                    l.id = e.getValue().equals(l.labelName) ? e.getKey() : l.id;
                }
                if (l.id == null) {
                    s.labels.put(l.id = s.next("L"), l.labelName);
                }
            }
            StoreRoutes.check(s.labels.containsKey(l.id), "标签不存在");
            l.labelName = s.labels.get(l.id);
        }
    }

    private static int sizeTemplate(String id) {
        for (int i = 0; i < SaleState.SIZES.length; i++) {
            if (("S" + i).equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** A goods item as the app's GoodsVO, with goodsType2VO {parent, children: the child or null}. */
    static JsonObject vo(Backend b, SaleState.Goods g) {
        JsonObject o = b.gson.toJsonTree(g).getAsJsonObject();
        o.remove("specs");
        String[] t = SaleState.type(g.goodsType);
        Map<String, Object> type = Backend.obj("id", t[0], "code", t[0], "typeName", t[1]);
        if (t[2] != null) {
            type.put("children", Backend.obj("id", t[2], "code", t[2], "typeName", t[3], "fatherCode", t[0], "fatherName", t[1]));
        }
        o.add("goodsType2VO", b.gson.toJsonTree(type));
        return o;
    }
}
