/*
 * Keeps the signed-in user in memory while the token and user id live in ACacheUtil, and posts
 * UpdateCurrentUserEvent whenever the in-memory user changes so listeners can refresh. login and
 * logout update both stores together. isLogin and getToken read only the cache, so they can report
 * a session while getUser is still null; getUserId covers that case by falling back to the cached
 * id.
 */
package com.quamero.charge.util.manager;

import com.quamero.charge.app.MyApplication;
import com.quamero.charge.app.service.GlobalService;
import com.quamero.charge.data.api.ApiService;
import com.quamero.charge.data.event.UpdateCurrentUserEvent;
import com.quamero.charge.data.model.account.UpdateUserInfoRequest;
import com.quamero.charge.data.model.account.UserBean;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.global.ICommonCallBack;
import com.quamero.charge.util.global.cache.ACacheUtil;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;

import org.greenrobot.eventbus.EventBus;

public class AccountManager {
    private static AccountManager sInst;
    private UserBean mUser;

    public static AccountManager getInst() {
        if (sInst == null) {
            synchronized (AccountManager.class) {
                if (sInst == null) {
                    sInst = new AccountManager();
                }
            }
        }
        return sInst;
    }

    private AccountManager() {
    }

    /**
     * 登录
     *
     * @param token   token
     * @param userBean 用户信息
     */
    public void login(String token, UserBean userBean) {
        // The cache is written before setUser posts its event, so anything handling that event
        // already reads the new token and id.
        ACacheUtil.login(token, userBean.getUID());
        setUser(userBean);
    }

    public void setUser(UserBean userBean){
        mUser = userBean;
        EventBus.getDefault().post(new UpdateCurrentUserEvent());
    }

    public void logout() {
        mUser = null;
        ACacheUtil.logout();
        EventBus.getDefault().post(new UpdateCurrentUserEvent());
    }

    public boolean isLogin() {
        return ACacheUtil.isUserLogin();
    }

    public String getToken() {
        return ACacheUtil.getToken();
    }

    public UserBean getUser() {
        return mUser;
    }

    public int getUserId(){
        // The loaded user wins; with only a cached session, the id comes from ACacheUtil instead.
        return mUser != null ? mUser.getUID() : ACacheUtil.getUserId();
    }

    public void updateUserInfo(UpdateUserInfoRequest request){
        updateUserInfo(request, null);
    }

    /**
     * getTransformer delivers on an io thread, so response runs off the main thread. A non-1
     * result code arrives as null, which skips both the refresh and the callback, and errors go to
     * CommonUtil.ACTION_EXCEPTION. The callback is optional and is called with null after the
     * refresh has started.
     */
    public void updateUserInfo(final UpdateUserInfoRequest request, final ICommonCallBack callBack){
        RequestHandler.create(ApiService.class).UpdateUserInfo(request)
                .compose(RequestHandler.getTransformer())
                .subscribe(new RequestAction<String>() {
                    @Override
                    public void response(String response) {
                        GlobalService.refreshCurrentUser(MyApplication.getInst());
                        if (callBack != null) {
                            callBack.call(null);
                        }
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }
}
