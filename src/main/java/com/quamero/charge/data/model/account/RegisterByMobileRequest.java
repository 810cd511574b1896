/*
 * Request body for RegisterByMobile; its three public strings are serialized as the body, and
 * toString prints all of them, password included.
 */
package com.quamero.charge.data.model.account;

public class RegisterByMobileRequest {

    public String Mobile;
    public String VerifyCode;

    @Override
    public String toString() {
        return "RegisterByMobileRequest{" +
                "Mobile='" + Mobile + '\'' +
                ", VerifyCode='" + VerifyCode + '\'' +
                ", Pwd='" + Pwd + '\'' +
                '}';
    }

    public String Pwd;
}
