/*
 * Request body for UpdateUserInfo that names the user by UID; unset strings stay null and unset
 * ints stay 0, and toString prints every field, password included.
 */
package com.quamero.charge.data.model.account;

public class UpdateUserInfoRequest {
    public int UID;
    public String NickName;
    public String HeadImg;
    public String Password;
    public int CarSetID;

    @Override
    public String toString() {
        return "UpdateUserInfoRequest{" +
                "UID=" + UID +
                ", NickName='" + NickName + '\'' +
                ", HeadImg='" + HeadImg + '\'' +
                ", Password='" + Password + '\'' +
                ", CarSetID=" + CarSetID +
                '}';
    }
}
