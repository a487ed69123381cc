package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zy.multistatepage.MultiState;
import com.zy.multistatepage.MultiStateContainer;

/**
 * The content state: callers show it when data has arrived, and it brings back the page's own
 * content. Empty lists are handled by BaseActivity.showEmptyLayout.
 */
public class ContentPageState extends MultiState {

    @Override
    public View onCreateView(Context context, LayoutInflater inflater, MultiStateContainer container) {
        return null;
    }

    @Override
    public boolean showsContent() {
        return true;
    }
}
