/*
 * Carries a single string, set by the constructor and left public and mutable for receivers.
 */
package com.quamero.charge.data.event;

public class DecodeChargeNumberEvent {

    public String number;

    public DecodeChargeNumberEvent(String number) {
        this.number = number;
    }
}
