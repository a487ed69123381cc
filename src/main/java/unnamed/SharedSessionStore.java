/*
 * Implements SessionStore as a lazily created singleton that keeps session, token, service-type
 * and photo/location values in CacheManager under fixed string keys. The object holds no data of
 * its own. Each getter reads one key and each save method writes one key, going through
 * CacheManager.getInstance() on every call. The user info is the only structured value: it is
 * stored as Gson JSON text and parsed back on each read.
 */
package unnamed;

import com.dorbenex.rescue.app.AppApplication;
import com.dorbenex.rescue.entity.UserInfoEntity;

public class SharedSessionStore implements SessionStore {

    /**
     * volatile is required by the double-checked locking in getInstance, so a thread never sees a
     * reference to a half-constructed object.
     */
    private static volatile SharedSessionStore instance;

    /**
     * Drops only the reference; the values stay in CacheManager, so the next getInstance builds a
     * new object that reads the same data.
     */
    public static void destroyInstance() {
        instance = null;
    }

    public static SharedSessionStore getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (SharedSessionStore.class) {
                if (instance == null) {
                    instance = new SharedSessionStore();
                }
            }
        }

        return instance;
    }

    private SharedSessionStore(){}

    @Override
    public String getDeviceId() {
        // Reads key "JJdeviceId", which saveDeviceId also writes; a getter and its save method
        // must use the same key, or reads miss what was saved.
        return CacheManager.getInstance().getString("JJdeviceId");
    }

    @Override
    public String getLocalPhoto() {
        return CacheManager.getInstance().getString("localPhoto");
    }

    @Override
    public String getLocalPhotoNext() {
        return CacheManager.getInstance().getString("localPhotoNext");
    }

    @Override
    public String getOfflineLocPho() {
        return CacheManager.getInstance().getString("offlineLocPho");
    }

    @Override
    public String getOfflineOrderId() {
        return CacheManager.getInstance().getString("offlineOrderId");
    }

    @Override
    public String getOfflinePhoLat() {
        return CacheManager.getInstance().getString("offlinePhoLat");
    }

    @Override
    public String getOfflinePhoLng() {
        return CacheManager.getInstance().getString("offlinePhoLng");
    }

    @Override
    public String getOfflinePhoto() {
        return CacheManager.getInstance().getString("offlinePhoto");
    }

    @Override
    public String getOrderPhoto() {
        return CacheManager.getInstance().getString("orderPhoto");
    }

    @Override
    public String getOrderPhotoNext() {
        return CacheManager.getInstance().getString("orderPhotoNext");
    }

    @Override
    public String getPhotoLat() {
        return CacheManager.getInstance().getString("photoLat");
    }

    @Override
    public String getPhotoLng() {
        return CacheManager.getInstance().getString("photoLng");
    }

    @Override
    public String getPhotoNextLat() {
        return CacheManager.getInstance().getString("photoNextLat");
    }

    @Override
    public String getPhotoNextLng() {
        return CacheManager.getInstance().getString("photoNextLng");
    }

    @Override
    public int getServiceType() {
        // Service type is the only int value; it pairs with saveServiceType under "serviceType".
        return CacheManager.getInstance().getInt("serviceType");
    }

    @Override
    public String getToken() {
        return CacheManager.getInstance().getString("token");
    }

    @Override
    public UserInfoEntity getUserInfo() {
        // Returns a new, empty UserInfoEntity instead of null whenever StringUtils.isEmpty reports
        // the stored text empty. For example, after saveUserInfo(null) stores "", this returns a
        // blank entity. Otherwise the text is read a second time and parsed with the shared Gson
        // instance.
        return StringUtils.isEmpty(CacheManager.getInstance().getString("userinfo")) ? new UserInfoEntity() : AppApplication.gson.fromJson(CacheManager.getInstance().getString("userinfo"), UserInfoEntity.class);
    }

    @Override
    public boolean isOffline() {
        // The key is "isOffline", while its setter is named saveOffline; both use this key.
        return CacheManager.getInstance().getBoolean("isOffline");
    }

    @Override
    public boolean isProtect() {
        return CacheManager.getInstance().getBoolean("protect");
    }

    @Override
    public boolean isShowLocation() {
        return CacheManager.getInstance().getBoolean("showLocation");
    }

    @Override
    public boolean isWelcome() {
        return CacheManager.getInstance().getBoolean("welcome");
    }

    @Override
    public void saveDeviceId(String deviceId) {
        CacheManager.getInstance().put("JJdeviceId",deviceId);
    }

    @Override
    public void saveLocalPhoto(String localPhoto) {
        CacheManager.getInstance().put("localPhoto", localPhoto);
    }

    @Override
    public void saveLocalPhotoNext(String localPhotoNext) {
        CacheManager.getInstance().put("localPhotoNext", localPhotoNext);
    }

    /**
     * Writes the "isOffline" key read by isOffline().
     */
    @Override
    public void saveOffline(boolean offline) {
        CacheManager.getInstance().put("isOffline", offline);
    }

    @Override
    public void saveOfflineLocPho(String offlineLocPho) {
        CacheManager.getInstance().put("offlineLocPho", offlineLocPho);
    }

    @Override
    public void saveOfflineOrderId(String offlineOrderId) {
        CacheManager.getInstance().put("offlineOrderId", offlineOrderId);
    }

    @Override
    public void saveOfflinePhoLat(String offlinePhoLat) {
        CacheManager.getInstance().put("offlinePhoLat", offlinePhoLat);
    }

    @Override
    public void saveOfflinePhoLng(String offlinePhoLng) {
        CacheManager.getInstance().put("offlinePhoLng", offlinePhoLng);
    }

    @Override
    public void saveOfflinePhoto(String offlinePhoto) {
        CacheManager.getInstance().put("offlinePhoto", offlinePhoto);
    }

    @Override
    public void saveOrderPhoto(String orderPhoto) {
        CacheManager.getInstance().put("orderPhoto", orderPhoto);
    }

    @Override
    public void saveOrderPhotoNext(String orderPhotoNext) {
        CacheManager.getInstance().put("orderPhotoNext", orderPhotoNext);
    }

    /**
     * Coordinates are stored as strings, exactly as passed in, with no numeric check.
     */
    @Override
    public void savePhotoLat(String photoLat) {
        CacheManager.getInstance().put("photoLat",photoLat);
    }

    @Override
    public void savePhotoLng(String photoLng) {
        CacheManager.getInstance().put("photoLng", photoLng);
    }

    @Override
    public void savePhotoNextLat(String photoNextLat) {
        CacheManager.getInstance().put("photoNextLat", photoNextLat);
    }

    @Override
    public void savePhotoNextLng(String photoNextLng) {
        CacheManager.getInstance().put("photoNextLng", photoNextLng);
    }

    @Override
    public void saveProtect(boolean protect) {
        CacheManager.getInstance().put("protect", protect);
    }

    @Override
    public void saveServiceType(int serviceType) {
        CacheManager.getInstance().put("serviceType", serviceType);
    }

    @Override
    public void saveShowLocation(boolean locationState) {
        CacheManager.getInstance().put("showLocation", locationState);
    }

    @Override
    public void saveToken(String token) {
        CacheManager.getInstance().put("token",token);
    }

    @Override
    public void saveUserInfo(UserInfoEntity info) {
        // A null entity is stored as an empty string rather than skipped, which overwrites any
        // earlier user info; getUserInfo then returns an empty entity.
        CacheManager.getInstance().put("userinfo",info == null?"":AppApplication.gson.toJson(info));
    }

    @Override
    public void saveWelcome(boolean isShow) {
        // The value passed in is stored under "welcome" and read back by isWelcome().
        CacheManager.getInstance().put("welcome", isShow);
    }
}
