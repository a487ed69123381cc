package unnamed;

/**
 * Keeps listeners of a type the implementation decides; a listener of another type is rejected
 * with ClassCastException.
 */
public interface ListenerRegistry {
    void addListener(Object listener);

    void removeListener(Object listener);
}
