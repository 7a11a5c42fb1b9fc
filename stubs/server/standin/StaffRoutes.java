// Stand-in backend: a store's staff (its owner as 管理员, then users of the store with a role), its roles and the role lookup by user.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StaffRoutes {
    /** The roles every store has: id, name, key. The owner holds "admin". */
    static final String[][] ROLES = {{"1", "管理员", "admin"}, {"2", "店员", "staff"}, {"3", "收银员", "cashier"}};

    public static class Member {
        public String userId, name, roleId;
    }

    /** Staff by store id, in the order they were added. */
    public static class Staff {
        private final Map<String, List<Member>> stores = new LinkedHashMap<>();

        public synchronized List<Member> of(String storeId) {
            List<Member> list = stores.get(storeId);
            if (list == null) {
                stores.put(storeId, list = new ArrayList<>());
            }
            return list;
        }

        public synchronized Member member(String storeId, String userId) {
            for (Member m : of(storeId)) {
                if (m.userId.equals(userId)) {
                    return m;
                }
            }
            return null;
        }

        /** The store the user works in, or null. */
        public synchronized String storeOf(String userId) {
            for (String storeId : stores.keySet()) {
                if (member(storeId, userId) != null) {
                    return storeId;
                }
            }
            return null;
        }
    }

    public static void register(final Backend b) {
        final State st = b.state;
        b.on("GET", "api/staffManage/findRoleAll", r -> {
            StoreRoutes.owned(b, r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] role : ROLES) {
                list.add(Backend.obj("id", role[0], "roleName", role[1], "roleKey", role[2]));
            }
            return list;
        });
        b.on("GET", "api/staffManage/findStaff", r -> {
            r.userId();
            State.Store s = st.store(r.storeId());
            Member owner = new Member();
            owner.userId = s.userId;
            owner.name = st.user(s.userId).name;
            owner.roleId = ROLES[0][0];
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(view(st, owner));
            for (Member m : st.area(Staff.class).of(s.id)) {
                list.add(view(st, m));
            }
            return list;
        });
        b.on("POST", "api/staffManage/addStaff", r -> {
            State.Store s = StoreRoutes.owned(b, r);
            Member m = new Member();
            m.userId = fill(st, s, m, r.json().getAsJsonObject());
            st.area(Staff.class).of(s.id).add(m);
            return view(st, m);
        });
        b.on("POST", "api/staffManage/modifyStaff", r -> {
            State.Store s = StoreRoutes.owned(b, r);
            JsonObject o = r.json().getAsJsonObject();
            Member m = find(st, s, LoginRoutes.str(o, "id"));
            m.userId = fill(st, s, m, o);
            return m.userId;
        });
        b.on("POST", "api/staffManage/deleteStaff", r -> {
            State.Store s = StoreRoutes.owned(b, r);
            st.area(Staff.class).of(s.id).remove(find(st, s, r.q("id")));
            return r.q("id");
        });
        b.on("GET", "api/permission/findRolesByUserId", r -> {
            State.Store s = StoreRoutes.owned(b, r);
            String userId = Backend.need(r.q("userId"), "缺少用户id");
            Member m = st.area(Staff.class).member(s.id, userId);
            String roleId = userId.equals(s.userId) ? ROLES[0][0] : m == null ? null : m.roleId;
            List<Map<String, Object>> list = new ArrayList<>();
            if (roleId != null) {
                String[] role = role(roleId);
                list.add(Backend.obj("userId", userId, "storeId", s.id, "roleId", roleId, "roleKey", role[2],
                        "roleName", role[1], "userName", m == null ? st.user(userId).name : m.name));
            }
            return list;
        });
    }

    static String[] role(String id) {
        for (String[] role : ROLES) {
            if (role[0].equals(id)) {
                return role;
            }
        }
        return null;
    }

    static Member find(State st, State.Store s, String id) {
        StoreRoutes.check(!s.userId.equals(Backend.need(id, "缺少员工id")), "管理员不能修改或删除");
        Member m = st.area(Staff.class).member(s.id, id);
        if (m == null) {
            throw new Backend.Fail(404, "员工不存在");
        }
        return m;
    }

    /** Checks the form and writes name and role into m; returns the id of the user with the form's phone. */
    static String fill(State st, State.Store s, Member m, JsonObject o) {
        String name = Backend.need(LoginRoutes.str(o, "name"), "请输入名字");
        String phone = LoginRoutes.str(o, "phoneNum");
        StoreRoutes.check(phone != null && phone.matches("1\\d{10}"), "请输入正确的手机号码");
        String roleId = LoginRoutes.str(o, "roleId");
        StoreRoutes.check(role(roleId) != null, "请选择用户权限");
        State.User u = st.userOrNew(phone);
        StoreRoutes.check(u.id.equals(m.userId) || u.storeId == null && st.area(Staff.class).storeOf(u.id) == null,
                "该手机号已绑定店铺");
        m.name = name;
        m.roleId = roleId;
        u.name = Backend.empty(u.name) ? name : u.name;
        return u.id;
    }

    static Map<String, Object> view(State st, Member m) {
        return Backend.obj("id", m.userId, "name", m.name, "phoneNum", st.user(m.userId).phone,
                "position", role(m.roleId)[1], "roleId", m.roleId);
    }
}
