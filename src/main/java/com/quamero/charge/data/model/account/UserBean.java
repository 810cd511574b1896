/*
 * Holds a user's ID, nickname, avatar image string and chosen car model as plain get/set
 * properties.
 */
package com.quamero.charge.data.model.account;

import com.quamero.charge.data.model.more.CarSetBean;

/**
 * 用户信息
 */
public class UserBean {

    private int UID;
    private String NickName;
    private String HeadImg;
    /**
     * The nested car model, which itself carries the brand. Like every reference field here, it is
     * null until it is set.
     */
    private CarSetBean CarSet;

    public int getUID() {
        return UID;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public CarSetBean getCarSet() {
        return CarSet;
    }

    public void setCarSet(CarSetBean CarSet) {
        this.CarSet = CarSet;
    }
}
