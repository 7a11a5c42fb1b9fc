/*
 * Exercises the store's money screens: the balance, withdrawal to a bound card or an authorised
 * WeChat account, binding and changing the card, WeChat authorisation with its saved QR code, and
 * the withdrawal history. Setup the screens don't own goes through Net directly or through
 * MoneyRoutes on the backend. Results are read back from the account that account() finds by store
 * id.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.entity.BankCard;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

import standin.Backend;
import standin.MoneyRoutes;

/** Jobs F4-F7: balance and withdrawal, the bank card, WeChat authorisation, the withdrawal history. */
public class MoneyTest extends SalesTestCase {

    /**
     * Finds the backend money account of the store the phone owns; its card and records show what
     * binding and withdrawing stored.
     */
    private MoneyRoutes.Account account(String phone) {
        return backend.state.area(MoneyRoutes.Money.class).of(backend.storeIdOf(phone));
    }

    /** Binds a card through Net as the card screen does. */
    private void bindCard(String phone, String number) {
        // The SMS code is requested first so backend.smsCode has one to read back; binding with it
        // must then answer 200.
        StandIn.Reply<Boolean> sent = new StandIn.Reply<>();
        Net.verifyCode(phone, Backend.SMS_BANK, sent);
        sent.get();
        BankCard card = new BankCard();
        card.openingBank = "中国银行";
        card.cardNumber = number;
        card.cardholder = "王店长";
        card.reservedPhone = phone;
        card.verificationCode = backend.smsCode(phone, Backend.SMS_BANK);
        StandIn.Reply<Boolean> bound = new StandIn.Reply<>();
        Net.bankCardBinding(config().getKeySsessionId(), config().getKeyStoreId(), card, bound);
        assertEquals(200, bound.get().code);
    }

    /** Picks 中国银行 in the bank list once it has loaded. */
    private static void pickBank(CardSettingActivity card) {
        // The bank list loads asynchronously, so every poll clicks the chooser again until the
        // latest dialog is showing and lists 中国银行; the tap then goes to that row.
        StandIn.await(() -> {
            click(card, R.id.choose_card);
            Dialog banks = ShadowDialog.getLatestDialog();
            return banks != null && banks.isShowing() && find(banks.getWindow().getDecorView(), "中国银行") != null;
        });
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "中国银行"));
    }

    /**
     * Picks a method row, types the amount and submits; the outcome shows as a toast or as the
     * screen finishing.
     */
    private static void withdraw(BalanceActivity balance, int method, String amount) {
        click(balance, method);
        type(balance, R.id.et_amount, amount);
        click(balance, R.id.submit);
    }

    @Test
    public void withdrawToTheCardAndToWeChat() {
        String phone = "13570000041";
        MainActivity main = store(phone);
        sold("13570000042", 0, "皮夹克", 1);
        bindCard(phone, "6225880012344321");
        MoneyRoutes.authorizeWx(backend, config().getKeyStoreId(), "wx-" + phone);
        BalanceActivity balance = balance(main);
        // One 皮夹克 sale funds the balance, which shows 285.00.
        assertEquals("285.00", text(balance, R.id.amount));
        assertEquals("可提现：￥285.00", text(balance, R.id.re_amount));
        assertEquals("中国银行(4321)", text(balance, R.id.bank_number));
        assertEquals("微信已认证", text(balance, R.id.wx_user));
        click(balance, R.id.all);
        assertEquals("285.00", text(balance, R.id.et_amount));
        // Withdrawing 200.5 to the card leaves 285.00 − 200.5 = 84.50, which the main screen's
        // balance shows once it refreshes.
        withdraw(balance, R.id.layout_au_card, "200.5");
        StandIn.await(balance::isFinishing);
        assertEquals("提现成功！", toast());
        StandIn.await(() -> "￥84.50".equals(text(main, R.id.balance)));

        BalanceActivity again = balance(main);
        assertEquals("84.50", text(again, R.id.amount));
        // The remaining 84.50 goes to WeChat and empties the balance to ￥0.00.
        withdraw(again, R.id.layout_au_wx, "84.50");
        StandIn.await(again::isFinishing);
        StandIn.await(() -> "￥0.00".equals(text(main, R.id.balance)));
        // Records keep submission order: first the card withdrawal with the holder name, then the
        // WeChat one with the openid given to authorizeWx.
        Map<String, Object> card = account(phone).records.get(0), wx = account(phone).records.get(1);
        assertEquals("BANKCARD 200.5 王店长", card.get("putForwardType") + " " + card.get("amount") + " " + card.get("reUserName"));
        assertEquals("WX 84.50 wx-" + phone, wx.get("putForwardType") + " " + wx.get("amount") + " " + wx.get("wxOpenid"));
    }

    @Test
    public void withdrawalHistory() {
        String phone = "13570000051";
        MainActivity main = store(phone);
        sold("13570000052", 0, "皮夹克", 1);
        bindCard(phone, "6225880012345555");
        MoneyRoutes.authorizeWx(backend, config().getKeyStoreId(), "wx-" + phone);
        // Both withdrawals go through Net so the history holds one row of each kind.
        StandIn.Reply<Boolean> card = new StandIn.Reply<>(), wx = new StandIn.Reply<>();
        Net.cardPutForward(config().getKeySsessionId(), config().getKeyStoreId(), "30", card);
        assertEquals(200, card.get().code);
        Net.putForward(config().getKeySsessionId(), config().getKeyStoreId(), "20", wx);
        assertEquals(200, wx.get().code);
        click(balance(main), R.id.image_add);
        ReflectRecordActivity history = next(ReflectRecordActivity.class);
        assertEquals("提现记录", text(history, R.id.title));
        // Once 30.0 has loaded, each amount is checked within the row named for its method.
        StandIn.await(() -> find(history.getWindow().getDecorView(), "30.0") != null);
        View list = view(history, R.id.recyclerView);
        assertNotNull(find(row(list, "提现到微信：wx-" + phone), "20.0"));
        assertNotNull(find(row(list, "提现到银行卡：王店长"), "30.0"));
        // With the record endpoint failing, the history opens and still shows no rows after a
        // second.
        backend.statuses.put("api/withdrawal/record", 500);
        click(balance(main), R.id.image_add);
        ReflectRecordActivity failed = next(ReflectRecordActivity.class);
        StandIn.awaitSecond();
        assertNull(find(failed.getWindow().getDecorView(), "30.0"));
    }

    @Test
    public void bindAndChangeTheBankCard() {
        String phone = "13570000011";
        BalanceActivity balance = balance(merchant(phone, "绑卡小店"));
        click(balance, R.id.bank_number);
        CardSettingActivity card = next(CardSettingActivity.class);
        pickBank(card);
        type(card, R.id.card_number, "6225880012341234");
        type(card, R.id.card_name, "王店长");
        type(card, R.id.edit_phone, phone);
        click(card, R.id.get_code);
        // get_code asks in the background; the code is typed once the backend has issued it.
        StandIn.await(() -> backend.smsCode(phone, Backend.SMS_BANK) != null);
        type(card, R.id.edit_code, backend.smsCode(phone, Backend.SMS_BANK));
        click(card, R.id.image_add);
        StandIn.await(card::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("中国银行(1234)", text(balance, R.id.bank_number));
        assertEquals("6225880012341234", account(phone).card.get("cardNumber"));

        click(balance, R.id.bank_number);
        CardSettingActivity change = next(CardSettingActivity.class);
        // Reopening prefills the bound bank and holder, so a new number and a fresh code are
        // enough to change the card.
        assertEquals("中国银行", text(change, R.id.choose_card));
        assertEquals("王店长", text(change, R.id.card_name));
        type(change, R.id.card_number, "6225880099995678");
        click(change, R.id.get_code);
        StandIn.await(() -> backend.smsCode(phone, Backend.SMS_BANK) != null);
        type(change, R.id.edit_code, backend.smsCode(phone, Backend.SMS_BANK));
        click(change, R.id.image_add);
        StandIn.await(change::isFinishing);
        assertEquals("中国银行(5678)", text(balance, R.id.bank_number));
        assertEquals("6225880099995678", account(phone).card.get("cardNumber"));
    }

    @Test
    public void authoriseWeChatAndSaveItsQrCode() {
        String phone = "13570000021";
        MainActivity main = merchant(phone, "微信小店");
        BalanceActivity balance = balance(main);
        assertEquals("请添加账号", text(balance, R.id.wx_user));
        click(balance, R.id.wx_user);
        AuthWXActivity auth = next(AuthWXActivity.class);
        assertEquals("2、授权当前手机账号" + phone, text(auth, R.id.text_phone));
        assertTrue(view(auth, R.id.title_mess).isShown());
        // Deleting first makes the check below read the image this save writes.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "lorvario.jpg");
        saved.delete();
        click(auth, R.id.reedit);
        assertEquals("图片已保存到相册:lorvario.jpg", toast());
        assertTrue(auth.isFinishing());
        // The saved picture has the QR drawable's intrinsic width, tying it to the bundled image.
        assertEquals(auth.getResources().getDrawable(R.mipmap.qrcode_for_wx).getIntrinsicWidth(),
                BitmapFactory.decodeFile(saved.getPath()).getWidth());

        // After backend authorisation, a reopened balance screen shows the account as authorised,
        // and the authorisation screen hides its title_mess hint.
        MoneyRoutes.authorizeWx(backend, backend.storeIdOf(phone), "wx-" + phone);
        balance.finish();
        balance = balance(main);
        assertEquals("微信已认证", text(balance, R.id.wx_user));
        click(balance, R.id.wx_user);
        assertTrue(!view(next(AuthWXActivity.class), R.id.title_mess).isShown());
    }

    @Test
    public void withdrawalAndCardChecks() {
        String phone = "13570000031";
        MainActivity main = store(phone);
        BalanceActivity balance = balance(main);
        // No method chosen, no card bound and WeChat not authorised each stop the submit with
        // their own toast.
        click(balance, R.id.submit);
        assertEquals("请选择提现方式", toast());
        withdraw(balance, R.id.layout_au_card, "10");
        assertEquals("您还没有提交银行卡信息，权限提现！", toast());
        withdraw(balance, R.id.layout_au_wx, "10");
        assertEquals("请认证微信！", toast());

        click(balance, R.id.bank_number);
        CardSettingActivity card = next(CardSettingActivity.class);
        // get_code first rejects an empty phone; then, with verifyCode failing, the loading dialog
        // must close.
        click(card, R.id.get_code);
        assertEquals("请输入正确的手机号码", toast());
        backend.statuses.put("api/client/verifyCode", 500);
        type(card, R.id.edit_phone, phone);
        click(card, R.id.get_code);
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        backend.statuses.clear();
        // The phone is emptied again so the loop below meets the phone check in its turn.
        type(card, R.id.edit_phone, "");
        // Each step is the toast expected on submit, then how that field is filled: a field id
        // with a value, "0" meaning pick the bank, or nothing for the last step, where the backend
        // rejects 000000.
        String[][] form = {{"请选择银行卡", "0"}, {"请输入银行卡号", "" + R.id.card_number, "6225880012341234"},
                {"请输入持卡人姓名", "" + R.id.card_name, "王店长"}, {"请输入手机号码", "" + R.id.edit_phone, phone},
                {"请输入短信验证码", "" + R.id.edit_code, "000000"}, {"验证码错误"}};
        for (String[] step : form) {
            click(card, R.id.image_add);
            StandIn.await(() -> step[0].equals(toast()));
            if (step.length > 2) {
                type(card, Integer.parseInt(step[1]), step[2]);
            } else if (step.length > 1) {
                pickBank(card);
            }
        }
        assertEquals(null, account(phone).card);

        bindCard(phone, "6225880012341234");
        sold("13570000032", 0, "纯棉T恤", 1);
        balance.finish();
        balance = balance(main);
        // One 纯棉T恤 sale gives 56.05 withdrawable, so 56.06 is one cent over.
        assertEquals("可提现：￥56.05", text(balance, R.id.re_amount));
        for (String[] step : new String[][]{{"", "请输入提现金额！"}, {"0", "请输入正确的提现金额！"}, {".", "请输入正确的提现金额！"}, {"56.06", "不能高于可提现金额！"}}) {
            withdraw(balance, R.id.layout_au_card, step[0]);
            assertEquals(step[1], toast());
        }
        // No rejected withdrawal left a record.
        assertTrue(account(phone).records.isEmpty());
    }
}
