package com.lorvario.merchant.entity;

import java.io.Serializable;

/**
 * @desc 银行卡类
 */
public class BankCard implements Serializable{
    public String cardholder; //持卡人姓名
    /**
     * Kept as a String so leading zeros and long digit runs survive unchanged.
     */
    public String cardNumber; //银行卡号
    public String reservedPhone; //银行预留手机号
    public String verificationCode; //验证码
    public String openingBank; //开户银行
    public String bankCardId; //银行卡id

}
