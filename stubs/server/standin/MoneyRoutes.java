// Stand-in backend: the store's balance, withdrawals to the bank card or WeChat and their records, the banks and the bound card.
package standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Balance = what the store's paid sales brought in (their payments less the platform's share), less refunds and every withdrawal;
 * all of it can be withdrawn (availableBalance = balance). WeChat withdrawals need the store's WeChat authorisation, which
 * WeChat reports after the merchant follows the official account ({@link #authorizeWx}).
 */
public class MoneyRoutes {
    public static final List<String> BANKS = Arrays.asList("中国工商银行", "中国农业银行", "中国银行", "中国建设银行",
            "交通银行", "招商银行", "中国邮政储蓄银行", "兴业银行");

    public static class Account {
        public Map<String, Object> card;
        public String wxOpenid;
        public final List<Map<String, Object>> records = new ArrayList<>();
        public BigDecimal withdrawn = BigDecimal.ZERO;
    }

    public static class Money {
        private final Map<String, Account> accounts = new HashMap<>();
        private int seq;

        public synchronized Account of(String storeId) {
            Account a = accounts.get(storeId);
            if (a == null) {
                accounts.put(storeId, a = new Account());
            }
            return a;
        }
    }

    public static void register(final Backend b) {
        final Money m = b.state.area(Money.class);
        b.on("POST", "api/withdrawal/openingBankFind", r -> {
            StoreRoutes.owned(b, r);
            return BANKS;
        });
        b.on("POST", "api/withdrawDeposit/bankCardFind", r -> m.of(StoreRoutes.owned(b, r).id).card);
        b.on("POST", "api/withdrawDeposit/bankCardBinding", r -> {
            State.Store s = StoreRoutes.owned(b, r);
            JsonObject o = r.json().getAsJsonObject();
            String bank = Backend.need(LoginRoutes.str(o, "openingBank"), "请选择银行卡");
            String number = Backend.need(LoginRoutes.str(o, "cardNumber"), "请输入银行卡号");
            String holder = Backend.need(LoginRoutes.str(o, "cardholder"), "请输入持卡人姓名");
            String phone = Backend.need(LoginRoutes.str(o, "reservedPhone"), "请输入手机号码");
            StoreRoutes.check(BANKS.contains(bank), "不支持该银行");
            StoreRoutes.check(number.matches("\\d{12,19}"), "银行卡号不正确");
            b.checkSms(phone, Backend.SMS_BANK, LoginRoutes.str(o, "verificationCode"));
            synchronized (m) {
                Account a = m.of(s.id);
                a.card = Backend.obj("bankCardId", a.card == null ? "card" + (++m.seq) : a.card.get("bankCardId"),
                        "openingBank", bank, "cardNumber", number, "cardholder", holder, "reservedPhone", phone);
            }
            return true;
        });
        b.on("POST", "api/store/storeMoneyFind", r -> {
            String money = balance(b, StoreRoutes.owned(b, r).id).toPlainString();
            return Backend.obj("balance", money, "availableBalance", money);
        });
        b.on("GET", "api/withdrawDeposit/putForward", r -> {
            State.Store s = StoreRoutes.owned(b, r);
            Map<String, Object> card = m.of(s.id).card;
            StoreRoutes.check(card != null, "请先绑定银行卡");
            return withdraw(b, s.id, r.q("amount"), Backend.obj("putForwardType", "BANKCARD",
                    "reUserName", card.get("cardholder")));
        });
        b.on("GET", "api/wxPay/putForward", r -> {
            State.Store s = StoreRoutes.owned(b, r);
            String openid = m.of(s.id).wxOpenid;
            StoreRoutes.check(openid != null, "请先完成微信认证");
            return withdraw(b, s.id, r.q("amount"), Backend.obj("putForwardType", "WX", "wxOpenid", openid));
        });
        b.on("POST", "api/withdrawal/record", r -> {
            List<Map<String, Object>> list = new ArrayList<>(m.of(StoreRoutes.owned(b, r).id).records);
            Collections.reverse(list);
            return list;
        });
    }

    private static boolean withdraw(Backend b, String storeId, String text, Map<String, Object> record) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(Backend.need(text, "请输入提现金额"));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        StoreRoutes.check(amount.signum() > 0 && amount.scale() <= 2, "请输入正确的提现金额");
        Money m = b.state.area(Money.class);
        synchronized (m) {
            StoreRoutes.check(amount.compareTo(balance(b, storeId)) <= 0, "不能高于可提现金额");
            Account a = m.of(storeId);
            a.withdrawn = a.withdrawn.add(amount);
            record.put("id", "w" + (++m.seq));
            record.put("amount", amount);
            record.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            a.records.add(record);
        }
        return true;
    }

    /** What the store's paid sales brought in, less refunds and withdrawals. */
    public static BigDecimal balance(Backend b, String storeId) {
        return FigureRoutes.income(b, storeId).subtract(b.state.area(Money.class).of(storeId).withdrawn);
    }

    public static boolean wxAuthorized(Backend b, String storeId) {
        return b.state.area(Money.class).of(storeId).wxOpenid != null;
    }

    /** WeChat's report that the store's merchant followed the official account and authorised withdrawals. */
    public static void authorizeWx(Backend b, String storeId, String openid) {
        synchronized (b) {
            b.state.area(Money.class).of(storeId).wxOpenid = openid;
        }
    }
}
