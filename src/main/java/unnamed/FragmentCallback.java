/*
 * Callback that receives a fragment event with its activity, event id and elapsed timestamp.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface FragmentCallback {
    void onFragmentEvent(Activity activity, Fragment fragment, String eventId, long elapsedTimestamp);
}
