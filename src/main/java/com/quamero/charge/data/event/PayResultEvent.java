/*
 * Has no fields, so receivers learn only that one was posted, not any result values.
 */
package com.quamero.charge.data.event;

/**
 * 支付结果
 */
public class PayResultEvent {

    public PayResultEvent() {
    }

}
