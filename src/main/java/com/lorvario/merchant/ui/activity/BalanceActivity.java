/*
 * Shows the merchant's balance and withdrawal screen. It reads a StoreCenter from the intent
 * extras, then fetches the balance and the bound bank card through Net; the replies arrive
 * asynchronously and fill storeMoney and bankCard. The two payout checkboxes are kept from being
 * checked together. Submit picks bank-card or wx withdrawal. Each path checks the typed amount
 * against the fetched availableBalance, posts it, and on success broadcasts a
 * WithdrawalMessageEvent and closes. A BankMessageEvent posted elsewhere replaces the bound card
 * and its label.
 */
package com.lorvario.merchant.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.BankCard;
import com.lorvario.merchant.entity.StoreCenter;
import com.lorvario.merchant.entity.StoreMoney;
import com.lorvario.merchant.event.BankMessageEvent;
import com.lorvario.merchant.event.WithdrawalMessageEvent;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class BalanceActivity extends BaseActivity {
    @BindView(R.id.all)
    TextView all;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.re_amount)
    TextView re_amount;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.wx_user)
    TextView wx_user;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.bank_number)
    TextView bank_number;
    @BindView(R.id.layout_au_card)
    LinearLayout layout_au_card;
    @BindView(R.id.layout_au_wx)
    LinearLayout layout_au_wx;
    @BindView(R.id.check_card)
    CheckBox check_card;
    @BindView(R.id.check_weichat)
    CheckBox check_weichat;
    /**
     * Taken from the intent under key "data". authorizationWX drives the wx label and putForward's
     * first check, storeMoney feeds the "all" button, and the whole object is forwarded to
     * AuthWXActivity.
     */
    private StoreCenter data;
    /**
     * Stays null until bankCardFind returns a card with a non-empty number or a BankMessageEvent
     * arrives. While null, card withdrawal is refused and tapping bank_number opens
     * CardSettingActivity with no extras.
     */
    private BankCard bankCard;
    /**
     * Stays null until storeMoneyFind succeeds. Both withdrawal paths refuse every amount while it
     * is null.
     */
    private StoreMoney storeMoney;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        // The intent must carry extras with a Serializable under "data"; without extras
        // getExtras() returns null and this line throws.
        data = (StoreCenter) getIntent().getExtras().getSerializable("data");
        title.setText(getResources().getString(R.string.balance));
        setBack();
        // Reads data, so it has to run after the extras are read above.
        updateUi();
        // The balance and card requests both run asynchronously, and their replies may arrive in
        // either order.
        storeMoneyFind();//查余额
        bankCardFind();//查银行卡绑定
        // onMessageEvent only receives BankMessageEvent posts once this object is registered with
        // the bus.
        setEventBus();
        //银行卡复选
        check_card.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    check_weichat.setChecked(false);
                }
            }
        });
        //微信复选
        check_weichat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    check_card.setChecked(false);
                }
            }
        });
    }

    private void updateUi() {
        if (data.authorizationWX) {
            wx_user.setText("微信已认证");
        } else {
            wx_user.setText("请添加账号");
        }
    }

    //查银行卡
    private void bankCardFind() {
        Net.bankCardFind(config.getKeySsessionId(), config.getKeyStoreId(), new retrofit2.Callback<BaseResponse<BankCard>>() {
            @Override
            public void onResponse(Call<BaseResponse<BankCard>> call, Response<BaseResponse<BankCard>> response) {
                // A missing body, a code other than 200, no data, or an empty cardNumber each
                // leave bankCard and the label as they were.
                if (response.body() == null || response.body().code != 200 || response.body().data == null || TextUtils.isEmpty(response.body().data.cardNumber))
                    return;
                bankCard = response.body().data;
                // Shows the bank plus the last four digits; for example, cardNumber
                // "1111222233334444" gives "<openingBank>(4444)".
                bank_number.setText(bankCard.openingBank + "(" + bankCard.cardNumber.substring(bankCard.cardNumber.length() - 4, bankCard.cardNumber.length()) + ")");
            }

            @Override
            public void onFailure(Call<BaseResponse<BankCard>> call, Throwable t) {

            }
        });
    }

    //查余额
    private void storeMoneyFind() {
        Net.storeMoneyFind(config.getKeySsessionId(), config.getKeyStoreId(), new retrofit2.Callback<BaseResponse<StoreMoney>>() {
            @Override
            public void onResponse(Call<BaseResponse<StoreMoney>> call, Response<BaseResponse<StoreMoney>> response) {
                // Without a balance the screen cannot validate any amount, so a bad reply closes
                // it with a toast.
                if (response.body() == null || response.body().code != 200) {
                    finish();
                    ToastUtils.toastShow(BalanceActivity.this, "出错了");
                    return;
                }
                storeMoney = response.body().data;
                // The balance strings are shown exactly as the server sent them.
                amount.setText(storeMoney.balance);//账户余额
                re_amount.setText("可提现：￥" + storeMoney.availableBalance);//可提现余额
            }

            @Override
            public void onFailure(Call<BaseResponse<StoreMoney>> call, Throwable t) {
                finish();
                ToastUtils.toastShow(BalanceActivity.this, "出错了");
            }
        });
    }

    @OnClick({R.id.all, R.id.bank_number, R.id.wx_user, R.id.image_add, R.id.submit, R.id.layout_au_card, R.id.layout_au_wx})
    protected void onClick(View v) {
        // Branches on the clicked view id; the ids are the ones listed in @OnClick, and the
        // binding class forwards each click here.
        switch (v.getId()) {
            case R.id.all://全部提现
                // Copies storeMoney from the intent's StoreCenter, not the fetched
                // availableBalance, into the field. Submit still compares the amount with
                // availableBalance.
                et_amount.setText(data.storeMoney);
                break;
            case R.id.wx_user://绑定微信
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                IntentUtil.qStartActivity(this, AuthWXActivity.class, bundle);//绑定微信
                break;
            case R.id.image_add://提现记录
                IntentUtil.qStartActivity(this, ReflectRecordActivity.class);
                break;
            case R.id.submit://提交提现
                if (!check_card.isChecked() && !check_weichat.isChecked()) {
                    ToastUtils.toastShow(this, "请选择提现方式");
                    return;
                }
                // Card is tested first; because the listeners keep the boxes exclusive, the wx
                // branch runs only when the card box is clear.
                if (check_card.isChecked()) {
                    if (bankCard == null) {
                        ToastUtils.toastShow(this, "您还没有提交银行卡信息，权限提现！");
                        return;
                    }
                    cardPutForward();
                } else if (check_weichat.isChecked()) {
                    // Wx withdrawal needs both this config flag and data.authorizationWX, which
                    // putForward checks again.
                    if (!config.getKeyAuTh()) {
                        ToastUtils.toastShow(this, "您还没有微信认证，没有权限提现！");
                        return;
                    }
                    putForward();
                }

                break;
            // With a bound card, the card is passed under "bank" so the settings screen gets the
            // current card.
            case R.id.bank_number:
                if (bankCard != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("bank", bankCard);
                    IntentUtil.qStartActivity(this, CardSettingActivity.class, bundle1);
                } else {
                    IntentUtil.qStartActivity(this, CardSettingActivity.class);//绑定银行卡
                }
                break;
            // Both boxes are set explicitly here, although the checked-change listener would also
            // clear the other one.
            case R.id.layout_au_card:
                check_card.setChecked(true);
                check_weichat.setChecked(false);
                break;
            case R.id.layout_au_wx:
                check_card.setChecked(false);
                check_weichat.setChecked(true);
                break;
        }
    }

    //微信提现
    private void putForward() {
        // A second authorization check on the StoreCenter flag, separate from the config flag
        // tested in onClick.
        if (!data.authorizationWX) {
            ToastUtils.toastShow(this, "请认证微信！");
            return;
        }

        // The raw typed text, not a parsed number, is what gets sent to the server.
        String typedAmount = et_amount.getText().toString();
        if (TextUtils.isEmpty(typedAmount)) {
            ToastUtils.toastShow(this, "请输入提现金额！");
            return;
        }
        // A lone decimal point and zero are rejected, but a negative value passes this check.
        if (".".equals(typedAmount) || Float.valueOf(typedAmount) == 0) {
            ToastUtils.toastShow(this, "请输入正确的提现金额！");
            return;
        }

        // Both sides are parsed as floats, e.g. "150" against "120.00" is refused, as is any
        // amount while the balance has not arrived.
        if (storeMoney == null || Float.valueOf(typedAmount) > Float.valueOf(storeMoney.availableBalance)) {
            ToastUtils.toastShow(BalanceActivity.this, "不能高于可提现金额！");
            return;
        }
        // A null body is ignored silently. A non-200 reply keeps the screen open and shows the
        // server's msg if it has one.
        Net.putForward(config.getKeySsessionId(), config.getKeyStoreId(), typedAmount, new retrofit2.Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                if (response.body() == null)
                    return;
                if (response.body().code == 200) {
                    ToastUtils.toastShow(BalanceActivity.this, "提现成功！");
                    // Other screens subscribed to WithdrawalMessageEvent can refresh before this
                    // one finishes.
                    EventBus.getDefault().post(new WithdrawalMessageEvent("sucess"));
                    finish();
                } else {
                    if (!TextUtils.isEmpty(response.body().msg))
                        ToastUtils.toastShow(BalanceActivity.this, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {

            }
        });
    }

    //银行卡提现
    private void cardPutForward() {
        // Same validation as putForward minus the wx authorization check; onClick has already
        // ensured bankCard is non-null.
        String typedAmount = et_amount.getText().toString();
        if (TextUtils.isEmpty(typedAmount)) {
            ToastUtils.toastShow(this, "请输入提现金额！");
            return;
        }
        if (".".equals(typedAmount) || Float.valueOf(typedAmount) == 0) {
            ToastUtils.toastShow(this, "请输入正确的提现金额！");
            return;
        }

        // Compared as floats; for example, "80.5" against an availableBalance of "80.50" passes
        // because the values are equal.
        if (storeMoney == null || Float.valueOf(typedAmount) > Float.valueOf(storeMoney.availableBalance)) {
            ToastUtils.toastShow(BalanceActivity.this, "不能高于可提现金额！");
            return;
        }
        // Same request shape as putForward, but sent to the card withdrawal endpoint, with
        // identical reply handling.
        Net.cardPutForward(config.getKeySsessionId(), config.getKeyStoreId(), typedAmount, new retrofit2.Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                if (response.body() == null)
                    return;
                if (response.body().code == 200) {
                    ToastUtils.toastShow(BalanceActivity.this, "提现成功！");
                    EventBus.getDefault().post(new WithdrawalMessageEvent("sucess"));
                    finish();
                } else {
                    if (!TextUtils.isEmpty(response.body().msg))
                        ToastUtils.toastShow(BalanceActivity.this, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {

            }
        });
    }

    /**
     * Delivered on the main thread, so updating bank_number directly is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BankMessageEvent event) {
        if (event != null) {
            bankCard = event.getMessage();
            // Same label format as in bankCardFind: bank name plus the last four card digits.
            bank_number.setText(bankCard.openingBank + "(" + bankCard.cardNumber.substring(bankCard.cardNumber.length() - 4, bankCard.cardNumber.length()) + ")");
        }
    }
}
