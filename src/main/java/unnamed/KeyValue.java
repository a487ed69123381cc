/*
 * Pairs a string key with a value of any type; instances are made only through of, because the
 * constructor is private.
 */
package unnamed;

public class KeyValue<T> {
    String key;
    T value;

    private KeyValue(String k, T v) {
        key = k;
        value = v;
    }

    public static <T> KeyValue<T> of(String key, T value) {
        return new KeyValue<>(key, value);
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
