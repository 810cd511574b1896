/*
 * Wraps each reply in a result code, a message and a payload whose type T is chosen by each call.
 */
package com.quamero.charge.data.model;

/**
 * Envelope of every server reply: ResultCode 1 means success, otherwise ResultMessage tells why.
 */
public class BaseResponse<T> {

    private int ResultCode;
    private String ResultMessage;
    /**
     * The payload of type T; it stays null unless it is set.
     */
    private T Data;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    public T getData() {
        return Data;
    }

    public void setData(T Data) {
        this.Data = Data;
    }
}
