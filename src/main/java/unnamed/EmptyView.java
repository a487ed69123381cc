package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zy.multistatepage.MultiState;
import com.zy.multistatepage.MultiStateContainer;

/**
 * Despite the name, this is the success state: callers show it when data has arrived, and it
 * brings back the page's own content. Empty lists are handled by BaseActivity.showEmptyLayout.
 */
public class EmptyView extends MultiState {

    @Override
    public View onCreateView(Context context, LayoutInflater inflater, MultiStateContainer container) {
        return null;
    }

    @Override
    public boolean showsContent() {
        return true;
    }
}
