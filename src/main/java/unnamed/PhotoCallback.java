package unnamed;

/**
 * Result of a popup choice: the chosen value (an order id, an action number or a reason text).
 */
public interface PhotoCallback {
    void onSuccess(Object data);
}
