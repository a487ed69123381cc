/*
 * Data-binding adapter that gives a TwinklingRefreshLayout one listener for both gestures. Each
 * gesture runs its bound command, or, when that attribute was not bound, ends its own spinner at
 * once.
 */
package unnamed;

import androidx.databinding.BindingAdapter;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Pull-to-refresh binding: runs one command on pull-down refresh and another on load-more.
 */
public class RefreshBindingAdapters {

    /**
     * With requireAll = false a layout may bind only one of the two attributes; the other one then
     * arrives here as null.
     */
    @BindingAdapter(value = {"onRefreshCommand", "onLoadMoreCommand"}, requireAll = false)
    public static void onRefreshAndLoadMoreCommand(TwinklingRefreshLayout layout, final BindingCommand onRefreshCommand,
                                                   final BindingCommand onLoadMoreCommand) {
        layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (onRefreshCommand != null) {
                    onRefreshCommand.execute();
                } else {
                    // Nobody will report the end of this refresh, so it ends here.
                    refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (onLoadMoreCommand != null) {
                    onLoadMoreCommand.execute();
                } else {
                    // Same as the refresh branch: with no command, nothing else would end the
                    // load-more state, so it ends here.
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
}
