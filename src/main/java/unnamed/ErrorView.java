/*
 * Builds the failed-load page entirely in code as a white, centred vertical column. It holds a
 * grey 14sp message and a blue 15sp label drawn as an outlined pill, with sizes given in sp or
 * density-scaled pixels.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.multistatepage.MultiState;
import com.zy.multistatepage.MultiStateContainer;

/**
 * Page state for a failed load: a message and a "重新加载" button. Tapping the button (or anywhere
 * on the page) runs the retry callback given to bindMultiState.
 */
public class ErrorView extends MultiState {

    @Override
    public View onCreateView(Context context, LayoutInflater inflater, MultiStateContainer container) {
        // Density turns dp values into pixels. On a 3.0 screen the 20 and 8 padding become 60 and
        // 24 px, the 16 corner radius 48 px, and the top margin 48 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xFFFFFFFF);
        // A tap anywhere on the page retries, not just on the label.
        layout.setOnClickListener(v -> container.retry());

        TextView message = new TextView(context);
        message.setText("加载失败，请检查网络后重试");
        message.setTextColor(0xFF999999);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setGravity(Gravity.CENTER);
        layout.addView(message);

        TextView retryButton = new TextView(context);
        retryButton.setText("重新加载");
        retryButton.setTextColor(0xFF1E88E5);
        retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        retryButton.setGravity(Gravity.CENTER);
        int padH = Math.round(20 * density);
        int padV = Math.round(8 * density);
        retryButton.setPadding(padH, padV, padH, padV);
        GradientDrawable border = new GradientDrawable();
        // The stroke is one dp rounded, but never under 1 px. At densities below 0.5, Math.round
        // would otherwise give 0 and the outline would vanish.
        border.setStroke(Math.max(1, Math.round(density)), 0xFF1E88E5);
        border.setCornerRadius(16 * density);
        retryButton.setBackground(border);
        // The label has its own listener, so its taps stop there instead of reaching the layout's.
        // Both paths end in the same container.retry().
        retryButton.setOnClickListener(v -> container.retry());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = Math.round(16 * density);
        layout.addView(retryButton, params);
        return layout;
    }
}
