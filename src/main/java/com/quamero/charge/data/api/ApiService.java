/*
 * Declares the server's REST endpoints as a Retrofit interface. RequestHandler.create builds an
 * implementation, and each call returns an RxJava Observable of BaseResponse wrapping the payload,
 * which callers such as GlobalService compose with RequestHandler.getTransformer before
 * subscribing. Nothing is sent until something subscribes. Path arguments fill the braces in the
 * relative URL, Query arguments are appended as URL parameters, and Body arguments are serialized
 * by the configured converter.
 */
package com.quamero.charge.data.api;

import com.quamero.charge.data.model.BaseResponse;
import com.quamero.charge.data.model.account.RegisterByMobileRequest;
import com.quamero.charge.data.model.account.UpdateUserInfoRequest;
import com.quamero.charge.data.model.account.UserBean;
import com.quamero.charge.data.model.account.UserLoginRequest;
import com.quamero.charge.data.model.account.UserLoginResponse;
import com.quamero.charge.data.model.charge.ChargeStatus;
import com.quamero.charge.data.model.charge.CreateCommentRequest;
import com.quamero.charge.data.model.charge.CreateReserveRequest;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.data.model.charge.FavoriteElectricPile;
import com.quamero.charge.data.model.charge.LastCharge;
import com.quamero.charge.data.model.charge.MyChargeOrder;
import com.quamero.charge.data.model.charge.MyResverse;
import com.quamero.charge.data.model.charge.PileComment;
import com.quamero.charge.data.model.more.BaseConfig;
import com.quamero.charge.data.model.more.CarBrand;
import com.quamero.charge.data.model.more.FeedbackRequest;
import com.quamero.charge.data.model.more.FeedbackResponse;
import com.quamero.charge.data.model.more.MyMessage;
import com.quamero.charge.data.model.more.QuestionGroup;
import com.quamero.charge.data.model.pay.MyWalletResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {


    //----- 账户信息 -----

    // 用户登录 / 获取当前用户信息
    @POST("UserLogin")
    Observable<BaseResponse<UserLoginResponse>> UserLogin(@Body UserLoginRequest request);

    /**
     * Fetches one user by id, e.g. GetUser(42) requests GetUser/42; GlobalService.refreshUser
     * calls it only with a non-zero id and stores the result in AccountManager.
     */
    @GET("GetUser/{uid}")
    Observable<BaseResponse<UserBean>> GetUser(@Path("uid") int uid);

    // 发送验证码
    @GET("SendCode/{mobile}")
    Observable<BaseResponse<String>> SendCode(@Path("mobile") String mobile);

    // 用户注册
    @POST("RegisterByMobile")
    Observable<BaseResponse<UserLoginResponse>> RegisterByMobile(@Body RegisterByMobileRequest request);

    // 更新用户信息
    @POST("UpdateUserInfo")
    Observable<BaseResponse<String>> UpdateUserInfo(@Body UpdateUserInfoRequest request);

    //----- 电桩信息 -----

    // 获取电桩列表
    @GET("GetElectricPiles")
    Observable<BaseResponse<List<ElectricPile>>> GetElectricPiles(@Query("searchKey") String searchKey,
                                                                  @Query("mylat") double myLat,
                                                                  @Query("mylng") double myLng,
                                                                  @Query("distinct") int distance,
                                                                  @Query("epTypeID") int epTypeID);

    /**
     * Overload of the same endpoint that sends only searchKey, so the location, distance and type
     * parameters are absent from the URL rather than sent as zero; e.g. "abc" gives
     * GetElectricPiles?searchKey=abc. Retrofit drops a null searchKey, which leaves no parameters
     * at all.
     */
    @GET("GetElectricPiles")
    Observable<BaseResponse<List<ElectricPile>>> GetElectricPiles(@Query("searchKey") String searchKey);

    // 获取电桩
    @GET("GetElectricPile/{id}")
    Observable<BaseResponse<String>> GetElectricPile(@Path("id") int id);

    // 根据编号获取电桩
    @GET("GetElectricPileByNo/{No}")
    Observable<BaseResponse<ElectricPile>> GetElectricPileByNo(@Path("No") int No);

    // 获取电桩的评论
    @GET("GetComments/{epid}")
    Observable<BaseResponse<List<PileComment>>> GetComments(@Path("epid") int epid);

    // 评论
    @POST("CreateComment/{uid}")
    Observable<BaseResponse<String>> CreateComment(@Path("uid") int uid, @Body CreateCommentRequest request);

    // 收藏电桩
    @GET("AddFavorite/{uid}/{ElectricPileID}")
    Observable<BaseResponse<String>> AddFavorite(@Path("uid") int uid, @Path("ElectricPileID") int ElectricPileID);

    /**
     * Undoes AddFavorite with the same two path segments, user id then pile id; e.g.
     * RemoveFavorite(5, 17) requests RemoveFavorite/5/17. Both return only a String payload, so
     * the updated list comes only from MyFavorite.
     */
    @GET("RemoveFavorite/{uid}/{ElectricPileID}")
    Observable<BaseResponse<String>> RemoveFavorite(@Path("uid") int uid, @Path("ElectricPileID") int ElectricPileID);

    // 我的收藏
    @GET("MyFavorite/{uid}")
    Observable<BaseResponse<List<FavoriteElectricPile>>> MyFavorite(@Path("uid") int uid);

    // 创建预约
    @POST("CreateReserve/{uid}")
    Observable<BaseResponse<String>> CreateReserve(@Path("uid") int uid, @Body CreateReserveRequest request);

    // 充电
    @GET("StartCharge/{uid}/{no}/{mins}")
    Observable<BaseResponse<String>> StartCharge(@Path("uid") int uid, @Path("no") int no, @Path("mins") int mins);

    // 我的钱包
    @GET("MyWallet/{uid}")
    Observable<BaseResponse<MyWalletResponse>> MyWallet(@Path("uid") int uid);

    // 查询充电状态
    @GET("GetChargeStatus/{uid}/{orderno}")
    Observable<BaseResponse<ChargeStatus>> GetChargeStatus(@Path("uid") int uid, @Path("orderno") String orderno);

    // 我的预约
    @GET("GetMyReserve/{uid}")
    Observable<BaseResponse<List<MyResverse>>> GetMyReserve(@Path("uid") int uid);

    // 我的充电
    @GET("GetMyCharges/{uid}")
    Observable<BaseResponse<List<MyChargeOrder>>> GetMyCharges(@Path("uid") int uid);

    // 我的消息
    @GET("GetMyMessages/{uid}")
    Observable<BaseResponse<List<MyMessage>>> GetMyMessages(@Path("uid") int uid);

    // 查询车型
    @GET("GetCarBrands")
    Observable<BaseResponse<List<CarBrand>>> GetCarBrands();

    // 查询基础信息
    @GET("GetBaseConfig")
    Observable<BaseResponse<BaseConfig>> GetBaseConfig();

    // 设置消息已读
    @POST("SetMessageRead/{uid}/{msgid}")
    Observable<BaseResponse<String>> SetMessageRead(@Path("uid") int uid, @Path("msgid") int msgId);

    // 反馈
    @POST("CreateFeedback")
    Observable<BaseResponse<FeedbackResponse>> CreateFeedback(@Body FeedbackRequest request);

    // 帮助中心
    @GET("GetQuestions")
    Observable<BaseResponse<List<QuestionGroup>>> GetQuestions();

    // 获取上次充电后获取到的信息
    @GET("GetLastCharge/{uid}")
    Observable<BaseResponse<LastCharge>> GetLastCharge(@Path("uid") int uid);

    // 结束充电
    @GET("EndCharge/{uid}/{no}")
    Observable<BaseResponse<String>> EndCharge(@Path("uid") int uid, @Path("no") String no);

    // 支付
    @GET("Pay/{PayType}/{uid}/{Amount}")
    Observable<BaseResponse<String>> Pay(@Path("PayType") int PayType, @Path("uid") int uid, @Path("Amount") int Amount);


}
