/*
 * Builds API interfaces from one shared Retrofit instance and supplies the transformer that turns
 * a BaseResponse stream into its data.
 */
package com.quamero.charge.util.network;

import com.quamero.charge.data.api.ApiService;
import com.quamero.charge.data.model.BaseResponse;
import com.quamero.charge.util.ui.ToastUtil;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络请求控制
 */
public class RequestHandler {

    private static Retrofit mRetrofit;

    static {
        // The instance is built once, when this class is first used. User headers still stay
        // current because RetrofitFactory's interceptor reads them on every request.
        if (mRetrofit == null) {
            mRetrofit = RetrofitFactory.getInst().get();
        }
    }

    /**
     * 获取ApiService
     *
     * @return ApiService
     */
    public static ApiService getApi() {
        return mRetrofit.create(ApiService.class);
    }

    /**
     * 创建指定的接口服务
     *
     * @param service 接口类
     * @return 接口服务实例
     */
    public static <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * 统一返回后对结果项进行处理
     *
     * @param <T> 泛型
     * @return 转化器
     */
    public static <T> Observable.Transformer<BaseResponse<T>, T> getTransformer() {
        // Despite the name, this variant delivers results on an io thread; ioMainTransformer is
        // the one that delivers on the main thread.
        return getTransformer(Schedulers.io());
    }

    public static <T> Observable.Transformer<BaseResponse<T>, T> ioMainTransformer() {
        return getTransformer(AndroidSchedulers.mainThread());
    }

    private static <T> Observable.Transformer<BaseResponse<T>, T> getTransformer(final Scheduler scheduler) {
        return new Observable.Transformer<BaseResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseResponse<T>> tObservable) {
                // Subscription always happens on io; only the delivery thread passed in varies.
                return tObservable.subscribeOn(Schedulers.io()).map(new Func1<BaseResponse<T>, T>() {
                    @Override
                    public T call(BaseResponse<T> response) {
                        T result = null;

                        // Only result code 1 counts as success. Any other code toasts the server
                        // message and emits null, so RequestAction runs onNullResponse instead of
                        // response.
                        if (1 != response.getResultCode()) {
                            ToastUtil.show(response.getResultMessage());
                        } else {
                            result = response.getData();
                        }
                        return result;
                    }
                }).observeOn(scheduler);
            }
        };
    }
}
