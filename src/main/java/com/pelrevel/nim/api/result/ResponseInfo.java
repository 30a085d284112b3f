package com.pelrevel.nim.api.result;

/**
 * The server's answer: code 0 = success, msg = the message to show otherwise, result = the data.
 */
public class ResponseInfo<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
