/*
 * Declares the session values kept on the device as get/save pairs of the same stem: the device id
 * and the token, the user info, the order photos with their coordinates, the offline counterparts
 * of those together with an order id, the service type and four boolean flags.
 */
package unnamed;

import com.dorbenex.rescue.entity.UserInfoEntity;

/**
 * The local half of AppRepository: session values kept on the device. SharedSessionStore is the
 * SharedPreferences implementation (through CacheManager).
 */
public interface SessionStore {

    String getDeviceId();

    String getLocalPhoto();

    String getLocalPhotoNext();

    String getOfflineLocPho();

    String getOfflineOrderId();

    String getOfflinePhoLat();

    String getOfflinePhoLng();

    String getOfflinePhoto();

    String getOrderPhoto();

    String getOrderPhotoNext();

    /**
     * Coordinates are kept as strings, like the photo values, so a caller parses them before using
     * them as numbers.
     */
    String getPhotoLat();

    String getPhotoLng();

    String getPhotoNextLat();

    String getPhotoNextLng();

    int getServiceType();

    String getToken();

    UserInfoEntity getUserInfo();

    /**
     * isOffline, isProtect, isShowLocation and isWelcome are the boolean flags; each is written by
     * the save method with the matching stem.
     */
    boolean isOffline();

    boolean isProtect();

    boolean isShowLocation();

    boolean isWelcome();

    void saveDeviceId(String deviceId);

    void saveLocalPhoto(String localPhoto);

    void saveLocalPhotoNext(String localPhotoNext);

    void saveOffline(boolean offline);

    void saveOfflineLocPho(String offlineLocPho);

    void saveOfflineOrderId(String offlineOrderId);

    void saveOfflinePhoLat(String offlinePhoLat);

    void saveOfflinePhoLng(String offlinePhoLng);

    void saveOfflinePhoto(String offlinePhoto);

    void saveOrderPhoto(String orderPhoto);

    void saveOrderPhotoNext(String orderPhotoNext);

    void savePhotoLat(String photoLat);

    void savePhotoLng(String photoLng);

    void savePhotoNextLat(String photoNextLat);

    void savePhotoNextLng(String photoNextLng);

    void saveProtect(boolean protect);

    void saveServiceType(int serviceType);

    void saveShowLocation(boolean locationState);

    void saveToken(String token);

    void saveUserInfo(UserInfoEntity info);

    void saveWelcome(boolean isShow);
}
