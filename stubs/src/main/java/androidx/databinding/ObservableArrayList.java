/*
 * Stand-in for androidx.databinding:databinding-runtime (androidx.databinding.ObservableArrayList):
 * the runtime AAR is not served on Maven Central. An ArrayList whose add/remove/set/clear report the
 * changed range to its ObservableList.OnListChangedCallbacks (RecyclerView adapters listen here).
 */
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;

public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {

    private transient ListChangeRegistry mListeners;

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> listener) {
        listeners(true).add(listener);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> listener) {
        ListChangeRegistry listeners = listeners(false);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        notifyAdd(size() - 1, 1);
        return true;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        notifyAdd(index, 1);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        int oldSize = size();
        boolean added = super.addAll(collection);
        if (added) {
            notifyAdd(oldSize, size() - oldSize);
        }
        return added;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        boolean added = super.addAll(index, collection);
        if (added) {
            notifyAdd(index, collection.size());
        }
        return added;
    }

    @Override
    public void clear() {
        int oldSize = size();
        super.clear();
        if (oldSize != 0) {
            notifyRemove(0, oldSize);
        }
    }

    @Override
    public T remove(int index) {
        T value = super.remove(index);
        notifyRemove(index, 1);
        return value;
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }

    @Override
    public T set(int index, T object) {
        T old = super.set(index, object);
        ListChangeRegistry listeners = listeners(false);
        if (listeners != null) {
            listeners.notifyChanged(this, index, 1);
        }
        return old;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        if (toIndex > fromIndex) {
            notifyRemove(fromIndex, toIndex - fromIndex);
        }
    }

    private void notifyAdd(int start, int count) {
        ListChangeRegistry listeners = listeners(false);
        if (listeners != null) {
            listeners.notifyInserted(this, start, count);
        }
    }

    private void notifyRemove(int start, int count) {
        ListChangeRegistry listeners = listeners(false);
        if (listeners != null) {
            listeners.notifyRemoved(this, start, count);
        }
    }

    private synchronized ListChangeRegistry listeners(boolean create) {
        if (mListeners == null && create) {
            mListeners = new ListChangeRegistry();
        }
        return mListeners;
    }
}
