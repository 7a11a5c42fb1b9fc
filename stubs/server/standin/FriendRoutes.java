// Stand-in backend: merchant friends and friend requests, user search, nearby merchants, friend stores and chats with a store.
package standin;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.RegionIndex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FriendRoutes {
    /** Metres within which a merchant is nearby. */
    static final double NEAR = 10000;

    /** Requests by "from|to" in the order made, friendships both ways, and each user's conversation with a store. */
    public static class Friends {
        final Map<String, String> requests = new LinkedHashMap<>();
        final Set<String> pairs = new LinkedHashSet<>();
        final Map<String, String> chats = new HashMap<>();

        synchronized String state(String me, String other) {
            return pairs.contains(me + "|" + other) ? "YES" : "HAVEAPPLIED".equals(requests.get(me + "|" + other)) ? "SEND" : "NOSEND";
        }

        synchronized void apply(String me, String other) {
            String s = state(me, other);
            StoreRoutes.check(!s.equals("YES"), "已是好友");
            StoreRoutes.check(!s.equals("SEND"), "已申请，请等待对方同意");
            requests.remove(me + "|" + other);
            requests.put(me + "|" + other, "HAVEAPPLIED");
        }

        synchronized void answer(String me, String from, String type) {
            StoreRoutes.check("ACCEPT".equals(type) || "REFUSE".equals(type), "审批类型不正确");
            StoreRoutes.check("HAVEAPPLIED".equals(requests.get(from + "|" + me)), "没有待处理的好友申请");
            requests.put(from + "|" + me, type);
            if (type.equals("ACCEPT")) {
                pairs.add(me + "|" + from);
                pairs.add(from + "|" + me);
            }
        }

        synchronized List<String[]> requestsTo(String me) {
            List<String[]> list = new ArrayList<>();
            for (Map.Entry<String, String> e : requests.entrySet()) {
                String[] k = e.getKey().split("\\|");
                if (k[1].equals(me)) {
                    list.add(0, new String[]{k[0], e.getValue()});
                }
            }
            return list;
        }

        synchronized List<String> friendsOf(String me) {
            List<String> list = new ArrayList<>();
            for (String p : pairs) {
                if (p.startsWith(me + "|")) {
                    list.add(p.substring(me.length() + 1));
                }
            }
            return list;
        }

        synchronized String chat(String user, String store) {
            return chats.get(user + "|" + store);
        }

        synchronized void chat(String user, String store, String session) {
            chats.put(user + "|" + store, session);
        }
    }

    public static void register(final Backend b) {
        final State st = b.state;
        final Friends f = st.area(Friends.class);
        b.on("GET", "api/friends/findUser", r -> {
            String me = r.userId(), q = Backend.need(r.q("content"), "请输入手机号或用户名查找");
            List<Object> list = new ArrayList<>();
            for (State.User u : merchants(st, me)) {
                if (u.phone.contains(q) || u.name != null && u.name.contains(q) || st.store(u.storeId).reg.storeName.contains(q)) {
                    list.add(row(st, f, me, u, null));
                }
            }
            return Backend.page(list, r);
        });
        b.on("GET", "api/friends/findFriendsNear", r -> {
            String me = r.userId();
            double[] here = where(st, st.store(st.user(me).storeId));
            StoreRoutes.check(here != null, "无法获取店铺位置");
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.User u : merchants(st, me)) {
                double[] there = where(st, st.store(u.storeId));
                if (there != null && meters(here, there) <= NEAR) {
                    list.add(row(st, f, me, u, null));
                }
            }
            Collections.sort(list, (x, y) -> Double.compare((Double) x.get("distance"), (Double) y.get("distance")));
            return Backend.page(list, r);
        });
        b.on("GET", "api/friends/apply", r -> {
            String me = r.userId(), other = Backend.need(r.q("friendsUserId"), "缺少用户id");
            StoreRoutes.check(st.users.containsKey(other), "用户不存在");
            StoreRoutes.check(!other.equals(me), "不能添加自己为好友");
            f.apply(me, other);
            return true;
        });
        b.on("GET", "api/friends/applyFind", r -> {
            String me = r.userId();
            List<Object> list = new ArrayList<>();
            for (String[] q : f.requestsTo(me)) {
                list.add(row(st, f, me, st.user(q[0]), q[1]));
            }
            return list;
        });
        b.on("GET", "api/friends/approval", r -> {
            f.answer(r.userId(), r.q("applyUserId"), r.q("approvalType"));
            return true;
        });
        b.on("GET", "api/friends/findFriends", r -> {
            String me = r.userId();
            List<Object> list = new ArrayList<>();
            for (String id : f.friendsOf(me)) {
                list.add(row(st, f, me, st.user(id), null));
            }
            return Backend.page(list, r);
        });
        b.on("GET", "api/friends/findStore", r -> {
            String me = r.userId();
            List<Object> list = new ArrayList<>();
            for (String id : f.friendsOf(me)) {
                State.User u = st.user(id);
                if (u.storeId != null) {
                    State.Store s = st.store(u.storeId);
                    list.add(Backend.obj("storeId", s.id, "storeName", s.reg.storeName, "imageIcon", s.logoUrl,
                            "detailedAddress", s.reg.detailedAddress, "statusKey", s.status));
                }
            }
            return Backend.page(list, r);
        });
        b.on("GET", "api/conversation/find", r -> {
            String me = r.userId(), store = st.store(r.q("storeId")).id, session = f.chat(me, store);
            return session == null ? null : Backend.obj("userId", me, "storeId", store, "sessionId", session);
        });
        b.on("POST", "api/conversation/add", r -> {
            r.userId();
            String store = st.store(r.q("storeId")).id;
            f.chat(Backend.need(r.q("userId"), "缺少用户id"), store, Backend.need(r.q("sessionId"), "缺少会话id"));
            return true;
        });
    }

    static List<State.User> merchants(State st, String me) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : st.users.values()) {
            if (u.storeId != null && !u.id.equals(me)) {
                list.add(0, u);
            }
        }
        return list;
    }

    static Map<String, Object> row(State st, Friends f, String me, State.User u, String approval) {
        String mine = st.user(me).storeId;
        double[] a = mine == null ? null : where(st, st.store(mine)), c = u.storeId == null ? null : where(st, st.store(u.storeId));
        return Backend.obj("userId", u.id, "userName", u.name, "phone", u.phone, "headImgUrl", u.headImgUrl,
                "sex", u.sex == null ? "" : u.sex, "signature", u.signature, "approvalType", approval,
                "friendsState", f.state(me, u.id), "distance", a == null || c == null ? 0.0 : meters(a, c));
    }

    /** The store's place: its application's latitude/longitude, else the centre of its region. */
    static double[] where(State st, State.Store s) {
        try {
            return new double[]{Double.parseDouble(s.reg.latitude), Double.parseDouble(s.reg.longitude)};
        } catch (RuntimeException e) {
            GeocodeAddress a = RegionIndex.resolve(st.region(s.reg.adcode));
            return a == null ? null : new double[]{a.getLatLonPoint().getLatitude(), a.getLatLonPoint().getLongitude()};
        }
    }

    static double meters(double[] a, double[] b) {
        double p = Math.toRadians(b[0] - a[0]), q = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(p / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(q / 2), 2);
        return Math.round(12742000 * Math.asin(Math.sqrt(h)));
    }
}
