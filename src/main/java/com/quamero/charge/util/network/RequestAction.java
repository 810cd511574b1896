/*
 * Subscriber action that splits results: non-null values go to response, and null goes to
 * onNullResponse, which by default only logs and which subclasses may override.
 */
package com.quamero.charge.util.network;

import com.quamero.charge.util.global.LogUtil;

import rx.functions.Action1;

public abstract class RequestAction<T> implements Action1<T> {

    @Override
    public void call(T t) {
        // A null arrives here when RequestHandler's transformer meets a non-1 result code.
        if (t != null) {
            response(t);
        } else {
            onNullResponse();
        }
    }


    /**
     * 结果为NULL
     * 不需要处理
     */
    public void onNullResponse() {
        LogUtil.d("response data is null");
    }

    public abstract void response(T data);
}
