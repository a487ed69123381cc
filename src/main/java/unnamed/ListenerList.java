/*
 * Keeps a list of page listeners and passes each page change on to all of them. Adds, removals and
 * notifications are all queued on the executor from AppExecutors.uiThread(), and the list is
 * changed only inside those tasks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

class ListenerList implements PageListener, ListenerRegistry {
    // Only touched from tasks run by the dispatcher, so no extra locking is done here.
    private ArrayList<PageListener> listeners = new ArrayList<>();

    @Override
    public void addListener(Object listener) {
        // A non-PageListener argument fails here with ClassCastException before anything is
        // queued.
        addListenerDirect((PageListener) listener);
    }

    public void removeListenerDirect(PageListener listener) {
        // Null is rejected at call time rather than later inside the queued task.
        if(listener==null) throw new IllegalArgumentException();
        final PageListener l = listener;
        postTask(new Runnable() {
            @Override
            public void run() {
                // Removing a listener that is not in the list leaves it unchanged.
                listeners.remove(l);
            }
        });
    }

    @Override
    public void onPageChanged(final String bookId, final int offset, final long elapsedTimestamp) {
        postTask(new Runnable() {
            @Override
            public void run() {
                for (PageListener l : listeners) {
                    l.onPageChanged(bookId, offset, elapsedTimestamp);
                }
            }
        });
    }

    @Override
    public void removeListener(Object listener) {
        removeListenerDirect((PageListener) listener);
    }

    public void addListenerDirect(PageListener listener) {
        if(listener==null) throw new IllegalArgumentException();
        final PageListener l = listener;
        postTask(new Runnable() {
            @Override
            public void run() {
                // Skipping duplicates means each listener is notified once per change.
                if(!listeners.contains(l)) {
                    listeners.add(l);
                }
            }
        });
    }

    private void postTask(Runnable task) {
        AppExecutors.uiThread().execute(task);
    }
}
