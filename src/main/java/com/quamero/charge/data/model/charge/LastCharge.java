package com.quamero.charge.data.model.charge;

/**
 * The user's running charge; NO is 0 when none is on record.
 */
public class LastCharge {

    private int NO;

    public int getNO() {
        return NO;
    }

    public void setNO(int NO) {
        this.NO = NO;
    }
}
