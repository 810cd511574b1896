/*
 * Request body for UserLogin; the only constructor takes all four values in field order, so every
 * instance is built complete.
 */
package com.quamero.charge.data.model.account;

public class UserLoginRequest {
    public UserLoginRequest(String userName, String password, int loginType, String code) {
        UserName = userName;
        Password = password;
        LoginType = loginType;
        Code = code;
    }

    public String UserName;
    public String Password;
    /**
     * The login type is sent as a bare int, and this class gives no meaning to its values.
     */
    public int LoginType;
    public String Code;

    /**
     * Prints all four fields, password included.
     */
    @Override
    public String toString() {
        return "UserLoginRequest{" +
                "UserName='" + UserName + '\'' +
                ", Password='" + Password + '\'' +
                ", LoginType=" + LoginType +
                ", Code='" + Code + '\'' +
                '}';
    }


}
