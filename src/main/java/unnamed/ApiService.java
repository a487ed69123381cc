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

/**
 * Coordinate order is not uniform here, so check each signature before passing latitude and
 * longitude.
 */
public interface ApiService {


    io.reactivex.z<BaseResponse<LastOrderEntity>> lastOrderGet();

    /**
     * Arguments are size then page, the reverse of newsListGet and tiXianListGet.
     */
    io.reactivex.z<BaseResponse<List<OrderList>>> orderListGet(int size, int page, int driverStatus);

    io.reactivex.z<BaseResponse<EmptyEntity>> wxBindingSendPost(String phone);

    /**
     * The five strings share one type, so swapping two of them still compiles; keep this order.
     */
    io.reactivex.z<BaseResponse<WxPhoneEntity>> wxPhoneBindingPost(String phone,
                                                      String code,
                                                      String openId,
                                                      String unionId,
                                                      String nickname);

    /**
     * The seven arguments are positional and mostly strings, so a misordered call still compiles.
     */
    io.reactivex.z<BaseResponse<LoginTokenEntity>> loginTokenPost(int loginType,
                                                     String phone,
                                                     String code,
                                                     String openId,
                                                     String unionId,
                                                     String nickname,
                                                     String avatar);

    /**
     * Takes lat before lon, while the accept, arrive and arrive-end calls take lon before lat.
     */
    io.reactivex.z<BaseResponse<EmptyEntity>> orderClosePost(String orderId, double lat, double lon, String reason);

    /**
     * Same name as the paged orderListGet but with no arguments, and it returns MsgOneEntity items
     * rather than OrderList.
     */
    io.reactivex.z<BaseResponse<List<MsgOneEntity>>> orderListGet();



    /**
     * Takes the token as an explicit argument, unlike most calls here.
     */
    io.reactivex.z<BaseResponse<BindPhoneEntity>> bindPhonePost(String token,
                                                   String phone,
                                                   String code,
                                                   String unionId,
                                                   String nickname);

    io.reactivex.z<BaseResponse<EmptyEntity>> bindWxPost(String token,
                                            String openId,
                                            String unionId);

    io.reactivex.z<BaseResponse<UserInfoEntity>> userInfoGet();

    io.reactivex.z<BaseResponse<List<NewsListEntity>>> newsListGet(int page, int size);

    io.reactivex.z<BaseResponse<InfoBackEntity>> infoBackGet();

    io.reactivex.z<BaseResponse<OrderDetailEntity>> orderDetailGet(String orderId);

    io.reactivex.z<BaseResponse<FinishOrderEntity>> lastFinishOrderGet();

    io.reactivex.z<BaseResponse<QiNiuEntity>> qiNiuGet();


    io.reactivex.z<BaseResponse<EmptyEntity>> feedbackPost(String content);

    io.reactivex.z<BaseResponse<EmptyEntity>> infoSubmitPost(String customerName,
                                                String customerPhone,
                                                String customerAddress);

    /**
     * Takes lon before lat, the reverse of orderClosePost and updateLocationPost.
     */
    io.reactivex.z<BaseResponse<EmptyEntity>> orderAcceptPost(String orderId,
                                                 double lon,
                                                 double lat);

    io.reactivex.z<BaseResponse<EmptyEntity>> orderArrivePost(String orderId,
                                                 double lon,
                                                 double lat);

    io.reactivex.z<BaseResponse<EmptyEntity>> orderArriveSubmitEndPost(String orderId,
                                                          double lon,
                                                          double lat);

    io.reactivex.z<BaseResponse<EmptyEntity>> supportFreePost(String orderId);

    io.reactivex.z<BaseResponse<EmptyEntity>> reserveImgPost(String orderId,
                                                double lon,
                                                double lat,
                                                String imgUrl,
                                                int type);

    io.reactivex.z<BaseResponse<EmptyEntity>> payForAnotherPost(String orderId);

    /**
     * Same orderId argument as getPayPost but a different result type; pick by the entity needed.
     */
    io.reactivex.z<BaseResponse<PayGetEtity>> getPayGet(String orderId);

    io.reactivex.z<BaseResponse<WxPayEntity>> getPayPost(String orderId);

    io.reactivex.z<BaseResponse<EmptyEntity>> tiXianPost(String id);

    io.reactivex.z<BaseResponse<List<TiXianListEntity>>> tiXianListGet(int page, int size);

    io.reactivex.z<BaseResponse<TiXianEntity>> tiXianGet();

    io.reactivex.z<BaseResponse<EmptyEntity>> updateLocationPost(double lat, double lon);

    /**
     * Coordinates are int here, so a double must be cast and loses its fraction, e.g. 31.23
     * becomes 31.
     */
    io.reactivex.z<BaseResponse<EmptyEntity>> addServicePost(String orderId, int lat, int lon);

    io.reactivex.z<BaseResponse<EmptyEntity>> sendMessagePost(String content);

    io.reactivex.z<BaseResponse<EmptyEntity>> updateSbPost(String itemName);

    /**
     * Ten strings in a fixed order; phone and phones are separate arguments.
     */
    io.reactivex.z<BaseResponse<EmptyEntity>> driverRegisterPost(String name, String phone,
                                                         String cardId, String cardImg, String carIdImg,
                                                         String workImg, String address, String profession,
                                                         String phones, String sms);

    io.reactivex.z<BaseResponse<EmptyEntity>> companyRegisterPost(String name, String cardId,
                                                         String cardImg, String phone, String carIdImg,
                                                         String workImg, String bankName,
                                                         String sms);

    io.reactivex.z<BaseResponse<EmptyEntity>> emptyOrderPost(String name, String cardId,
                                                String cardImg, String token);

    /**
     * Takes lat before lon, as stopOrderPost does.
     */
    io.reactivex.z<BaseResponse<EmptyEntity>> startOrderPost(double lat, double lon);

    io.reactivex.z<BaseResponse<EmptyEntity>> stopOrderPost(double lat, double lon);

    io.reactivex.z<BaseResponse<EmptyEntity>> picSinglePost(String orderId, String pickPic);

    /**
     * Same parameters as uploadEndPost; only the method chosen marks the start or the end.
     */
    io.reactivex.z<BaseResponse<EmptyEntity>> uploadStartPost(String key, String bucket, String region, String path);

    io.reactivex.z<BaseResponse<EmptyEntity>> uploadEndPost(String key, String bucket, String region, String path);

    io.reactivex.z<BaseResponse<EmptyEntity>> uploadSignaturePost(String key, String signature);
}
