package com.quamero.charge.data.event;

/**
 * 充电状态被改变了
 */
public class ChargeStateChangeEvent {
}
