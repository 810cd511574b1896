/*
 * Builds a countdown in whole seconds on top of RxJava's interval timer.
 */
package com.quamero.charge.util.global.rx;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * 倒计时
 */
public class RxCountDown {

    private RxCountDown() {
    }

    /**
     * 每秒发出剩余秒数：time, time - 1, ... 0，然后结束
     */
    public static Observable<Integer> countDown(final int time) {
        // Example: time 3 takes ticks 0 to 3 and maps them to 3, 2, 1, 0, with the first one at
        // once; interval emits on the computation scheduler unless told otherwise.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long tick) {
                        return time - tick.intValue();
                    }
                });
    }
}
