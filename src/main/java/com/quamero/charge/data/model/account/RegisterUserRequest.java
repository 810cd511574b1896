/*
 * Holds twelve public fields describing one user record, with the id, the times and the status as
 * ints and the rest as strings, so unset ints stay 0 and unset strings stay null. toString lists
 * every field in declaration order, password included.
 */
package com.quamero.charge.data.model.account;

public class RegisterUserRequest {

    public int UID;
    public String CName;
    public String Email;
    public String PWD;
    public String Mobile;
    public int RegisterTime;
    public String NickName;
    public String HeadImg;
    public int CreateTime;
    public int LastUpdateTime;
    public String OPName;
    public int Status;

    @Override
    public String toString() {
        return "RegisterUserRequest{" +
                "UID=" + UID +
                ", CName='" + CName + '\'' +
                ", Email='" + Email + '\'' +
                ", PWD='" + PWD + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", RegisterTime=" + RegisterTime +
                ", NickName='" + NickName + '\'' +
                ", HeadImg='" + HeadImg + '\'' +
                ", CreateTime=" + CreateTime +
                ", LastUpdateTime=" + LastUpdateTime +
                ", OPName='" + OPName + '\'' +
                ", Status=" + Status +
                '}';
    }
}
