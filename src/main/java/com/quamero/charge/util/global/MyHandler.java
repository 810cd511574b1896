/*
 * A Handler that passes each received message to a dispatcher it holds only weakly, so a pending
 * message does not keep the dispatcher reachable. Messages that arrive after the dispatcher has
 * been collected are dropped.
 */
package com.quamero.charge.util.global;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 自定义handler，处理异步消息
 */
public class MyHandler extends Handler {
    private final WeakReference<IMessageDispatcher> mDispatcher;

    public interface IMessageDispatcher {
        /**
         * 处理消息
         *
         * @param msg msg
         */
        void handleMessage(Message msg);
    }

    /**
     * 实现处理消息接口
     *
     * @param dispatcher 消息分发器
     */
    public MyHandler(IMessageDispatcher dispatcher) {
        mDispatcher = new WeakReference<>(dispatcher);
    }

    @Override
    public void handleMessage(Message msg) {
        if (mDispatcher.get() != null) {
            mDispatcher.get().handleMessage(msg);
        }
    }
}
