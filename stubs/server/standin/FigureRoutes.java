// Stand-in backend: the store's figures from its orders (profits, sales analysis) and from its customers' visits (traffic).
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FigureRoutes {
    static final long DAY = 24 * 3600 * 1000L;
    private static final BigDecimal ZERO = new BigDecimal("0.00");

    /** A paid sale or a refund (negative amounts) as the figures see it. */
    static class Sale {
        String id, type, staff, name;
        long time;
        int number;
        BigDecimal payment, income, profit, gross;
        List<Object[]> goods = new ArrayList<>();
    }

    /** What the store's customers did, as the customer app reports it: visits, follows and goods views. */
    public static class Traffic {
        final List<Object[]> events = new ArrayList<>();

        public synchronized void add(String storeId, String kind, String userId, String goodsId) {
            events.add(new Object[]{storeId, kind, userId, goodsId, System.currentTimeMillis()});
        }
    }

    public static final String VISIT = "VISIT", FOLLOW = "FOLLOW", UNFOLLOW = "UNFOLLOW", VIEW = "VIEW";

    public static void register(final Backend b) {
        b.on("GET", "api/profit/findStatistics", r -> {
            State.Store s = StoreRoutes.owned(b, r);
            long[] range = range(r.q("type"), r.q("startTime"), r.q("endTime"));
            List<Sale> all = new ArrayList<>();
            BigDecimal profit = ZERO, gross = ZERO;
            for (Sale sale : sales(b, s.id)) {
                if (in(sale.time, range) && (Backend.empty(r.q("userId")) || r.q("userId").equals(sale.staff))) {
                    all.add(0, sale);
                    profit = profit.add(sale.profit);
                    gross = gross.add(sale.gross);
                }
            }
            Map<String, Map<String, Object>> days = new LinkedHashMap<>();
            Map<String, Object> page = Backend.page(all, r);
            for (Sale sale : (List<Sale>) page.get("list")) {
                String day = day(sale.time);
                Map<String, Object> d = days.get(day);
                if (d == null) {
                    BigDecimal volume = ZERO;
                    for (Sale other : all) {
                        volume = day.equals(day(other.time)) ? volume.add(other.payment) : volume;
                    }
                    days.put(day, d = Backend.obj("time", day, "salesVolume", volume, "profitOrderVOList", new ArrayList<>()));
                }
                ((List<Object>) d.get("profitOrderVOList")).add(Backend.obj("orderType", sale.type, "orderId", sale.id,
                        "orderName", sale.name, "goodsNumber", sale.number, "payment", sale.payment,
                        "profitMoney", sale.profit, "time", new SimpleDateFormat("HH:mm").format(new Date(sale.time))));
            }
            return Backend.obj("profitTotal", profit, "grossProfit", gross, "profitDayVOList", new ArrayList<>(days.values()),
                    "totalPage", page.get("totalPage"));
        });
        b.on("GET", "api/saleAnalysis/findMonth", r -> {
            State.Store s = StoreRoutes.owned(b, r);
            long[] range = range("OTHER", r.q("satrtTime"), r.q("endTime"));
            int top = Integer.parseInt(Backend.need(r.q("top"), "缺少top"));
            Map<String, BigDecimal> perDay = new LinkedHashMap<>();
            for (long t = range[0]; t < range[1]; t += DAY) {
                perDay.put(day(t), ZERO);
            }
            Map<String, Map<String, Object>> goods = new LinkedHashMap<>();
            BigDecimal total = ZERO;
            for (Sale sale : sales(b, s.id)) {
                if (!in(sale.time, range)) {
                    continue;
                }
                total = total.add(sale.payment);
                perDay.put(day(sale.time), perDay.get(day(sale.time)).add(sale.payment));
                for (Object[] g : sale.goods) {
                    Map<String, Object> row = goods.get(g[0]);
                    if (row == null) {
                        goods.put((String) g[0], row = Backend.obj("goodsName", g[1], "imgUrl", g[2], "goodsNum", 0, "sales", ZERO));
                    }
                    row.put("goodsNum", (Integer) row.get("goodsNum") + (Integer) g[3]);
                    row.put("sales", ((BigDecimal) row.get("sales")).add((BigDecimal) g[4]));
                }
            }
            List<Map<String, Object>> ranked = new ArrayList<>(goods.values());
            ranked.sort((x, y) -> ((BigDecimal) y.get("sales")).compareTo((BigDecimal) x.get("sales")));
            List<Map<String, Object>> days = new ArrayList<>();
            for (Map.Entry<String, BigDecimal> e : perDay.entrySet()) {
                days.add(Backend.obj("day", e.getKey(), "daySales", e.getValue()));
            }
            return Backend.obj("totalSales", total, "saleGoodsStatVOList", ranked.subList(0, Math.min(top, ranked.size())),
                    "saleMonthVOList", days);
        });
        b.on("GET", "api/trafficStat/findAll", r -> {
            State.Store s = StoreRoutes.owned(b, r);
            long[] range = {Long.parseLong(Backend.need(r.q("startTime"), "请选择时间段")),
                    Long.parseLong(Backend.need(r.q("endTime"), "请选择时间段")) + DAY};
            StoreRoutes.check(range[0] < range[1], "请选择正确的时间段");
            Set<String> visitors = new HashSet<>(), fans = new HashSet<>();
            int follows = 0, unfollows = 0;
            Map<String, Set<String>> views = new LinkedHashMap<>();
            Traffic t = b.state.area(Traffic.class);
            synchronized (t) {
                for (Object[] e : t.events) {
                    if (!s.id.equals(e[0])) {
                        continue;
                    }
                    boolean in = in((Long) e[4], range);
                    if (FOLLOW.equals(e[1]) && fans.add((String) e[2]) || UNFOLLOW.equals(e[1]) && fans.remove(e[2])) {
                        follows += in && FOLLOW.equals(e[1]) ? 1 : 0;
                        unfollows += in && UNFOLLOW.equals(e[1]) ? 1 : 0;
                    } else if (in && VISIT.equals(e[1])) {
                        visitors.add((String) e[2]);
                    } else if (in && VIEW.equals(e[1])) {
                        if (!views.containsKey(e[3])) {
                            views.put((String) e[3], new HashSet<>());
                        }
                        views.get(e[3]).add((String) e[2]);
                    }
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Set<String>> e : views.entrySet()) {
                Object[] g = goods(b, e.getKey());
                list.add(Backend.obj("goodsId", e.getKey(), "goodsName", g[1], "imgUrl", g[2], "clickSum", String.valueOf(e.getValue().size())));
            }
            list.sort((x, y) -> Integer.parseInt((String) y.get("clickSum")) - Integer.parseInt((String) x.get("clickSum")));
            return Backend.obj("recentlyVisit", visitors.size(), "newFollow", follows, "cancelFollow", unfollows,
                    "followStoreSum", fans.size(), "goodsClickSumVOList", Backend.page(list, r));
        });
    }

    static boolean in(long time, long[] range) {
        return time >= range[0] && time < range[1];
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** [from, to) in ms for a period type (TODAY, YESTERDAY, SEVENDAY, THISMONTH) or OTHER with both days inclusive. */
    static long[] range(String type, String start, String end) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        if ("TODAY".equals(type)) {
            return new long[]{today, today + DAY};
        } else if ("YESTERDAY".equals(type)) {
            return new long[]{today - DAY, today};
        } else if ("SEVENDAY".equals(type)) {
            return new long[]{today - 6 * DAY, today + DAY};
        } else if ("THISMONTH".equals(type)) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            long from = c.getTimeInMillis();
            c.add(Calendar.MONTH, 1);
            return new long[]{from, c.getTimeInMillis()};
        }
        StoreRoutes.check("OTHER".equals(type), "未知的统计时间类型");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
        f.setLenient(false);
        try {
            StoreRoutes.check((start + "," + end).matches("\\d{4}-\\d{1,2}-\\d{1,2},\\d{4}-\\d{1,2}-\\d{1,2}"), "时间格式不正确");
            long[] range = {f.parse(start).getTime(), f.parse(end).getTime() + DAY};
            StoreRoutes.check(range[0] < range[1], "请选择正确的时间段");
            return range;
        } catch (ParseException e) {
            throw new Backend.Fail(400, "时间格式不正确");
        }
    }

    /**
     * The store's paid sales and its refunds (negative), oldest first. As the goods screens reckon it: the store gets
     * the payment less the platform's share (its income), the profit is that income less the cost, the gross profit
     * the payment less the cost; a refund gives back its part of each.
     */
    static List<Sale> sales(Backend b, String storeId) {
        SaleState st = b.state.area(SaleState.class);
        List<Sale> list = new ArrayList<>();
        for (SaleState.Order o : st.ordersOf(storeId)) {
            if (SaleState.PAID.equals(o.payState)) {
                list.add(sale(st, "BUY", o.orderId, o.userId, o.payTime, o.lines, BigDecimal.ONE));
            }
        }
        for (OrderRoutes.Refund f : b.state.area(OrderRoutes.Refunds.class).refunds.values()) {
            if (f.storeId.equals(storeId)) {
                list.add(sale(st, "REFUND", f.id, f.userId, f.time, f.lines, BigDecimal.ONE.negate()));
            }
        }
        list.sort((x, y) -> Long.compare(x.time, y.time));
        return list;
    }

    private static Sale sale(SaleState st, String type, String id, String staff, long time, List<SaleState.Line> lines, BigDecimal sign) {
        Sale s = new Sale();
        s.id = id;
        s.type = type;
        s.staff = staff;
        s.time = time;
        BigDecimal cost = ZERO;
        s.payment = ZERO;
        List<String> names = new ArrayList<>();
        for (SaleState.Line l : lines) {
            BigDecimal n = BigDecimal.valueOf(l.quantity), amount = money(l.price.multiply(n).multiply(sign));
            names.add(l.name);
            s.number += l.quantity;
            s.payment = s.payment.add(amount);
            cost = cost.add(money(l.cost.multiply(n).multiply(sign)));
            s.goods.add(new Object[]{l.goodsId, l.name, l.imgUrl, (int) l.quantity * sign.intValue(), amount});
        }
        s.name = String.join("、", names);
        s.income = money(s.payment.multiply(new BigDecimal(String.valueOf(1 - st.platformRatio))));
        s.profit = s.income.subtract(cost);
        s.gross = s.payment.subtract(cost);
        return s;
    }

    private static BigDecimal money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    /** A goods item as {id, name, image url}. */
    static Object[] goods(Backend b, String goodsId) {
        SaleState.Goods g = b.state.area(SaleState.class).goods.get(goodsId);
        return new Object[]{goodsId, g == null ? goodsId : g.name, g == null ? null : g.indexImgUrl};
    }

    /** What the store's paid sales brought in, less refunds. */
    public static BigDecimal income(Backend b, String storeId) {
        BigDecimal sum = ZERO;
        for (Sale sale : sales(b, storeId)) {
            sum = sum.add(sale.income);
        }
        return sum;
    }
}
