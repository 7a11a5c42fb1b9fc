// Stand-in backend: SMS codes and login.
package standin;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

public class LoginRoutes {
    public static void register(final Backend b) {
        final State st = b.state;
        b.on("GET", "api/client/verifyCode", r -> {
            b.sendSms(r.q("phoneNumber"), Backend.need(r.q("verifyCodeType"), "缺少验证码类型"));
            return true;
        });
        b.on("GET", "api/register/verifyCode", r -> {
            b.sendSms(r.q("phoneNumber"), Backend.SMS_REGISTER);
            return true;
        });
        b.on("POST", "api/login/login", r -> {
            JsonObject o = r.json().getAsJsonObject();
            String phone = Backend.need(str(o, "phoneNum"), "请输入正确的手机号码");
            b.checkSms(phone, Backend.SMS_LOGIN, str(o, "verCode"));
            State.User u = st.userOrNew(phone);
            Map<String, Object> m = user(u, b.newSession(u.id));
            String storeId = u.storeId != null ? u.storeId : st.area(StaffRoutes.Staff.class).storeOf(u.id);
            if (storeId != null) {
                m.put("storeCheckStatus", Collections.singletonList(StoreRoutes.status(st.store(storeId))));
            }
            return m;
        });
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    public static Map<String, Object> user(State.User u, String token) {
        return Backend.obj("id", u.id, "merchantToken", token, "phoneNum", u.phone, "name", u.name, "sex", u.sex,
                "birthday", u.birthday, "idCardName", u.idCardName, "integral", u.integral, "headImgUrl", u.headImgUrl,
                "signature", u.signature);
    }
}
