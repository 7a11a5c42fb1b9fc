// Stand-in backend: goods of the stores (with photos, categories, colours and sizes, labels) and the in-store orders.
package standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reached with b.state.area(SaleState.class); guarded by the backend's lock. Goods states: GROUNDING (on the shelf),
 * UNDERCARRIAGE (off), SELLOUT. Orders start UNPAID and become PAID by pay() (the customer paying the QR).
 */
public class SaleState {
    public static final String ON = "GROUNDING", OFF = "UNDERCARRIAGE", SOLD_OUT = "SELLOUT", UNPAID = "UNPAID", PAID = "PAID";
    /** Category tree: the first entry means all; "parent:child,child" ids T<i> and T<i>-<j>. */
    static final String[] TYPES = {"全部", "女装:T恤,连衣裙,半身裙", "男装:衬衫,夹克,西裤", "鞋靴:运动鞋,皮鞋", "配饰:帽子,包袋"};
    static final String[] SIZES = {"服装:S,M,L,XL", "鞋码:38,39,40,41,42", "均码:均码"};
    static final String[] CONDITIONS = {"上架时间", "下架时间", "上架品牌", "下架品牌", "上架价格", "上架推广"};

    public static class Colour {
        public String colour, size;
    }

    public static class Label {
        public String id, labelName;
    }

    /** One colour and size of a goods item: id is the colorSizeId an order line names. */
    public static class Spec {
        public String id, colour, size;
    }

    public static class Goods {
        public String goodsId, storeId, name, goodsNumber, description, goodsGenre, state, goodsType, goodsSizeId,
                goodsSizeName, indexImgUrl, imgUrl, refundRemark;
        public BigDecimal costPrice, originalPrice, presentPrice, discount;
        public List<Colour> goodsColourVOList;
        public List<Label> goodsLabelVOList;
        public List<Spec> specs = new ArrayList<>();
        public long createTime, updateTime;
    }

    public static class Line {
        public String goodsId, name, imgUrl, colorSizeId, colour, size;
        public BigDecimal price, cost;
        public long quantity;
    }

    /** An in-store order; userId is the staff member who made it, buyerId the customer who paid (null until then). */
    public static class Order {
        public String orderId, storeId, userId, buyerId, payState = UNPAID, remark = "";
        public long time, payTime, number;
        public BigDecimal total = BigDecimal.ZERO, costTotal = BigDecimal.ZERO;
        public List<Line> lines = new ArrayList<>();
    }

    public float platformRatio = 0.05f;
    public final Map<String, Goods> goods = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, String> labels = new LinkedHashMap<>();
    private int seq;

    public SaleState() {
        for (String name : new String[]{"新款", "爆款", "纯棉", "修身", "休闲", "百搭"}) {
            labels.put(next("L"), name);
        }
    }

    String next(String prefix) {
        return prefix + (++seq);
    }

    public List<Goods> goodsOf(String storeId) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.storeId.equals(storeId)) {
                list.add(g);
            }
        }
        return list;
    }

    public List<Order> ordersOf(String storeId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.storeId.equals(storeId)) {
                list.add(o);
            }
        }
        return list;
    }

    /** Pieces of a goods item sold in paid orders. */
    public long sold(String goodsId) {
        long n = 0;
        for (Order o : orders.values()) {
            for (Line l : o.lines) {
                n += PAID.equals(o.payState) && l.goodsId.equals(goodsId) ? l.quantity : 0;
            }
        }
        return n;
    }

    /** The customer buyerId (may be null) pays the order, as the payment QR leads them to. */
    public Order pay(String orderId, String buyerId) {
        Order o = orders.get(orderId);
        if (o == null) {
            throw new Backend.Fail(404, "订单不存在");
        }
        if (PAID.equals(o.payState)) {
            throw new Backend.Fail(400, "订单已支付");
        }
        o.payState = PAID;
        o.payTime = System.currentTimeMillis();
        o.buyerId = buyerId;
        return o;
    }

    /** [parent id, parent name, child id or null, child name or null] of a category id, or null. */
    static String[] type(String id) {
        for (int i = 0; i < TYPES.length; i++) {
            String p = "T" + i;
            String[] kids = TYPES[i].contains(":") ? TYPES[i].split(":")[1].split(",") : new String[0];
            if (p.equals(id)) {
                return new String[]{p, TYPES[i].split(":")[0], null, null};
            }
            for (int j = 0; j < kids.length; j++) {
                if ((p + "-" + j).equals(id)) {
                    return new String[]{p, TYPES[i].split(":")[0], id, kids[j]};
                }
            }
        }
        return null;
    }
}
