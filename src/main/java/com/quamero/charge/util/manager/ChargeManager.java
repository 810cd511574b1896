/*
 * Process-wide holder of a charging state code and the current charge order number.
 */
package com.quamero.charge.util.manager;

public class ChargeManager {
    private static ChargeManager sInst;
    private int mState;
    private String mChargeOrderNo;

    public static ChargeManager getInst() {
        if (sInst == null) {
            synchronized (ChargeManager.class) {
                if (sInst == null) {
                    sInst = new ChargeManager();
                }
            }
        }
        return sInst;
    }

    private ChargeManager() {

    }

    public int getState() {
        return mState;
    }

    /**
     * Every state change clears the order number, so setChargeOrderNo must come after setState:
     * setState then setChargeOrderNo("A") keeps "A", while the reverse order leaves null.
     */
    public void setState(int state) {
        mState = state;

        // 重置充电订单号
        mChargeOrderNo = null;
    }

    public void setChargeOrderNo(String orderNo) {
        mChargeOrderNo = orderNo;
    }

    public String getChargeOrderNo() {
        return mChargeOrderNo;
    }
}
