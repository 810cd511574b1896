/*
 * Integer codes for a charging state: none, idle or charging. They are kept at source level only.
 */
package com.quamero.charge.util.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChargeState {
    int NONE = 0;
    int IDLE = 1;
    int CHARGING = 2;
}
