package com.quamero.charge.data.model.account;

/**
 * Reply of UserLogin and RegisterByMobile: the session token and the user.
 */
public class UserLoginResponse {

    private String Token;
    private UserBean User;

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public UserBean getUser() {
        return User;
    }

    public void setUser(UserBean User) {
        this.User = User;
    }
}
