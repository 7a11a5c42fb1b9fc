// Stand-in backend: a store's promotions (the current one and the past ones) with the sales paid during each.
package standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PromotionRoutes {
    public static final String OPEN = "OPEN", CLOSE = "CLOSE", TIMEOUT = "TIMEOUT";
    static final String[] TYPES = {"COUPON", "REBATE", "OFFLINEACTIVITY"};

    /** A promotion; startTime and endTime are days "yyyy-MM-dd", both included. */
    public static class Promotion {
        public String id, storeId, title, description, types, startTime, endTime, status = OPEN;
        public float discountRate, conditionMoney, couponMoney;

        /** OPEN or CLOSE as set, TIMEOUT once its last day has passed. */
        public String status() {
            return System.currentTimeMillis() >= day(endTime) + 86400000L ? TIMEOUT : status;
        }
    }

    /** Promotions of all stores, oldest first; the newest of a store is its current one. */
    public static class Promotions {
        final List<Promotion> all = new ArrayList<>();

        public synchronized List<Promotion> of(String storeId) {
            List<Promotion> list = new ArrayList<>();
            for (Promotion p : all) {
                if (p.storeId.equals(storeId)) {
                    list.add(0, p);
                }
            }
            return list;
        }
    }

    public static void register(final Backend b) {
        final Promotions ps = b.state.area(Promotions.class);
        b.on("POST", "api/activity/findNow", r -> {
            List<Promotion> list = ps.of(StoreRoutes.owned(b, r).id);
            return list.isEmpty() ? null : view(list.get(0));
        });
        b.on("POST", "api/activity/add", r -> {
            State.Store s = StoreRoutes.owned(b, r);
            Promotion p = r.body(Promotion.class);
            Backend.need(p.title, "请输入活动名称");
            StoreRoutes.check(day(p.startTime) > 0 && day(p.endTime) >= day(p.startTime), "请设置正确的活动时间");
            StoreRoutes.check(Arrays.asList(TYPES).contains(p.types), "请选择折扣类型");
            StoreRoutes.check(!"COUPON".equals(p.types) || p.couponMoney > 0 && p.couponMoney < p.conditionMoney, "优惠金额须大于0且小于满减金额");
            StoreRoutes.check(!"REBATE".equals(p.types) || p.discountRate > 0 && p.discountRate < 1, "折扣须在0到10折之间");
            Backend.need(p.description, "请输入活动详情");
            p.id = b.state.nextId();
            p.storeId = s.id;
            p.status = OPEN;
            synchronized (ps) {
                for (Promotion old : ps.of(s.id)) {
                    old.status = CLOSE;
                }
                ps.all.add(p);
            }
            return view(p);
        });
        b.on("POST", "api/activity/modifyInfo", r -> {
            State.Store s = StoreRoutes.owned(b, r);
            JsonObject o = r.json().getAsJsonObject();
            Promotion p = null;
            for (Promotion q : ps.of(s.id)) {
                p = q.id.equals(LoginRoutes.str(o, "activityId")) ? q : p;
            }
            StoreRoutes.check(p != null, "活动不存在");
            String status = LoginRoutes.str(o, "status");
            StoreRoutes.check(OPEN.equals(status) || CLOSE.equals(status) || p.status().equals(status), "活动状态不正确");
            p.title = Backend.need(LoginRoutes.str(o, "title"), "请输入活动名称");
            p.description = Backend.need(LoginRoutes.str(o, "description"), "请输入活动详细说明");
            p.status = TIMEOUT.equals(status) ? p.status : status;
            return view(p);
        });
        b.on("POST", "api/activity/find", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Promotion p : ps.of(StoreRoutes.owned(b, r).id)) {
                Map<String, Object> m = view(p);
                m.put("totalSales", sales(b, p.storeId, day(p.startTime), day(p.endTime) + 86400000L));
                list.add(m);
            }
            return Backend.page(list, r);
        });
    }

    static Map<String, Object> view(Promotion p) {
        return Backend.obj("id", p.id, "storeId", p.storeId, "title", p.title, "description", p.description,
                "types", p.types, "discountRate", p.discountRate, "conditionMoney", p.conditionMoney,
                "couponMoney", p.couponMoney, "startTime", p.startTime, "endTime", p.endTime, "status", p.status());
    }

    /** The total of the store's orders paid in [from, to). */
    static BigDecimal sales(Backend b, String storeId, long from, long to) {
        BigDecimal sum = BigDecimal.ZERO;
        for (SaleState.Order o : b.state.area(SaleState.class).ordersOf(storeId)) {
            sum = SaleState.PAID.equals(o.payState) && o.payTime >= from && o.payTime < to ? sum.add(o.total) : sum;
        }
        return sum;
    }

    /** Epoch ms of 00:00 of a "yyyy-MM-dd" day, or -1. */
    static long day(String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(text).getTime();
        } catch (ParseException | RuntimeException e) {
            return -1;
        }
    }
}
