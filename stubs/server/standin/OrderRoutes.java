// Stand-in backend: the store's orders and refunds (list with filters and pages, details, remarks, refund reasons, quote, refund).
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sale orders are SaleState's paid orders; refund orders live in Refunds, each naming its sale. Payment filter:
 * ALREADYPAID = paid and nothing refunded, PART / ALL = partly / fully refunded (a refund order has its sale's state).
 */
public class OrderRoutes {
    static final String[] REASONS = {"商品质量问题:QUALITY", "尺码不合适:SIZE", "颜色款式不符:STYLE", "顾客不想要了:UNWANTED", "其他:OTHER"};

    public static class Refund {
        public String id, saleId, storeId, userId, reason, remark;
        public long time;
        public BigDecimal payment, profit;
        public List<SaleState.Line> lines = new ArrayList<>();
    }

    /** Reached with b.state.area(OrderRoutes.Refunds.class); guarded by the backend's lock. */
    public static class Refunds {
        public final Map<String, Refund> refunds = new LinkedHashMap<>();
    }

    public static class Request {
        public String orderId, payment, refundDesc, remark;
        public List<Item> orderItemVOList;
    }

    public static class Item {
        public String goodsId, goodsColor, goodsSize;
        public int number;
    }

    public static void register(final Backend b) {
        final SaleState s = b.state.area(SaleState.class);
        final Refunds rs = b.state.area(Refunds.class);
        b.on("GET", "api/orderFind/findStoreOrder", r -> {
            String store = StoreRoutes.owned(b, r).id, type = str(r.q("type")), text = str(r.q("content"));
            boolean buy = !"REFUND".equals(r.q("orderType"));
            long[] range = FigureRoutes.range(r.q("timeType"), r.q("startTime"), r.q("endTime"));
            List<Map<String, Object>> hits = new ArrayList<>();
            for (SaleState.Order o : s.ordersOf(store)) {
                if (buy && SaleState.PAID.equals(o.payState) && FigureRoutes.in(o.time, range)) {
                    hits.add(0, row(b, o.orderId, "BUY", state(rs, o), o.time, o.buyerId, o.lines, o.total));
                }
            }
            for (Refund f : rs.refunds.values()) {
                if (!buy && f.storeId.equals(store) && FigureRoutes.in(f.time, range)) {
                    hits.add(0, row(b, f.id, "REFUND", state(rs, s.orders.get(f.saleId)), f.time, s.orders.get(f.saleId).buyerId, f.lines, f.payment));
                }
            }
            hits.removeIf(m -> {
                String st = (String) m.get("refundState");
                boolean paid = type.isEmpty() || type.equals(st.isEmpty() ? "ALREADYPAID" : st);
                return !paid || !(m.get("orderId") + " " + m.get("customerUserPhoneNum") + " " + m.get("goodsNameList")).contains(text);
            });
            hits.sort((x, y) -> ((String) y.get("orderTime")).compareTo((String) x.get("orderTime")));
            return Backend.page(hits, r);
        });
        b.on("POST", "api/orderFind/findOrder", r -> {
            String store = StoreRoutes.owned(b, r).id, id = r.q("orderId");
            Refund f = rs.refunds.get(id);
            SaleState.Order o = sale(s, store, f == null ? id : f.saleId);
            Map<String, Object> m = Backend.obj("id", id, "orderId", id, "storeId", store, "buyType", "到店付", "contribution", 0,
                    "couponFee", 0, "refundState", state(rs, o), "customerUserId", o.buyerId);
            State.User buyer = b.state.users.get(o.buyerId);
            if (buyer != null) {
                m.putAll(Backend.obj("customerUserName", buyer.name, "customerUserPhoneNum", buyer.phone, "customerUserHeadImgUrl", buyer.headImgUrl));
            }
            List<Map<String, Object>> items = new ArrayList<>();
            BigDecimal goods = BigDecimal.ZERO;
            for (SaleState.Line l : f == null ? o.lines : f.lines) {
                BigDecimal total = l.price.multiply(BigDecimal.valueOf(l.quantity));
                goods = goods.add(total);
                items.add(Backend.obj("goodsId", l.goodsId, "goodsName", l.name, "goodsColor", l.colour, "goodsSize", l.size, "imgUrl", l.imgUrl,
                        "number", l.quantity, "refundNumber", f == null ? refunded(rs, o, l) : 0, "price", l.price, "totalPrice", total));
            }
            m.putAll(Backend.obj("orderItemVOList", items, "actualPrice", goods, "remark", f == null ? o.remark : f.remark));
            State.User staff = b.state.users.get(f == null ? o.userId : f.userId);
            m.put("staffUserName", staff == null ? null : staff.name);
            if (f == null) {
                String jump = null;
                for (Refund x : rs.refunds.values()) {
                    jump = x.saleId.equals(o.orderId) ? x.id : jump;
                }
                m.putAll(Backend.obj("orderType", "BUY", "orderTime", time(o.time), "profitTotal", o.total, "payment", o.total,
                        "grossProfit", o.total.subtract(o.costTotal), "jumpOrderId", jump));
            } else {
                m.putAll(Backend.obj("orderType", "REFUND", "orderTime", time(f.time), "profitTotal", f.payment, "payment", f.payment,
                        "earningsPriceSubtract", f.payment, "profitPriceSubtract", f.profit, "showOrderId", o.orderId, "refundCoupon", false));
            }
            return m;
        });
        b.on("POST", "api/order/addRemark", r -> {
            String store = StoreRoutes.owned(b, r).id, id = r.q("orderId"), text = Backend.need(r.q("orderRemark"), "请输入备注");
            Refund f = rs.refunds.get(id);
            sale(s, store, f == null ? id : f.saleId);
            if (f == null) {
                s.orders.get(id).remark = text;
            } else {
                f.remark = text;
            }
            return true;
        });
        b.on("POST", "api/order/refundReason", r -> {
            r.userId();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String x : REASONS) {
                list.add(Backend.obj("name", x.split(":")[0], "value", x.split(":")[1]));
            }
            return list;
        });
        b.on("POST", "api/order/findRefundFee", r -> {
            Request q = r.body(Request.class);
            Refund f = quote(rs, sale(s, StoreRoutes.owned(b, r).id, q.orderId), q);
            return Backend.obj("refundMoney", f.payment.toPlainString(), "refundCoupon", false, "refundContribution", false);
        });
        b.on("POST", "api/orderRefund/refund", r -> {
            Request q = r.body(Request.class);
            SaleState.Order o = sale(s, StoreRoutes.owned(b, r).id, q.orderId);
            Refund f = quote(rs, o, q);
            StoreRoutes.check(!f.lines.isEmpty(), "请选择正确退货的商品");
            boolean known = false;
            for (String x : REASONS) {
                known |= x.endsWith(":" + q.refundDesc);
            }
            StoreRoutes.check(known, "请选择退货原因");
            StoreRoutes.check(q.payment != null && q.payment.matches("\\d+(\\.\\d+)?") && new BigDecimal(q.payment).compareTo(f.payment) == 0,
                    "退款金额已变化，请重新提交");
            f.id = s.next("R");
            f.saleId = o.orderId;
            f.storeId = o.storeId;
            f.userId = r.userId();
            f.reason = q.refundDesc;
            f.remark = str(q.remark);
            f.time = System.currentTimeMillis();
            rs.refunds.put(f.id, f);
            return true;
        });
    }

    static String str(String s) {
        return s == null ? "" : s;
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static Map<String, Object> row(Backend b, String id, String type, String state, long time, String buyer, List<SaleState.Line> lines, BigDecimal total) {
        List<String> names = new ArrayList<>();
        long n = 0;
        for (SaleState.Line l : lines) {
            names.add(l.name);
            n += l.quantity;
        }
        State.User u = b.state.users.get(buyer);
        return Backend.obj("orderId", id, "orderType", type, "refundState", state, "orderTime", time(time), "createDateTime", time(time),
                "customerUserPhoneNum", u == null ? null : u.phone, "goodsNameList", names, "goodsNumber", n, "profitTotal", total, "payment", total.toPlainString());
    }

    static SaleState.Order sale(SaleState s, String store, String id) {
        SaleState.Order o = id == null ? null : s.orders.get(id);
        if (o == null || !o.storeId.equals(store) || !SaleState.PAID.equals(o.payState)) {
            throw new Backend.Fail(404, "订单不存在");
        }
        return o;
    }

    static long refunded(Refunds rs, SaleState.Order o, SaleState.Line line) {
        long n = 0;
        for (Refund f : rs.refunds.values()) {
            for (SaleState.Line l : f.saleId.equals(o.orderId) ? f.lines : new ArrayList<SaleState.Line>()) {
                n += l.colorSizeId.equals(line.colorSizeId) ? l.quantity : 0;
            }
        }
        return n;
    }

    /** "" before any refund, PART, or ALL once every piece is refunded. */
    static String state(Refunds rs, SaleState.Order o) {
        long left = 0, back = 0;
        for (SaleState.Line l : o.lines) {
            long n = refunded(rs, o, l);
            back += n;
            left += l.quantity - n;
        }
        return back == 0 ? "" : left == 0 ? "ALL" : "PART";
    }

    /** The refund of the asked pieces (each at most what is left of its line), priced at the lines' prices. */
    static Refund quote(Refunds rs, SaleState.Order o, Request q) {
        Refund f = new Refund();
        f.payment = BigDecimal.ZERO;
        f.profit = BigDecimal.ZERO;
        for (Item i : q.orderItemVOList == null ? new ArrayList<Item>() : q.orderItemVOList) {
            SaleState.Line line = null;
            for (SaleState.Line l : o.lines) {
                line = l.goodsId.equals(i.goodsId) && str(l.colour).equals(str(i.goodsColor)) && str(l.size).equals(str(i.goodsSize)) ? l : line;
            }
            StoreRoutes.check(line != null, "订单中没有该商品");
            long left = line.quantity - refunded(rs, o, line);
            StoreRoutes.check(i.number >= 0 && i.number <= left, line.name + "最多可退" + left + "件");
            if (i.number > 0) {
                SaleState.Line l = new SaleState.Line();
                l.goodsId = line.goodsId;
                l.name = line.name;
                l.imgUrl = line.imgUrl;
                l.colorSizeId = line.colorSizeId;
                l.colour = line.colour;
                l.size = line.size;
                l.price = line.price;
                l.cost = line.cost;
                l.quantity = i.number;
                f.lines.add(l);
                f.payment = f.payment.add(line.price.multiply(BigDecimal.valueOf(i.number)));
                f.profit = f.profit.add(line.price.subtract(line.cost).multiply(BigDecimal.valueOf(i.number)));
            }
        }
        f.payment = f.payment.setScale(2, RoundingMode.HALF_UP);
        return f;
    }
}
