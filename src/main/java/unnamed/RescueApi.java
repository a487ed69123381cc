/*
 * Declares HTTP endpoints for a Retrofit client: each method binds a relative path to a request
 * built from its arguments and returns an RxJava Observable of a BaseResponse wrapping the parsed
 * entity. FormUrlEncoded POST methods send each Field argument as a form key, and GET methods add
 * each Query argument to the URL. No request runs until the Observable is subscribed. Many order
 * calls pass order_id with lng and lat, typed double in some methods and String in others.
 */
package unnamed;

import com.dorbenex.rescue.entity.BindPhoneEntity;
import com.dorbenex.rescue.entity.EmptyEntity;
import com.dorbenex.rescue.entity.FinishOrderEntity;
import com.dorbenex.rescue.entity.InfoBackEntity;
import com.dorbenex.rescue.entity.LastOrderEntity;
import com.dorbenex.rescue.entity.LoginTokenEntity;
import com.dorbenex.rescue.entity.NewsListEntity;
import com.dorbenex.rescue.entity.OrderDetailEntity;
import com.dorbenex.rescue.entity.OrderList;
import com.dorbenex.rescue.entity.PayGetEtity;
import com.dorbenex.rescue.entity.QiNiuEntity;
import com.dorbenex.rescue.entity.TiXianEntity;
import com.dorbenex.rescue.entity.TiXianListEntity;
import com.dorbenex.rescue.entity.UserInfoEntity;
import com.dorbenex.rescue.entity.WxPayEntity;
import com.dorbenex.rescue.entity.WxPhoneEntity;
import com.dorbenex.rescue.service.bean.MsgOneEntity;

import java.util.List;

import io.reactivex.Observable;
import me.dorbenex.rescue.http.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RescueApi {

    /**
     * Ints are form-encoded as decimal text, so dk=1 and aw=0 go out as dk=1&aw=0 beside order_id.
     */
    @FormUrlEncoded
    @POST("v2/order/service-plus")
    Observable<BaseResponse<EmptyEntity>> addServicePost(@Field("order_id") String orderId,
                                                      @Field("dk") int dk,
                                                      @Field("aw") int aw);
    /**
     * Uses the same v2/auth/get-bind path and the same five keys as wxPhoneBindingPost, and parses
     * the body into a different entity; the wxUrl argument is sent under wx_img.
     */
    @FormUrlEncoded
    @POST("v2/auth/get-bind")
    Observable<BaseResponse<BindPhoneEntity>> bindPhonePost(@Field("wx_openid") String wxOpenid,
                                                         @Field("wx_unionid") String wxUnionid,
                                                         @Field("mobile") String mobile,
                                                         @Field("code") String code,
                                                         @Field("wx_img") String wxUrl);

    /**
     * Sends the wx_openid, wx_unionid and wx_img keys of the get-bind calls to a user path,
     * without mobile or code.
     */
    @FormUrlEncoded
    @POST("v2/user/wx-bind")
    Observable<BaseResponse<EmptyEntity>> bindWxPost(@Field("wx_openid") String wxOpenid,
                                                  @Field("wx_unionid") String wxUnionid,
                                                  @Field("wx_img") String wxImg);

    /**
     * All eight parameters are Strings, so swapping two arguments at a call site still compiles
     * but sends the values under each other's keys.
     */
    @FormUrlEncoded
    @POST("v2/user/company-register-submit")
    Observable<BaseResponse<EmptyEntity>> companyRegisterPost(@Field("company_name") String companyName,
                                                           @Field("company_num") String companyNum,
                                                           @Field("license_pic") String licensePic,
                                                           @Field("idcard1") String idcard1,
                                                           @Field("idcard2") String idcard2,
                                                           @Field("opening_permit") String openingPermit,
                                                           @Field("bank_num") String bankNum,
                                                           @Field("bank") String bank);

    /**
     * Ten same-typed String fields: argument order alone decides the key, and the bandCard
     * argument goes out as band_card, not bank_num.
     */
    @FormUrlEncoded
    @POST("v2/user/driver-register-submit")
    Observable<BaseResponse<EmptyEntity>> driverRegisterPost(@Field("idcard1") String idcard1,
                                                          @Field("idcard2") String idcard2,
                                                          @Field("driver_card") String driverCard,
                                                          @Field("bx") String bx,
                                                          @Field("car") String car,
                                                          @Field("self") String self,
                                                          @Field("band_card") String bandCard,
                                                          @Field("bank_num") String bankNum,
                                                          @Field("bank") String bank,
                                                          @Field("name") String name);

    /**
     * Here lng and lat are Strings, so the caller's own formatting is sent as is; for example,
     * "116.40" keeps its trailing zero, unlike in the double-typed order calls.
     */
    @FormUrlEncoded
    @POST("v2/order/empty-order")
    Observable<BaseResponse<EmptyEntity>> emptyOrderPost(@Field("order_id") String orderId, @Field("lng") String lng,
                                                      @Field("lat") String lat,@Field("img") String img);


    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("v2/user/feedback")
    Observable<BaseResponse<EmptyEntity>> feedbackPost(@Field("feedback") String feedback);

    /**
     * The order id travels in the query string, as in v2/order/get-pay-stat?order_id=42, not in a
     * body.
     */
    @GET("v2/order/get-pay-stat")
    Observable<BaseResponse<PayGetEtity>> getPayGet(@Query("order_id") String orderId);

    /**
     * The amount is a String, so text such as "10.00" is posted exactly as given.
     */
    @FormUrlEncoded
    @POST("v2/user/get-pay-charge")
    Observable<BaseResponse<WxPayEntity>> getPayPost(@Field("amount") String amount);

    /**
     * Takes no arguments, so it sends a bare GET to the path.
     */
    @GET("v2/user/info-back")
    Observable<BaseResponse<InfoBackEntity>> infoBackGet();


    /**
     * The serviceType argument is sent under service_type; name and license keep their own names.
     */
    @FormUrlEncoded
    @POST("v2/user/info-submit")
    Observable<BaseResponse<EmptyEntity>> infoSubmitPost(@Field("name") String name,
                                                      @Field("license") String license,
                                                      @Field("service_type") String serviceType);

    /**
     * Neither this nor lastOrderGet takes arguments; they differ only in path and in the entity
     * parsed from the body.
     */
    @GET("v2/user/last-finish-order")
    Observable<BaseResponse<FinishOrderEntity>> lastFinishOrderGet();

    @GET("v2/user/last-order")
    Observable<BaseResponse<LastOrderEntity>> lastOrderGet();


    /**
     * Seven fields, with type the only int. Retrofit leaves out a Field whose value is null, so a
     * caller without a wx_openid can pass null and that key is absent from the body.
     */
    @FormUrlEncoded
    @POST("v2/auth/get-access-token")
    Observable<BaseResponse<LoginTokenEntity>> loginTokenPost(@Field("type") int type,
                                                           @Field("username") String username,
                                                           @Field("password") String password,
                                                           @Field("code") String code,
                                                           @Field("getui_cid") String getuiCid,
                                                           @Field("wx_openid") String openid,
                                                           @Field("wx_unionid") String unionid);

    /**
     * With page=2 and perPage=10 this requests v2/user/gonggao-list?page=2&per-page=10, and the
     * body is parsed into a list.
     */
    @GET("v2/user/gonggao-list")
    Observable<BaseResponse<List<NewsListEntity>>> newsListGet(@Query("page") int page, @Query("per-page") int perPage);

    /**
     * 确认订单接口
     */
    @FormUrlEncoded
    @POST("v2/order/acceptance")
    Observable<BaseResponse<EmptyEntity>> orderAcceptPost(@Field("order_id") String orderId, @Field("lng") double lng, @Field("lat") double lat);

    /**
     * 到达目的地接口
     */
    @FormUrlEncoded
    @POST("v2/order/arrive")
    Observable<BaseResponse<EmptyEntity>> orderArrivePost(@Field("order_id") String orderId, @Field("lng") double lng, @Field("lat") double lat);

    /**
     * 拖车到达目的地提交接口
     */
    @FormUrlEncoded
    @POST("v2/order/tuoche-arrive-submit")
    Observable<BaseResponse<EmptyEntity>> orderArriveSubmitEndPost(@Field("order_id") String orderId, @Field("lng") double lng, @Field("lat") double lat);


    /**
     * 结束订单接口
     */
    @FormUrlEncoded
    @POST("v2/order/close-order")
    Observable<BaseResponse<EmptyEntity>> orderClosePost(@Field("order_id") String id, @Field("lng") double lng, @Field("lat") double lat,@Field("type") String type);

    /**
     * 订单详情接口
     */
    @GET("v2/order/detail")
    Observable<BaseResponse<OrderDetailEntity>> orderDetailGet(@Query("id") String id);



    /**
     * This no-argument overload of orderListGet hits accept-order-list and parses MsgOneEntity
     * items, not the history list of the three-int overload.
     */
    @GET("v2/order/accept-order-list")
    Observable<BaseResponse<List<MsgOneEntity>>> orderListGet();

    /**
     * Type, page and per-page are all ints sent as query parameters to history-list.
     */
    @GET("v2/order/history-list")
    Observable<BaseResponse<List<OrderList>>> orderListGet(@Query("type") int type, @Query("page") int page,@Query("per-page") int perPage);

    /**
     * Posts only order_id; supportFreePost and updateSbPost have the same shape on other paths.
     */
    @FormUrlEncoded
    @POST("v2/order/pay-for-another")
    Observable<BaseResponse<EmptyEntity>> payForAnotherPost(@Field("order_id") String orderId);

    /**
     * Sends one img value for an order without any position, unlike reserveImgPost.
     */
    @FormUrlEncoded
    @POST("v2/order/upload-pic-single")
    Observable<BaseResponse<EmptyEntity>> picSinglePost(@Field("order_id") String orderId,@Field("img") String img);


    @GET("v2/qiniu/get-token")
    Observable<BaseResponse<QiNiuEntity>> qiNiuGet();

    /**
     * Combines double lng and lat with a String img and an int type; each double is sent in its
     * decimal text form.
     */
    @FormUrlEncoded
    @POST("v2/order/img")
    Observable<BaseResponse<EmptyEntity>> reserveImgPost(@Field("order_id") String orderId, @Field("lng") double lng, @Field("lat") double lat, @Field("img") String img, @Field("type") int type);


    /**
     * Posts just mobile to v2/auth/message, while wxBindingSendPost posts the same single field to
     * v2/auth/send-message.
     */
    @FormUrlEncoded
    @POST("v2/auth/message")
    Observable<BaseResponse<EmptyEntity>> sendMessagePost(@Field("mobile") String mobile);

    /**
     * Takes only a position and no order id; stopOrderPost sends the same two doubles to
     * stop-work.
     */
    @FormUrlEncoded
    @POST("v2/user/start-work")
    Observable<BaseResponse<EmptyEntity>> startOrderPost(@Field("lng") double lng, @Field("lat") double lat);

    @FormUrlEncoded
    @POST("v2/user/stop-work")
    Observable<BaseResponse<EmptyEntity>> stopOrderPost(@Field("lng") double lng, @Field("lat") double lat);

    @FormUrlEncoded
    @POST("v2/order/get-support-free")
    Observable<BaseResponse<EmptyEntity>> supportFreePost(@Field("order_id") String orderId);

    /**
     * Parameterless GET parsed into TiXianEntity; tiXianPost submits an amount to a neighbouring
     * path.
     */
    @GET("v2/user/tixian")
    Observable<BaseResponse<TiXianEntity>> tiXianGet();


    /**
     * Paged like newsListGet, with the same page and per-page query keys, but under the order
     * path.
     */
    @GET("v2/order/tixian-list")
    Observable<BaseResponse<List<TiXianListEntity>>> tiXianListGet(@Query("page") int page, @Query("per-page") int perPage);

    /**
     * The amount is posted as the caller's String, with no numeric conversion.
     */
    @FormUrlEncoded
    @POST("v2/user/tixian-submit")
    Observable<BaseResponse<EmptyEntity>> tiXianPost(@Field("amount") String amount);


    /**
     * Posts the same two doubles as startOrderPost, but to update-status.
     */
    @FormUrlEncoded
    @POST("v2/user/update-status")
    Observable<BaseResponse<EmptyEntity>> updateLocationPost(@Field("lng") double lng, @Field("lat") double lat);

    @FormUrlEncoded
    @POST("v2/order/update-change-sb")
    Observable<BaseResponse<EmptyEntity>> updateSbPost(@Field("order_id") String orderId);

    /**
     * Same four String fields as uploadStartPost, sent to upload-end; pics is one field, so
     * whatever String the caller passes goes out as a single value.
     */
    @FormUrlEncoded
    @POST("v2/order/upload-end")
    Observable<BaseResponse<EmptyEntity>> uploadEndPost(@Field("order_id") String orderId, @Field("lng") String lng,
                                                     @Field("lat") String lat,@Field("pics") String pics);

    @FormUrlEncoded
    @POST("v2/order/upload-signature")
    Observable<BaseResponse<EmptyEntity>> uploadSignaturePost(@Field("order_id") String orderId,@Field("pics") String pics);


    /**
     * Mirrors uploadEndPost on upload-start; lng and lat are Strings here too.
     */
    @FormUrlEncoded
    @POST("v2/order/upload-start")
    Observable<BaseResponse<EmptyEntity>> uploadStartPost(@Field("order_id") String orderId, @Field("lng") String lng,
                                                       @Field("lat") String lat,@Field("pics") String pics);

    @GET("v2/user/user-info")
    Observable<BaseResponse<UserInfoEntity>> userInfoGet();

    /**
     * Shares the single mobile field with sendMessagePost; only the path differs.
     */
    @FormUrlEncoded
    @POST("v2/auth/send-message")
    Observable<BaseResponse<EmptyEntity>> wxBindingSendPost(@Field("mobile") String mobile);

    /**
     * Sends the same request as bindPhonePost; the two differ only in parsing the body into
     * WxPhoneEntity instead of BindPhoneEntity.
     */
    @FormUrlEncoded
    @POST("v2/auth/get-bind")
    Observable<BaseResponse<WxPhoneEntity>> wxPhoneBindingPost(@Field("wx_openid") String wxOpenid,
                                                            @Field("wx_unionid") String wxUnionid,
                                                            @Field("mobile") String mobile,
                                                            @Field("code") String code,
                                                            @Field("wx_img") String wxUrl);
}
