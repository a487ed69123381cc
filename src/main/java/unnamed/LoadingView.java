package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zy.multistatepage.MultiState;
import com.zy.multistatepage.MultiStateContainer;

/**
 * Page state shown while a request runs: a spinner and "加载中..." in the middle of the page.
 */
public class LoadingView extends MultiState {

    @Override
    public View onCreateView(Context context, LayoutInflater inflater, MultiStateContainer container) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xFFFFFFFF);
        // Swallows taps so that the hidden content below can't be used while loading.
        layout.setClickable(true);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);

        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(0xFF999999);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setPadding(0, Math.round(8 * context.getResources().getDisplayMetrics().density), 0, 0);
        layout.addView(text);
        return layout;
    }
}
