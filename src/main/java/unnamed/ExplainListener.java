package unnamed;

/**
 * Buttons of the agreement popup: agree, and the two document links.
 */
public interface ExplainListener {
    void onSuccess();

    void onExp1();

    void onExp2();
}
