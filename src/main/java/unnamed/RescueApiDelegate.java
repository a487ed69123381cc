/*
 * Forwards every ApiService call unchanged to one RescueApi, held in a single process-wide
 * delegate that is created lazily. getInstance builds that delegate on its first call, using
 * double-checked locking on the class together with the volatile field. Later calls return the
 * same delegate and ignore the api they pass. destroyInstance clears the field, so the next
 * getInstance wraps whatever api it is given then. Each override passes its arguments in the same
 * order and returns the RescueApi Observable as is, adding no threading, caching or error
 * handling.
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

public class RescueApiDelegate implements ApiService {
    /**
     * The only collaborator; it is assigned once in the constructor and read by every forwarding
     * method.
     */
    private RescueApi api;
    /**
     * Private, so a delegate can only be obtained through getInstance.
     */
    private RescueApiDelegate(RescueApi api){
        this.api = api;
    }
    /**
     * Clears the shared reference without taking the lock. Delegates already handed out keep
     * forwarding to their old api; only later getInstance calls get a new delegate.
     */
    public static void destroyInstance(){
        instance = null;
    }
    /**
     * Volatile so that a thread reading a non-null value in the unlocked first check also sees the
     * api field set by the constructor.
     */
    private static volatile RescueApiDelegate instance = null;
    public static RescueApiDelegate getInstance(RescueApi api){
        // This check lets calls skip the lock once a delegate exists.
        if(instance == null){
            synchronized (RescueApiDelegate.class){
                // Rechecked under the lock so that two threads that both saw null create only one
                // delegate; the second thread receives the first one's delegate and its api.
                if(instance == null){
                    // For example, getInstance(a) followed by getInstance(b) returns a delegate
                    // wrapping a. After destroyInstance, getInstance(b) wraps b.
                    instance = new RescueApiDelegate(api);
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> addServicePost(String token, int id, int cancelFlag) {
        // Nothing is validated here: null tokens and any id or cancelFlag value go through to the
        // api as given.
        return api.addServicePost(token, id, cancelFlag);
    }

    @Override
    public Observable<BaseResponse<BindPhoneEntity>> bindPhonePost(String token, String uid, String verCode, String mobile, String code) {
        return api.bindPhonePost(token, uid, verCode, mobile, code);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> bindWxPost(String s, String s1, String s2) {
        // The three strings are positional, so callers must supply them in the order the api
        // method expects.
        return api.bindWxPost(s, s1, s2);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> companyRegisterPost(String mobile, String code, String staffMobile, String staffCode, String workImage, String signImage, String orgmanName, String bdmMobile) {
        return api.companyRegisterPost(mobile, code, staffMobile, staffCode, workImage, signImage, orgmanName, bdmMobile);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> driverRegisterPost(String department, String mobile, String code, String licNo, String facePic, String licPic, String licFon, String licBak, String freContact, String idNo) {
        return api.driverRegisterPost(department, mobile, code, licNo, facePic, licPic, licFon, licBak, freContact, idNo);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> emptyOrderPost(String token, String orderNo, String type, String imageId) {
        return api.emptyOrderPost(token, orderNo, type, imageId);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> feedbackPost(String content) {
        return api.feedbackPost(content);
    }

    @Override
    public Observable<BaseResponse<PayGetEtity>> getPayGet(String token) {
        return api.getPayGet(token);
    }

    @Override
    public Observable<BaseResponse<WxPayEntity>> getPayPost(String payType) {
        return api.getPayPost(payType);
    }

    @Override
    public Observable<BaseResponse<InfoBackEntity>> infoBackGet() {
        return api.infoBackGet();
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> infoSubmitPost(String templateUrl, String type, String documentId) {
        return api.infoSubmitPost(templateUrl, type, documentId);
    }

    @Override
    public Observable<BaseResponse<FinishOrderEntity>> lastFinishOrderGet() {
        return api.lastFinishOrderGet();
    }

    @Override
    public Observable<BaseResponse<LastOrderEntity>> lastOrderGet() {
        return api.lastOrderGet();
    }

    /**
     * All seven values, including the leading int, are forwarded in their declared order with no
     * defaults applied.
     */
    @Override
    public Observable<BaseResponse<LoginTokenEntity>> loginTokenPost(int i, String mobile, String codeVer, String codeNo, String freContact, String rdmobile, String uniqueId) {
        return api.loginTokenPost(i, mobile, codeVer, codeNo, freContact, rdmobile, uniqueId);
    }

    /**
     * Page and size are passed through unchecked, so zero or negative values reach the api
     * unchanged.
     */
    @Override
    public Observable<BaseResponse<List<NewsListEntity>>> newsListGet(int page, int size) {
        return api.newsListGet(page, size);
    }

    /**
     * This group of order calls takes longitude before latitude, while startOrderPost,
     * stopOrderPost and updateLocationPost take latitude first; the delegate keeps each order, so
     * callers must follow each signature.
     */
    @Override
    public Observable<BaseResponse<EmptyEntity>> orderAcceptPost(String orderNo, double lon, double lat) {
        return api.orderAcceptPost(orderNo, lon, lat);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> orderArrivePost(String orderNo, double lon, double lat) {
        return api.orderArrivePost(orderNo, lon, lat);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> orderArriveSubmitEndPost(String orderNo, double lon, double lat) {
        return api.orderArriveSubmitEndPost(orderNo, lon, lat);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> orderClosePost(String orderNo, double lon, double lat, String content) {
        return api.orderClosePost(orderNo, lon, lat, content);
    }

    @Override
    public Observable<BaseResponse<OrderDetailEntity>> orderDetailGet(String orderNo) {
        return api.orderDetailGet(orderNo);
    }

    /**
     * This no-argument overload and the status/page/size overload at the end of the class call
     * different api methods; Java picks the one to run from the arguments.
     */
    @Override
    public Observable<BaseResponse<List<MsgOneEntity>>> orderListGet() {
        return api.orderListGet();
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> payForAnotherPost(String id) {
        return api.payForAnotherPost(id);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> picSinglePost(String toKen, String fileName) {
        // Both strings are forwarded as given; the file is identified only by name here, not
        // uploaded by this class.
        return api.picSinglePost(toKen, fileName);
    }

    @Override
    public Observable<BaseResponse<QiNiuEntity>> qiNiuGet() {
        return api.qiNiuGet();
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> reserveImgPost(String step, double lon, double lat, String imgIds, int type) {
        return api.reserveImgPost(step, lon, lat, imgIds, type);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> sendMessagePost(String id) {
        return api.sendMessagePost(id);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> startOrderPost(double latitude, double longitude) {
        // Latitude comes first here, the reverse of the order-progress calls above.
        return api.startOrderPost(latitude, longitude);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> stopOrderPost(double latitude, double longitude) {
        return api.stopOrderPost(latitude, longitude);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> supportFreePost(String uid) {
        return api.supportFreePost(uid);
    }

    @Override
    public Observable<BaseResponse<TiXianEntity>> tiXianGet() {
        return api.tiXianGet();
    }

    @Override
    public Observable<BaseResponse<List<TiXianListEntity>>> tiXianListGet(int page, int size) {
        return api.tiXianListGet(page, size);
    }

    /**
     * The amount stays a String and is never parsed, so formatting is left to the caller and the
     * api.
     */
    @Override
    public Observable<BaseResponse<EmptyEntity>> tiXianPost(String money) {
        return api.tiXianPost(money);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> updateLocationPost(double latitude, double longitude) {
        return api.updateLocationPost(latitude, longitude);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> updateSbPost(String s) {
        return api.updateSbPost(s);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> uploadEndPost(String orderNo, String images, String text, String type) {
        return api.uploadEndPost(orderNo, images, text, type);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> uploadSignaturePost(String orderNo, String images) {
        return api.uploadSignaturePost(orderNo, images);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> uploadStartPost(String orderNo, String images, String text, String type) {
        return api.uploadStartPost(orderNo, images, text, type);
    }

    @Override
    public Observable<BaseResponse<UserInfoEntity>> userInfoGet() {
        return api.userInfoGet();
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> wxBindingSendPost(String phone) {
        return api.wxBindingSendPost(phone);
    }

    @Override
    public Observable<BaseResponse<WxPhoneEntity>> wxPhoneBindingPost(String phone, String wxOpenId, String nickName, String avatarUrl, String freContact) {
        return api.wxPhoneBindingPost(phone, wxOpenId, nickName, avatarUrl, freContact);
    }

    /**
     * Status, page and size are forwarded unchecked, in the same order they are received.
     */
    @Override
    public Observable<BaseResponse<List<OrderList>>> orderListGet(int status, int page, int size) {
        return api.orderListGet(status, page, size);
    }
}
