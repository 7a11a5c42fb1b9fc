package com.lorvario.merchant.base;

/**
 * The envelope of every reply: code 200 is success, 401 an invalid session.
 */
public class BaseResponse<T> {

    public int code;
    public String msg;
    public T data;
}
