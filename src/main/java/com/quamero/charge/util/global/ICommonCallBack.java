/*
 * A generic single-method callback that receives one value of type T.
 */
package com.quamero.charge.util.global;

public interface ICommonCallBack<T> {
    void call(T t);
}
