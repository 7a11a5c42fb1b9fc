// Stand-in backend: the home tab's figures, summed from the store's paid orders, and its recent activity.
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class HomeRoutes {
    public static void register(final Backend b) {
        final State st = b.state;
        b.on("GET", "api/sale/totalStatistics", r -> {
            long today = FigureRoutes.range("TODAY", null, null)[0];
            Calendar c = Calendar.getInstance();
            long week = today - (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 * FigureRoutes.DAY;
            long[] from = {today, week, FigureRoutes.range("THISMONTH", null, null)[0]};
            BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            for (SaleState.Order o : paid(b, r)) {
                for (int i = 0; i < 3; i++) {
                    sums[i] = o.payTime >= from[i] ? sums[i].add(o.total) : sums[i];
                }
            }
            return Backend.obj("todayTotal", money(sums[0]), "thisWeekTotal", money(sums[1]), "thisMonthTotal", money(sums[2]));
        });
        b.on("GET", "api/storeDynamic/find", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (SaleState.Order o : paid(b, r)) {
                State.User u = o.buyerId == null ? null : st.users.get(o.buyerId);
                long pieces = 0;
                for (SaleState.Line l : o.lines) {
                    pieces += l.quantity;
                }
                list.add(0, Backend.obj("id", o.orderId, "userId", o.buyerId, "userName", u == null ? null : u.name,
                        "userSex", u == null ? null : u.sex, "phoneNum", u == null ? "顾客" : u.phone,
                        "headImgUrl", u == null ? null : u.headImgUrl, "describe", "购买了" + pieces + "件商品，共￥" + money(o.total),
                        "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.payTime))));
            }
            return Backend.page(list, r);
        });
    }

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    /** The store's paid orders, in the order they were paid. */
    static List<SaleState.Order> paid(Backend b, Backend.Req r) {
        List<SaleState.Order> list = new ArrayList<>();
        for (SaleState.Order o : b.state.area(SaleState.class).ordersOf(StoreRoutes.owned(b, r).id)) {
            if (SaleState.PAID.equals(o.payState)) {
                list.add(o);
            }
        }
        list.sort((x, y) -> Long.compare(x.payTime, y.payTime));
        return list;
    }
}
