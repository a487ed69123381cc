// Stand-in for MultiStatePage (com.zy.multistatepage): not served on Maven Central. The app also
// calls the library's binding helper under the short name `d`; it is the same operation.
package com.zy.multistatepage;

import android.view.View;

import androidx.annotation.NonNull;

public final class d {

    private d() {
    }

    /** Same as MultiStatePage.bindMultiState. */
    public static MultiStateContainer bindMultiState(@NonNull View targetView,
                                                     MultiStateContainer.OnRetryEventListener listener) {
        return MultiStatePage.bindMultiState(targetView, listener);
    }
}
