/*
 * Stand-in for androidx.databinding:databinding-runtime (androidx.databinding.ObservableField): the
 * runtime AAR is not served on Maven Central. Holds one value; set() with a different value tells
 * the callbacks (property id 0), which is what makes a bound view refresh.
 */
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    /** Stores the value; callbacks fire only when it is a different object from the current one. */
    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }

    @Override
    public String toString() {
        return String.valueOf(mValue);
    }
}
