/*
 * Server address pieces: the API base used by Retrofit and the static-resource base are each the
 * host address plus a fixed path prefix.
 */
package com.quamero.charge.util.network;

/**
 * 网络请求数据相关
 */
public class ApiConstant {

    /**
     * 主域名地址
     */
    public static final String API_ADDRESS = "https://api.charge.example/";

    /**
     * 数据请求地址前缀
     */
    private static final String API_PREFIX = "api/";

    // 静态资源根目录
    private static String IMAGE_PREFIX = "static/";

    /**
     * 数据服务域名
     */
    public static String API_SERVER = API_ADDRESS + API_PREFIX;

    public static String API_IMAGE = API_ADDRESS + IMAGE_PREFIX;

    public static final String WX_APP_ID = "YOUR_WX_APP_ID"; // 微信APPID
}
