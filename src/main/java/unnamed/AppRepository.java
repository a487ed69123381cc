/*
 * Puts the remote API and the local session store behind one object that implements both
 * interfaces, so a view model keeps a single reference for network calls and stored state. No
 * method caches, retries, checks isOk or changes threads. The instance is a process-wide singleton
 * whose delegates are fixed by the first getInstance call. destroyInstance clears it so a later
 * call can wire in new ones.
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

/**
 * The single data source of the view models: every ApiService call goes to the remote side
 * (RescueApiDelegate over Retrofit) and every SessionStore call to the local side
 * (SharedSessionStore), unchanged and in the same argument order.
 */
public class AppRepository implements ApiService, SessionStore {

    /**
     * Volatile so a thread that skips the lock in getInstance still sees a fully constructed
     * object.
     */
    private static volatile AppRepository instance;

    /**
     * Serves every Observable-returning method.
     */
    private final ApiService remote;

    /**
     * Serves every token, flag, photo and coordinate getter and setter.
     */
    private final SessionStore local;

    /**
     * Private, so getInstance is the only way to build one.
     */
    private AppRepository(ApiService remote, SessionStore local) {
        this.remote = remote;
        this.local = local;
    }

    /**
     * The arguments are used only when no instance exists yet; later calls return that one.
     */
    public static AppRepository getInstance(ApiService remote, SessionStore local) {
        // Double-checked: the unlocked read keeps later calls cheap, and the second check inside
        // the lock stops two first callers from each creating an instance.
        if (instance == null) {
            synchronized (AppRepository.class) {
                if (instance == null) {
                    instance = new AppRepository(remote, local);
                }
            }
        }
        return instance;
    }

    /**
     * Only clears the static reference. Code already holding the old instance keeps using it, and
     * the next getInstance builds a new one from its own arguments.
     */
    public static void destroyInstance() {
        instance = null;
    }

    @Override
    public Observable<BaseResponse<LastOrderEntity>> lastOrderGet() {
        // Each remote method returns the delegate's Observable without subscribing. The caller's
        // subscription runs the request, and a non-200 code reaches the caller as a normal
        // BaseResponse.
        return remote.lastOrderGet();
    }

    @Override
    public Observable<BaseResponse<List<OrderList>>> orderListGet(int size, int page, int driverStatus) {
        // The paging arguments come size first, then page, the reverse of newsListGet and
        // tiXianListGet. They pass through in this order.
        return remote.orderListGet(size, page, driverStatus);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> wxBindingSendPost(String phone) {
        return remote.wxBindingSendPost(phone);
    }

    @Override
    public Observable<BaseResponse<WxPhoneEntity>> wxPhoneBindingPost(String phone, String code, String openId, String unionId, String nickname) {
        return remote.wxPhoneBindingPost(phone, code, openId, unionId, nickname);
    }

    @Override
    public Observable<BaseResponse<LoginTokenEntity>> loginTokenPost(int loginType, String phone, String code, String openId, String unionId, String nickname, String avatar) {
        return remote.loginTokenPost(loginType, phone, code, openId, unionId, nickname, avatar);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> orderClosePost(String orderId, double lat, double lon, String reason) {
        return remote.orderClosePost(orderId, lat, lon, reason);
    }

    @Override
    public Observable<BaseResponse<List<MsgOneEntity>>> orderListGet() {
        // This no-argument overload has the same name as the paged one but yields a list of
        // MsgOneEntity, not OrderList.
        return remote.orderListGet();
    }

    @Override
    public Observable<BaseResponse<BindPhoneEntity>> bindPhonePost(String token, String phone, String code, String unionId, String nickname) {
        // The token is an explicit argument here, not read from local.
        return remote.bindPhonePost(token, phone, code, unionId, nickname);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> bindWxPost(String token, String openId, String unionId) {
        // Like bindPhonePost, it takes the token from the caller.
        return remote.bindWxPost(token, openId, unionId);
    }

    @Override
    public Observable<BaseResponse<UserInfoEntity>> userInfoGet() {
        return remote.userInfoGet();
    }

    @Override
    public Observable<BaseResponse<List<NewsListEntity>>> newsListGet(int page, int size) {
        return remote.newsListGet(page, size);
    }

    @Override
    public Observable<BaseResponse<InfoBackEntity>> infoBackGet() {
        return remote.infoBackGet();
    }

    @Override
    public Observable<BaseResponse<OrderDetailEntity>> orderDetailGet(String orderId) {
        return remote.orderDetailGet(orderId);
    }

    @Override
    public Observable<BaseResponse<FinishOrderEntity>> lastFinishOrderGet() {
        return remote.lastFinishOrderGet();
    }

    @Override
    public Observable<BaseResponse<QiNiuEntity>> qiNiuGet() {
        return remote.qiNiuGet();
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> feedbackPost(String content) {
        return remote.feedbackPost(content);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> infoSubmitPost(String customerName, String customerPhone, String customerAddress) {
        return remote.infoSubmitPost(customerName, customerPhone, customerAddress);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> orderAcceptPost(String orderId, double lon, double lat) {
        // Takes longitude before latitude, unlike orderClosePost and updateLocationPost. The
        // values are forwarded in exactly this order.
        return remote.orderAcceptPost(orderId, lon, lat);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> orderArrivePost(String orderId, double lon, double lat) {
        // Same longitude-then-latitude order as orderAcceptPost.
        return remote.orderArrivePost(orderId, lon, lat);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> orderArriveSubmitEndPost(String orderId, double lon, double lat) {
        // Same longitude-then-latitude order as orderAcceptPost.
        return remote.orderArriveSubmitEndPost(orderId, lon, lat);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> supportFreePost(String orderId) {
        return remote.supportFreePost(orderId);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> reserveImgPost(String orderId, double lon, double lat, String imgUrl, int type) {
        // Coordinates again come longitude first, followed by the image URL and an int type passed
        // through untouched.
        return remote.reserveImgPost(orderId, lon, lat, imgUrl, type);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> payForAnotherPost(String orderId) {
        return remote.payForAnotherPost(orderId);
    }

    @Override
    public Observable<BaseResponse<PayGetEtity>> getPayGet(String orderId) {
        return remote.getPayGet(orderId);
    }

    @Override
    public Observable<BaseResponse<WxPayEntity>> getPayPost(String orderId) {
        return remote.getPayPost(orderId);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> tiXianPost(String id) {
        return remote.tiXianPost(id);
    }

    @Override
    public Observable<BaseResponse<List<TiXianListEntity>>> tiXianListGet(int page, int size) {
        return remote.tiXianListGet(page, size);
    }

    @Override
    public Observable<BaseResponse<TiXianEntity>> tiXianGet() {
        return remote.tiXianGet();
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> updateLocationPost(double lat, double lon) {
        // Latitude comes first here.
        return remote.updateLocationPost(lat, lon);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> addServicePost(String orderId, int lat, int lon) {
        // The coordinates are ints in this signature and are forwarded as ints.
        return remote.addServicePost(orderId, lat, lon);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> sendMessagePost(String content) {
        return remote.sendMessagePost(content);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> updateSbPost(String itemName) {
        return remote.updateSbPost(itemName);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> driverRegisterPost(String name, String phone, String cardId, String cardImg, String carIdImg, String workImg, String address, String profession, String phones, String sms) {
        // Ten string arguments passed positionally. A caller that swaps two of them, such as phone
        // and phones, compiles fine, so the order must match the interface.
        return remote.driverRegisterPost(name, phone, cardId, cardImg, carIdImg, workImg, address, profession, phones, sms);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> companyRegisterPost(String name, String cardId, String cardImg, String phone, String carIdImg, String workImg, String bankName, String sms) {
        // The argument order differs from driverRegisterPost: phone comes after cardImg here.
        return remote.companyRegisterPost(name, cardId, cardImg, phone, carIdImg, workImg, bankName, sms);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> emptyOrderPost(String name, String cardId, String cardImg, String token) {
        // The token is passed by the caller, as in the bind calls.
        return remote.emptyOrderPost(name, cardId, cardImg, token);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> startOrderPost(double lat, double lon) {
        // Latitude first, as in stopOrderPost.
        return remote.startOrderPost(lat, lon);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> stopOrderPost(double lat, double lon) {
        return remote.stopOrderPost(lat, lon);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> picSinglePost(String orderId, String pickPic) {
        return remote.picSinglePost(orderId, pickPic);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> uploadStartPost(String key, String bucket, String region, String path) {
        // Takes the same four strings as uploadEndPost, in the same order.
        return remote.uploadStartPost(key, bucket, region, path);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> uploadEndPost(String key, String bucket, String region, String path) {
        return remote.uploadEndPost(key, bucket, region, path);
    }

    @Override
    public Observable<BaseResponse<EmptyEntity>> uploadSignaturePost(String key, String signature) {
        return remote.uploadSignaturePost(key, signature);
    }

    @Override
    public String getDeviceId() {
        // Every local getter reads through on each call, so a value saved through any path to
        // local is seen at once.
        return local.getDeviceId();
    }

    @Override
    public String getLocalPhoto() {
        return local.getLocalPhoto();
    }

    @Override
    public String getLocalPhotoNext() {
        return local.getLocalPhotoNext();
    }

    @Override
    public String getOfflineLocPho() {
        return local.getOfflineLocPho();
    }

    @Override
    public String getOfflineOrderId() {
        return local.getOfflineOrderId();
    }

    @Override
    public String getOfflinePhoLat() {
        // Coordinates are stored and returned as Strings, so callers parse them.
        return local.getOfflinePhoLat();
    }

    @Override
    public String getOfflinePhoLng() {
        return local.getOfflinePhoLng();
    }

    @Override
    public String getOfflinePhoto() {
        return local.getOfflinePhoto();
    }

    @Override
    public String getOrderPhoto() {
        return local.getOrderPhoto();
    }

    @Override
    public String getOrderPhotoNext() {
        return local.getOrderPhotoNext();
    }

    @Override
    public String getPhotoLat() {
        return local.getPhotoLat();
    }

    @Override
    public String getPhotoLng() {
        return local.getPhotoLng();
    }

    @Override
    public String getPhotoNextLat() {
        return local.getPhotoNextLat();
    }

    @Override
    public String getPhotoNextLng() {
        return local.getPhotoNextLng();
    }

    @Override
    public int getServiceType() {
        // Returns an int, unlike the string-valued getters around it.
        return local.getServiceType();
    }

    @Override
    public String getToken() {
        // The same stored token the bind calls may be given by their callers.
        return local.getToken();
    }

    @Override
    public UserInfoEntity getUserInfo() {
        // Returns whatever object local builds from its storage.
        return local.getUserInfo();
    }

    /**
     * A flag paired with saveOffline.
     */
    @Override
    public boolean isOffline() {
        return local.isOffline();
    }

    @Override
    public boolean isProtect() {
        return local.isProtect();
    }

    @Override
    public boolean isShowLocation() {
        // Paired with saveShowLocation, whose parameter is named locationState.
        return local.isShowLocation();
    }

    @Override
    public boolean isWelcome() {
        // Paired with saveWelcome(isShow).
        return local.isWelcome();
    }

    @Override
    public void saveDeviceId(String deviceId) {
        // Every save forwards straight to local and returns nothing, so a storage failure is not
        // reported here.
        local.saveDeviceId(deviceId);
    }

    @Override
    public void saveLocalPhoto(String localPhoto) {
        local.saveLocalPhoto(localPhoto);
    }

    @Override
    public void saveLocalPhotoNext(String localPhotoNext) {
        local.saveLocalPhotoNext(localPhotoNext);
    }

    @Override
    public void saveOffline(boolean offline) {
        local.saveOffline(offline);
    }

    @Override
    public void saveOfflineLocPho(String offlineLocPho) {
        local.saveOfflineLocPho(offlineLocPho);
    }

    @Override
    public void saveOfflineOrderId(String offlineOrderId) {
        local.saveOfflineOrderId(offlineOrderId);
    }

    @Override
    public void saveOfflinePhoLat(String offlinePhoLat) {
        // Stored as a String, matching getOfflinePhoLat.
        local.saveOfflinePhoLat(offlinePhoLat);
    }

    @Override
    public void saveOfflinePhoLng(String offlinePhoLng) {
        local.saveOfflinePhoLng(offlinePhoLng);
    }

    @Override
    public void saveOfflinePhoto(String offlinePhoto) {
        local.saveOfflinePhoto(offlinePhoto);
    }

    @Override
    public void saveOrderPhoto(String orderPhoto) {
        local.saveOrderPhoto(orderPhoto);
    }

    @Override
    public void saveOrderPhotoNext(String orderPhotoNext) {
        local.saveOrderPhotoNext(orderPhotoNext);
    }

    @Override
    public void savePhotoLat(String photoLat) {
        // The photo coordinates come in two sets, this one and the Next pair below, each saved
        // separately.
        local.savePhotoLat(photoLat);
    }

    @Override
    public void savePhotoLng(String photoLng) {
        local.savePhotoLng(photoLng);
    }

    @Override
    public void savePhotoNextLat(String photoNextLat) {
        local.savePhotoNextLat(photoNextLat);
    }

    @Override
    public void savePhotoNextLng(String photoNextLng) {
        local.savePhotoNextLng(photoNextLng);
    }

    @Override
    public void saveProtect(boolean protect) {
        local.saveProtect(protect);
    }

    @Override
    public void saveServiceType(int serviceType) {
        // An int, read back by getServiceType.
        local.saveServiceType(serviceType);
    }

    @Override
    public void saveShowLocation(boolean locationState) {
        local.saveShowLocation(locationState);
    }

    @Override
    public void saveToken(String token) {
        // Overwrites the stored token for later getToken calls.
        local.saveToken(token);
    }

    @Override
    public void saveUserInfo(UserInfoEntity info) {
        // The object is passed to local as is.
        local.saveUserInfo(info);
    }

    @Override
    public void saveWelcome(boolean isShow) {
        // Its value is read back through isWelcome.
        local.saveWelcome(isShow);
    }
}
