// Stand-in backend: in-store sale (on-shelf goods by category, name and barcode, colours and sizes, orders, payment QR).
package standin;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SaleRoutes {
    public static class PayGoods {
        public String goodsId, colorSizeId;
        public long count;
    }

    public static void register(final Backend b) {
        final SaleState s = b.state.area(SaleState.class);
        b.on("GET", "api/order/findByGoodsType", r -> {
            Map<String, List<Object>> byType = new LinkedHashMap<>();
            List<SaleState.Goods> on = onShelf(b, s, r);
            on.sort(Comparator.comparing(g -> g.goodsType));
            for (SaleState.Goods g : on) {
                String[] t = SaleState.type(g.goodsType);
                String name = t[3] == null ? t[1] : t[3];
                if (!byType.containsKey(name)) {
                    byType.put(name, new ArrayList<>());
                }
                byType.get(name).add(info(s, g));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byType.entrySet()) {
                list.add(Backend.obj("typeName", e.getKey(), "goodsListVOList", e.getValue()));
            }
            return list;
        });
        b.on("GET", "api/order/findByName", r -> {
            String k = r.q("nameOrBarcode") == null ? "" : r.q("nameOrBarcode").trim();
            List<SaleState.Goods> hits = new ArrayList<>();
            for (SaleState.Goods g : onShelf(b, s, r)) {
                if (g.name.contains(k) || k.equals(g.goodsNumber)) {
                    hits.add(g);
                }
            }
            int num = Math.max(1, Integer.parseInt(r.q("pageNum"))), size = Math.max(1, Integer.parseInt(r.q("pageSize")));
            List<Object> page = new ArrayList<>();
            for (int i = (num - 1) * size; i < Math.min(hits.size(), num * size); i++) {
                page.add(info(s, hits.get(i)));
            }
            return hits.isEmpty() ? null : Backend.obj("totalRow", hits.size(), "pageNum", num, "pageSize", size,
                    "totalPage", (hits.size() + size - 1) / size, "list", page);
        });
        b.on("GET", "api/order/findByBarcode", r -> {
            for (SaleState.Goods g : onShelf(b, s, r)) {
                if (g.goodsNumber != null && g.goodsNumber.equals(r.q("barcode"))) {
                    return info(s, g);
                }
            }
            return null;
        });
        b.on("GET", "api/store/getGoodsColorAndSize", r -> {
            SaleState.Goods g = GoodsRoutes.own(b, s, r, r.q("goodsId"));
            List<String> colours = new ArrayList<>(), sizes = new ArrayList<>();
            Map<String, List<Object>> pairs = new LinkedHashMap<>();
            for (String size : GoodsRoutes.sizes(Integer.parseInt(g.goodsSizeId.substring(1)))) {
                for (SaleState.Spec p : g.specs) {
                    if (p.size.equals(size)) {
                        if (!pairs.containsKey(size)) {
                            sizes.add(size);
                            pairs.put(size, new ArrayList<>());
                        }
                        pairs.get(size).add(Backend.obj("name", p.colour, "value", p.id));
                    }
                    if (!colours.contains(p.colour)) {
                        colours.add(p.colour);
                    }
                }
            }
            return Backend.obj("colorList", colours, "sizeList", sizes, "sizeColorList", pairs);
        });
        b.on("POST", "api/order/addOrder", r -> {
            State.Store store = StoreRoutes.owned(b, r);
            List<PayGoods> items = r.body(new TypeToken<List<PayGoods>>() { }.getType());
            StoreRoutes.check(!items.isEmpty(), "请选择商品");
            SaleState.Order o = new SaleState.Order();
            for (PayGoods item : items) {
                SaleState.Goods g = GoodsRoutes.own(b, s, r, item.goodsId);
                StoreRoutes.check(SaleState.ON.equals(g.state), g.name + " 未上架");
                StoreRoutes.check(item.count > 0, "商品数量不正确");
                SaleState.Line l = new SaleState.Line();
                for (SaleState.Spec p : g.specs) {
                    if (p.id.equals(item.colorSizeId)) {
                        l.colour = p.colour;
                        l.size = p.size;
                    }
                }
                StoreRoutes.check(l.colour != null, g.name + " 没有该规格");
                l.goodsId = g.goodsId;
                l.name = g.name;
                l.imgUrl = g.indexImgUrl;
                l.colorSizeId = item.colorSizeId;
                l.price = g.presentPrice;
                l.cost = g.costPrice;
                l.quantity = item.count;
                o.lines.add(l);
                o.number += l.quantity;
                o.total = o.total.add(l.price.multiply(BigDecimal.valueOf(l.quantity)));
                o.costTotal = o.costTotal.add(l.cost.multiply(BigDecimal.valueOf(l.quantity)));
            }
            o.orderId = s.next("O");
            o.storeId = store.id;
            o.userId = r.userId();
            o.time = System.currentTimeMillis();
            s.orders.put(o.orderId, o);
            return "http://" + r.header("Host") + "/api/pay/order?orderId=" + o.orderId;
        });
        b.on("GET", "api/pay/order", r -> pay(b, s.orders.get(Backend.need(r.q("orderId"), "缺少订单号"))));
        b.on("POST", "api/pay/order", r -> pay(b, s.pay(r.q("orderId"), r.q("userId"))));
    }

    /** What the payment QR's address answers: the order to pay. */
    private static Map<String, Object> pay(Backend b, SaleState.Order o) {
        if (o == null) {
            throw new Backend.Fail(404, "订单不存在");
        }
        return Backend.obj("orderId", o.orderId, "storeId", o.storeId, "storeName", b.state.store(o.storeId).reg.storeName,
                "amount", o.total, "number", o.number, "payState", o.payState, "lines", o.lines);
    }

    private static List<SaleState.Goods> onShelf(Backend b, SaleState s, Backend.Req r) {
        List<SaleState.Goods> list = new ArrayList<>();
        for (SaleState.Goods g : s.goodsOf(StoreRoutes.owned(b, r).id)) {
            if (SaleState.ON.equals(g.state)) {
                list.add(g);
            }
        }
        return list;
    }

    private static Map<String, Object> info(SaleState s, SaleState.Goods g) {
        return Backend.obj("id", g.goodsId, "goodsGenre", g.goodsGenre, "sellCount", s.sold(g.goodsId), "name", g.name,
                "imgUrlIndex", g.indexImgUrl, "originalPrice", g.originalPrice, "presentPrice", g.presentPrice,
                "discount", g.discount);
    }
}
