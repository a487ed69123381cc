package unnamed;

/**
 * Result of the customer-info popup.
 */
public interface SubmitCallback {
    void onSuccess(String name, String phone, String types);
}
