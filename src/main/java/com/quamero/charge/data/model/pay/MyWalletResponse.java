/*
 * Carries the wallet balance as whole cents, so 1250 means 12.50.
 */
package com.quamero.charge.data.model.pay;

/**
 * 我的钱包: Balance in cents.
 */
public class MyWalletResponse {

    private int Balance;

    public int getBalance() {
        return Balance;
    }

    public void setBalance(int Balance) {
        this.Balance = Balance;
    }
}
