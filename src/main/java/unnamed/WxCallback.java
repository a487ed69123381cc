package unnamed;

/**
 * Buttons of the official-account popup.
 */
public interface WxCallback {
    void onSuccess();

    void onError();
}
