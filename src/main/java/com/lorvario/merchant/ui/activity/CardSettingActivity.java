/*
 * Binds or edits the bank card used for withdrawals. It fills the form from a BankCard passed
 * under "bank", loads the list of allowed banks, sends an SMS code and submits the card. Tapping
 * choose_card opens a dialog over cardList, and the dialog reports the picked row through
 * onItemClick. get_code starts a 60-second MyCountDownTimer and requests a code; listener, the
 * callback handed to that timer, restores the button text that getCode checks. On a 200 reply to
 * the submit, the screen closes and posts a BankMessageEvent with the updated card.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.BankCard;
import com.lorvario.merchant.event.BankMessageEvent;
import com.lorvario.merchant.listener.OnClickListenerCallBack;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.MyCountDownTimer;
import com.lorvario.merchant.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardSettingActivity extends BaseActivity implements OnRecyclerViewItemClickListener, OnClickListenerCallBack{


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.choose_card)
    TextView choose_card;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.card_number)
    EditText card_number;
    @BindView(R.id.card_name)
    EditText card_name;
    @BindView(R.id.edit_code)
    EditText editCode;

    /**
     * Null until getCard's reply arrives; choose_card ignores taps while the list is null or
     * empty.
     */
    private List<String> cardList;
    private Dialog dialog;
    /**
     * Never null after initView: it is either the passed card or a new empty one, and
     * bankCardBinding later fills and posts it.
     */
    private BankCard bankCard;
    private MyCountDownTimer cdTimer;   // 倒计时

    @Override
    protected int setLayoutId() {
        return  R.layout.activity_cardsetting;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            bankCard = (BankCard) bundle.getSerializable("bank");
        }
        // With no card passed, the form starts empty; otherwise data copies the card's fields into
        // the inputs.
        if(bankCard == null){
            bankCard = new BankCard();
        }else{
            data();
        }
        initSwipeBackFinish();
        title.setText("提现银行卡绑定");
        getCard();
    }

    public void data(){
        choose_card.setText(bankCard.openingBank);
        card_number.setText(bankCard.cardNumber);
        card_name.setText(bankCard.cardholder);
        editPhone.setText(bankCard.reservedPhone);
    }

    @OnClick({R.id.image_add, R.id.image_back, R.id.get_code, R.id.choose_card})
    protected void onClick(View view) {
        switch (view.getId()){
            case R.id.image_add:
                bankCardBinding();
                break;
            case R.id.get_code:
                getCode();
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.choose_card:
                if(cardList != null && cardList.size() > 0){
                    // The dialog calls back into this activity's onItemClick with the picked row.
                    dialog = DialogUtils.showChooseCard(CardSettingActivity.this, cardList, CardSettingActivity.this);
                    dialog.show();
                }
                break;
        }
    }

    private void getCard(){
        Net.openingBankFind(config.getKeySsessionId(), config.getKeyStoreId(), new Callback<BaseResponse<List<String>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<String>>> call, Response<BaseResponse<List<String>>> response) {
                if(response.body() != null && response.body().code == 200){
                    cardList = response.body().data;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<String>>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        // Acts only while the choose dialog is showing, so a call after it has closed changes
        // nothing; position indexes cardList directly.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
            choose_card.setText(cardList.get(position));
        }
    }

    private void getCode(){
        String phone = editPhone.getText().toString().trim();
        // The button text doubles as state: unless it reads exactly "获取验证码", taps are ignored
        // until listener sets that text back.
        if(!"获取验证码".equals(getCode.getText())){
            return;
        }
        // Only emptiness is checked, so any non-empty text is sent as the phone number.
        if(TextUtils.isEmpty(phone)){
            ToastUtils.toastShow(this, "请输入正确的手机号码");
            return;
        }
        // 60*1000 ms total with 1000 ms ticks gives a 60-second countdown of 60 ticks; the timer
        // receives getCode and this activity as its callback.
        cdTimer = new MyCountDownTimer(60*1000, 1000, getCode, this);
        cdTimer.start();
        getCode.setTextColor(getResources().getColor(R.color.color_888888));

        // This local dialog shadows the field, so both callbacks dismiss the loading dialog, not
        // the bank chooser.
        final Dialog dialog = DialogUtils.showLoading(this, "加载中...");
        Net.verifyCode(phone, "BANKCARDBINDING", new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                dialog.dismiss();
                // A non-200 body shows the server's msg; a null body shows nothing beyond closing
                // the loading dialog.
                if(response.body() != null && response.body().code == 200){
                    ToastUtils.toastShow(CardSettingActivity.this, "短信发送成功，请注意查收");
                }else if(response.body() != null){
                    ToastUtils.toastShow(CardSettingActivity.this, response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void listener(int type) {
        getCode.setTextColor(getResources().getColor(R.color.color_478ce2));
        getCode.setText("获取验证码");
    }

    private void bankCardBinding(){
        String card = choose_card.getText().toString();
        // Treats the text "请选择" the same as empty, so a choose_card still showing it is rejected.
        if(TextUtils.isEmpty(card) || card.equals("请选择")){
            ToastUtils.toastShow(this, "请选择银行卡");
            return;
        }
        // Fields are checked in the order bank, number, holder, phone, code, and the first empty
        // one stops with its own toast. Only one message shows per tap, and unlike the phone in
        // getCode these values are not trimmed.
        String cardNumber = card_number.getText().toString();
        if(TextUtils.isEmpty(cardNumber)){
            ToastUtils.toastShow(this, "请输入银行卡号");
            return;
        }

        String name = card_name.getText().toString();
        if(TextUtils.isEmpty(name)){
            ToastUtils.toastShow(this, "请输入持卡人姓名");
            return;
        }

        String phone = editPhone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            ToastUtils.toastShow(this, "请输入手机号码");
            return;
        }

        String code = editCode.getText().toString();
        if(TextUtils.isEmpty(code)){
            ToastUtils.toastShow(this, "请输入短信验证码");
            return;
        }

        // The shared bankCard is updated before the request, so its fields hold the new input even
        // if the server rejects it.
        bankCard.cardholder = name;
        bankCard.cardNumber = cardNumber;
        bankCard.openingBank = card;
        bankCard.reservedPhone = phone;
        bankCard.verificationCode = code;
        Net.bankCardBinding(config.getKeySsessionId(), config.getKeyStoreId(), bankCard, new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                // Shows a success toast, then finishes, then posts an event carrying the same
                // bankCard object that was sent.
                if(response.body() != null && response.body().code == 200){
                    ToastUtils.toastShow(CardSettingActivity.this, "提交成功");
                    finish();
                    EventBus.getDefault().post(new BankMessageEvent(bankCard));
                }else if(response.body() != null && !TextUtils.isEmpty(response.body().msg)){
                    ToastUtils.toastShow(CardSettingActivity.this, response.body().msg);
                }else{
                    ToastUtils.toastShow(CardSettingActivity.this, "提交失败");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {

            }
        });
    }

    @Override
    public void removePositon(View v, int position) {

    }
}
