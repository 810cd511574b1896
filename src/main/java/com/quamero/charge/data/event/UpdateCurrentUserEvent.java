package com.quamero.charge.data.event;

/**
 * 更新了用户信息
 */
public class UpdateCurrentUserEvent {
}
