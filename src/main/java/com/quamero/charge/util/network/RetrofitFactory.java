/*
 * Builds the Retrofit client used for all API calls. OkHttp gets a disk cache, one-minute
 * timeouts, a Stetho network interceptor and an application interceptor that stamps each request
 * with the user's uid and token, and FastJson conversion and RxJava call adapters sit on top. The
 * headers are read from AccountManager at the moment each request runs, so login and logout take
 * effect without rebuilding the client. get builds a new client on each call; RequestHandler calls
 * it once.
 */
package com.quamero.charge.util.network;

import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.quamero.charge.app.MyApplication;
import com.quamero.charge.util.global.LogUtil;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.network.fastjson.FastJsonConverterFactory;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 获取RxRetrofit的工厂类
 */
public class RetrofitFactory {

    private static RetrofitFactory sInst;

    public static RetrofitFactory getInst() {
        if (sInst == null) {
            synchronized (RetrofitFactory.class) {
                if (sInst == null) {
                    sInst = new RetrofitFactory();
                }
            }
        }
        return sInst;
    }

    private RetrofitFactory() {

    }

    /**
     * 获取 Retrofit 实例
     *
     * @return Retrofit实例
     */
    public Retrofit get() {
        // Responses are cached in an HttpCache folder under the app cache directory, capped at 10
        // MiB. If creating the Cache throws, cache stays null and the client is built without a
        // cache.
        File cacheDirectory = new File(MyApplication.getInst().getCacheDir().getAbsolutePath(), "HttpCache");
        Cache cache = null;
        try {
            cache = new Cache(cacheDirectory, 10 * 1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 为每个请求添加 uid 和 token 请求头
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder builder = original.newBuilder();
                // The request is rebuilt from the original with the uid and token headers set,
                // keeping its method, URL and body.
                Request request = initHeaders(builder).build();
                return chain.proceed(request);
            }
        };

        // Stetho is added as a network interceptor, so it sees each request after the header
        // interceptor has run.
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(headerInterceptor);

        OkHttpClient okHttpClient = okhttpBuilder.build();

        // Relative paths in ApiService resolve against API_SERVER, which is the host plus the api
        // prefix.
        return new Retrofit.Builder()
                .baseUrl(ApiConstant.API_SERVER)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    private Request.Builder initHeaders(Request.Builder builder) {
        // uid is an int turned into a string, so it is never empty and is always sent. The token
        // is left off whenever it is null or empty.
        return addHeader(addHeader(builder, "uid", "" + AccountManager.getInst().getUserId())
                , "token", AccountManager.getInst().getToken());
    }

    /**
     * Applies each map entry through the single-header overload, so empty entries are skipped; a
     * null or empty map leaves the builder untouched.
     */
    private Request.Builder addHeader(Request.Builder builder, Map<String, String> headerMap) {
        if (headerMap != null && !headerMap.isEmpty()) {
            for (String key : headerMap.keySet()) {
                addHeader(builder, key, headerMap.get(key));
            }
        }
        return builder;
    }

    /**
     * header replaces any existing value for that name rather than adding a duplicate. An empty
     * key or value returns the builder unchanged.
     */
    private Request.Builder addHeader(Request.Builder builder, String key, String value) {
        return (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) ?
                builder.header(key, value) : builder;
    }

    private void logRequest(final Request request) {
        if (request == null && !LogUtil.DEBUG) {
            return;
        }
        // The log text is built and written on an io thread.
        rx.Observable.just(request).observeOn(Schedulers.io()).subscribe(new Action1<Request>() {
            @Override
            public void call(Request request) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("--------------------request data start-------------------");
                stringBuilder.append("\nmethod = " + request.method());
                stringBuilder.append("\nurl = " + request.url());

                final Headers headers = request.headers();

                if (headers != null && !TextUtils.isEmpty(headers.toString()) && !TextUtils.isEmpty(headers.toString().trim())) {
                    // token 不写入日志
                    stringBuilder.append("\nheaders = " + headers.newBuilder().removeAll("token").build().toString().replace("\n", " , "));
                }
                stringBuilder.append("\n--------------------request data end-------------------");
                LogUtil.d(stringBuilder.toString());
            }
        });
    }
}
