/*
 * Declares the app's network calls as one interface. Each method returns an RxJava Observable that
 * emits a BaseResponse wrapping a typed payload, and EmptyEntity is used wherever no payload comes
 * back. Callers get an implementation elsewhere and subscribe to receive results. Parameter order
 * is part of the contract, because coordinates, paging values and runs of same-typed String
 * arguments appear in different orders from method to method.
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

import me.dorbenex.rescue.http.BaseResponse;

public interface ApiService {


    io.reactivex.Observable<BaseResponse<LastOrderEntity>> lastOrderGet();

    /**
     * This overloads the no-argument orderListGet below, which yields MsgOneEntity items instead.
     * Here size comes before page, the reverse of newsListGet and tiXianListGet.
     */
    io.reactivex.Observable<BaseResponse<List<OrderList>>> orderListGet(int size, int page, int driverStatus);

    io.reactivex.Observable<BaseResponse<EmptyEntity>> wxBindingSendPost(String phone);

    io.reactivex.Observable<BaseResponse<WxPhoneEntity>> wxPhoneBindingPost(String phone,
                                                      String code,
                                                      String openId,
                                                      String unionId,
                                                      String nickname);

    /**
     * Every identity field is a parameter of this one call whatever loginType is, so callers must
     * keep the seven arguments in exactly this order.
     */
    io.reactivex.Observable<BaseResponse<LoginTokenEntity>> loginTokenPost(int loginType,
                                                     String phone,
                                                     String code,
                                                     String openId,
                                                     String unionId,
                                                     String nickname,
                                                     String avatar);

    /**
     * Takes lat before lon, whereas the accept, arrive and submit-end calls take lon before lat.
     * Mixing these up passes the coordinates transposed without any compile error.
     */
    io.reactivex.Observable<BaseResponse<EmptyEntity>> orderClosePost(String orderId, double lat, double lon, String reason);

    /**
     * This has the same name as the paged orderListGet but takes no arguments and returns a list
     * of MsgOneEntity. The two are told apart only by their argument lists.
     */
    io.reactivex.Observable<BaseResponse<List<MsgOneEntity>>> orderListGet();



    /**
     * Unlike most calls here, the token is passed explicitly as the first argument, as it also is
     * in bindWxPost; emptyOrderPost takes it last.
     */
    io.reactivex.Observable<BaseResponse<BindPhoneEntity>> bindPhonePost(String token,
                                                   String phone,
                                                   String code,
                                                   String unionId,
                                                   String nickname);

    io.reactivex.Observable<BaseResponse<EmptyEntity>> bindWxPost(String token,
                                            String openId,
                                            String unionId);

    io.reactivex.Observable<BaseResponse<UserInfoEntity>> userInfoGet();

    /**
     * page comes before size here, as in tiXianListGet, which is the opposite of orderListGet.
     */
    io.reactivex.Observable<BaseResponse<List<NewsListEntity>>> newsListGet(int page, int size);

    io.reactivex.Observable<BaseResponse<InfoBackEntity>> infoBackGet();

    io.reactivex.Observable<BaseResponse<OrderDetailEntity>> orderDetailGet(String orderId);

    io.reactivex.Observable<BaseResponse<FinishOrderEntity>> lastFinishOrderGet();

    io.reactivex.Observable<BaseResponse<QiNiuEntity>> qiNiuGet();


    io.reactivex.Observable<BaseResponse<EmptyEntity>> feedbackPost(String content);

    io.reactivex.Observable<BaseResponse<EmptyEntity>> infoSubmitPost(String customerName,
                                                String customerPhone,
                                                String customerAddress);

    /**
     * lon is declared before lat, the same order as orderArrivePost and orderArriveSubmitEndPost.
     */
    io.reactivex.Observable<BaseResponse<EmptyEntity>> orderAcceptPost(String orderId,
                                                 double lon,
                                                 double lat);

    io.reactivex.Observable<BaseResponse<EmptyEntity>> orderArrivePost(String orderId,
                                                 double lon,
                                                 double lat);

    io.reactivex.Observable<BaseResponse<EmptyEntity>> orderArriveSubmitEndPost(String orderId,
                                                          double lon,
                                                          double lat);

    io.reactivex.Observable<BaseResponse<EmptyEntity>> supportFreePost(String orderId);

    /**
     * Coordinates are lon then lat, as in the other order-progress calls, followed by the image
     * URL and an int type.
     */
    io.reactivex.Observable<BaseResponse<EmptyEntity>> reserveImgPost(String orderId,
                                                double lon,
                                                double lat,
                                                String imgUrl,
                                                int type);

    io.reactivex.Observable<BaseResponse<EmptyEntity>> payForAnotherPost(String orderId);

    /**
     * Takes the same orderId argument as getPayPost but returns PayGetEtity rather than
     * WxPayEntity, so the two calls are not interchangeable.
     */
    io.reactivex.Observable<BaseResponse<PayGetEtity>> getPayGet(String orderId);

    io.reactivex.Observable<BaseResponse<WxPayEntity>> getPayPost(String orderId);

    io.reactivex.Observable<BaseResponse<EmptyEntity>> tiXianPost(String id);

    io.reactivex.Observable<BaseResponse<List<TiXianListEntity>>> tiXianListGet(int page, int size);

    io.reactivex.Observable<BaseResponse<TiXianEntity>> tiXianGet();

    /**
     * Takes lat before lon, as do startOrderPost and stopOrderPost.
     */
    io.reactivex.Observable<BaseResponse<EmptyEntity>> updateLocationPost(double lat, double lon);

    /**
     * Coordinates are declared int here, with lat before lon, so the double positions used by
     * other calls must be converted before they are passed.
     */
    io.reactivex.Observable<BaseResponse<EmptyEntity>> addServicePost(String orderId, int lat, int lon);

    io.reactivex.Observable<BaseResponse<EmptyEntity>> sendMessagePost(String content);

    io.reactivex.Observable<BaseResponse<EmptyEntity>> updateSbPost(String itemName);

    /**
     * Ten String parameters in a row, so the compiler cannot catch a swap. Note that phone is
     * second here but fourth in companyRegisterPost.
     */
    io.reactivex.Observable<BaseResponse<EmptyEntity>> driverRegisterPost(String name, String phone,
                                                         String cardId, String cardImg, String carIdImg,
                                                         String workImg, String address, String profession,
                                                         String phones, String sms);

    io.reactivex.Observable<BaseResponse<EmptyEntity>> companyRegisterPost(String name, String cardId,
                                                         String cardImg, String phone, String carIdImg,
                                                         String workImg, String bankName,
                                                         String sms);

    io.reactivex.Observable<BaseResponse<EmptyEntity>> emptyOrderPost(String name, String cardId,
                                                String cardImg, String token);

    io.reactivex.Observable<BaseResponse<EmptyEntity>> startOrderPost(double lat, double lon);

    io.reactivex.Observable<BaseResponse<EmptyEntity>> stopOrderPost(double lat, double lon);

    io.reactivex.Observable<BaseResponse<EmptyEntity>> picSinglePost(String orderId, String pickPic);

    /**
     * uploadStartPost and uploadEndPost share the key, bucket, region and path parameters, which
     * match UploadInfo's fields, so one UploadInfo can supply both calls.
     */
    io.reactivex.Observable<BaseResponse<EmptyEntity>> uploadStartPost(String key, String bucket, String region, String path);

    io.reactivex.Observable<BaseResponse<EmptyEntity>> uploadEndPost(String key, String bucket, String region, String path);

    /**
     * Pairs an upload key with a signature string and takes no bucket, region or path.
     */
    io.reactivex.Observable<BaseResponse<EmptyEntity>> uploadSignaturePost(String key, String signature);
}
