/*
 * Wraps the ACache store with typed accessors for login state and the base configuration. login
 * writes a token and the user id as a string, and logout removes both keys. isUserLogin needs a
 * non-empty token and a nonzero id. The base configuration is stored as fastjson JSON text under
 * its own key and parsed back on each read.
 */
package com.quamero.charge.util.global.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quamero.charge.data.model.more.BaseConfig;

public class ACacheUtil {

    /**
     * 用户token
     */
    private final static String KEY_USER_TOKEN = "user_account";

    /**
     * 用户id
     */
    private final static String KEY_USER_ID = "user_id";


    /**
     * 最后显示的app指导版本
     */
    private final static String KEY_LAST_SHOW_GUIDE_VERSION = "last_show_guide_version";


    private ACacheUtil() {
    }

    /**
     * 是否需要应用指导
     */
    public static boolean shouldGuideApp() {
        // Always false, so the app guide is never requested.
        return false;
    }


    public static boolean isUserLogin() {
        // A stored id of 0 counts as logged out even when a token is present.
        return !TextUtils.isEmpty(getToken()) && getUserId() != 0;
    }


    public static void login(String token, int userId) {
        ACache.get().put(KEY_USER_TOKEN, token);
        ACache.get().put(KEY_USER_ID, String.valueOf(userId));
    }

    public static void logout() {
        ACache.get().remove(KEY_USER_ID);
        ACache.get().remove(KEY_USER_TOKEN);
    }

    public static String getToken() {
        return ACache.get().getAsString(KEY_USER_TOKEN);
    }

    public static int getUserId() {
        String userId = ACache.get().getAsString(KEY_USER_ID);
        if (!TextUtils.isEmpty(userId)) {
            try {
                // Text that does not parse, such as "12a", falls to the catch and yields 0, the
                // same result as no login.
                return Integer.valueOf(userId);
            } catch (Exception e) {
            }
        }
        return 0;
    }


    /**
     * 基础配置信息
     */
    public static void setBaseConfig(BaseConfig baseConfig) {
        String jsonString = JSON.toJSONString(baseConfig);
        ACache.get().put("base_config", jsonString);
    }

    public static BaseConfig getBaseConfig() {
        // Any exception while reading or parsing yields null.
        try {
            String configStr = ACache.get().getAsString("base_config");
            BaseConfig baseConfig = JSONObject.parseObject(configStr, BaseConfig.class);
            return baseConfig;
        } catch (Exception e) {
        }
        return null;
    }
}
