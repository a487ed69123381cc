package unnamed;

/**
 * Result of the add-service popup: the chosen service and option numbers.
 */
public interface OptionSelectListener {
    void onSuccess(int serviceId, int optionId);
}
