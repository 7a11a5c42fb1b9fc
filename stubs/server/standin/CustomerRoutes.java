// Stand-in backend: a store's customers (buyers from its paid orders; fans and visitors as the customer app reports them), notes on them, their purchases and the lookup of the store's chat with each (kept by FriendRoutes' conversation/add).
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomerRoutes {
    public static class Note {
        public String storeId, userId, note, writer;
        public long time;
    }

    /** Notes, newest last. */
    public static class Customers {
        final List<Note> notes = new ArrayList<>();

        public synchronized List<Note> notes(String storeId, String userId) {
            List<Note> list = new ArrayList<>();
            for (Note n : notes) {
                if (n.storeId.equals(storeId) && n.userId.equals(userId)) {
                    list.add(0, n);
                }
            }
            return list;
        }
    }

    /** A user of the customer app with this phone (made on first use, named if unnamed); returns the user id. */
    public static String appUser(Backend b, String phone, String name) {
        synchronized (b) {
            State.User u = b.state.userOrNew(phone);
            u.name = Backend.empty(u.name) ? name : u.name;
            return u.id;
        }
    }

    public static void register(final Backend b) {
        final State st = b.state;
        final Customers cs = st.area(Customers.class);
        b.on("GET", "api/customer/findPayUser", r -> users(b, r, buyers(b, StoreRoutes.owned(b, r).id)));
        b.on("GET", "api/customer/findFans", r -> users(b, r, reported(b, StoreRoutes.owned(b, r).id, FigureRoutes.FOLLOW)));
        b.on("GET", "api/customer/comeStore", r -> users(b, r, reported(b, StoreRoutes.owned(b, r).id, FigureRoutes.VISIT)));
        b.on("GET", "api/customer/findUserNote", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Note n : cs.notes(StoreRoutes.owned(b, r).id, customer(b, r))) {
                list.add(Backend.obj("storeId", n.storeId, "note", n.note, "noteTime", time(n.time), "notePeople", n.writer));
            }
            return Backend.page(list, r);
        });
        b.on("POST", "api/customer/addUserNote", r -> {
            Note n = new Note();
            n.storeId = StoreRoutes.owned(b, r).id;
            n.userId = customer(b, r);
            n.note = Backend.need(r.q("note"), "请输入跟单记录");
            n.writer = st.user(r.userId()).name;
            n.time = System.currentTimeMillis();
            synchronized (cs) {
                cs.notes.add(n);
            }
            return "添加成功";
        });
        b.on("GET", "api/customer/findHistoryOrder", r -> {
            State.Store s = StoreRoutes.owned(b, r);
            String user = customer(b, r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (SaleState.Order o : st.area(SaleState.class).ordersOf(s.id)) {
                if (SaleState.PAID.equals(o.payState) && user.equals(o.buyerId)) {
                    List<String> images = new ArrayList<>();
                    for (SaleState.Line l : o.lines) {
                        images.add(l.imgUrl);
                    }
                    list.add(0, Backend.obj("id", o.orderId, "imgUrl", images, "paymentTime", time(o.payTime),
                            "payment", o.total, "number", o.number));
                }
            }
            return Backend.page(list, r);
        });
        b.on("GET", "api/conversation/storeFind", r -> {
            State.Store s = StoreRoutes.owned(b, r);
            String user = customer(b, r), session = st.area(FriendRoutes.Friends.class).chat(user, s.id);
            return session == null ? null : Backend.obj("userId", user, "storeId", s.id, "sessionId", session);
        });
    }

    /** The user named by the userId query. */
    static String customer(Backend b, Backend.Req r) {
        State.User u = b.state.users.get(Backend.need(r.q("userId"), "缺少用户id"));
        if (u == null) {
            throw new Backend.Fail(404, "用户不存在");
        }
        return u.id;
    }

    /**
     * The store's fans (a follow not undone since) or visitors, with the time of their latest such event, latest
     * last: from what the customer app reports (FigureRoutes.Traffic).
     */
    static Map<String, Long> reported(Backend b, String storeId, String kind) {
        Map<String, Long> m = new LinkedHashMap<>();
        FigureRoutes.Traffic t = b.state.area(FigureRoutes.Traffic.class);
        synchronized (t) {
            for (Object[] e : t.events) {
                if (storeId.equals(e[0]) && (kind.equals(e[1]) || FigureRoutes.UNFOLLOW.equals(e[1]) && FigureRoutes.FOLLOW.equals(kind))) {
                    m.remove(e[2]);
                    if (kind.equals(e[1])) {
                        m.put((String) e[2], (Long) e[4]);
                    }
                }
            }
        }
        return m;
    }

    /** The store's buyers with the time of their latest paid order, latest last. */
    static Map<String, Long> buyers(Backend b, String storeId) {
        List<SaleState.Order> orders = b.state.area(SaleState.class).ordersOf(storeId);
        Collections.sort(orders, new Comparator<SaleState.Order>() {
            public int compare(SaleState.Order x, SaleState.Order y) {
                return Long.compare(x.payTime, y.payTime);
            }
        });
        Map<String, Long> m = new LinkedHashMap<>();
        for (SaleState.Order o : orders) {
            if (SaleState.PAID.equals(o.payState) && o.buyerId != null) {
                m.remove(o.buyerId);
                m.put(o.buyerId, o.payTime);
            }
        }
        return m;
    }

    /** PayUser: the users, latest first, whose name or phone holds nameOrPhoneNum, their count and a page of them. */
    static Map<String, Object> users(Backend b, Backend.Req r, Map<String, Long> times) {
        String word = r.q("nameOrPhoneNum") == null ? "" : r.q("nameOrPhoneNum").trim();
        List<String> ids = new ArrayList<>(times.keySet());
        Collections.reverse(ids);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            State.User u = b.state.user(id);
            if (u.phone.contains(word) || u.name != null && u.name.contains(word)) {
                list.add(Backend.obj("id", u.id, "name", u.name, "headImgUrl", u.headImgUrl, "phoneNum", u.phone,
                        "paymentTime", time(times.get(id))));
            }
        }
        return Backend.obj("userSum", list.size(), "payUserVOPageUtils", Backend.page(list, r));
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }
}
