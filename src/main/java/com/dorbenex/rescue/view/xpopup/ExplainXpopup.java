/*
 * Shows a centred notice about personal data handling and the storage, location and camera
 * permissions, with two tappable titles inside the text. Confirm calls the listener's onSuccess
 * and dismisses. Exit calls AppExit on AppHelper's app manager and does not dismiss. Tapping the
 * two bracketed titles calls onExp1 and onExp2.
 */
package com.dorbenex.rescue.view.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorbenex.rescue.R;
import com.lxj.xpopup.core.CenterPopupView;

import me.dorbenex.rescue.base.AppHelper;

import unnamed.ExplainListener;

//说明
public class ExplainXpopup extends CenterPopupView {
    TextView contentText,exitButton,confirmButton;
    private ExplainListener listener;

    public ExplainXpopup(@NonNull Context context, ExplainListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        exitButton = findViewById(R.id.exit);
        contentText = findViewById(R.id.content);
        confirmButton = findViewById(R.id.confirmButton);

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSuccess();
                dismiss();
            }
        });

        exitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.getAppManager().AppExit();
            }
        });

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(
                "个人信息保护指引将通过《服务协议》与《隐私政策》帮助你了解我们如何处理个人信息以及对信息的保护措施。\n\n" +
                        "1.我们可能会申请存储权限，用于存储及缓存文件。\n" +
                        "2.我们可能会申请位置权限，用于帮助救援司机导航或快速定位事故点进行作业。\n" +
                        "3.我们可能会申请相机权限，用于事故作业期间拍摄事故照片。\n\n" +
                        "4. 如果你同意请点击下面的按钮以接受我们的服务。"
        );

        // Each span forwards its tap to the listener; the spans only get taps because the view is
        // given LinkMovementMethod below.
        ClickableSpan yhClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onExp1();
            }
        };

        ClickableSpan ysClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onExp2();
            }
        };

        // The offsets are character indexes into the fixed text above, end exclusive: 11 to 17
        // covers the first bracketed title with both brackets, and 18 to 24 covers the second. Any
        // edit to the text before them must move these numbers.
        spannableString.setSpan(yhClickableSpan, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(ysClickableSpan, 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.setText(spannableString);

        // 设置颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EB0E0E")), 11, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both colour spans, the one above and this one, end one character before their click
        // span, so the closing brackets keep the normal colour.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EB0E0E")), 18, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes touches on the text to its ClickableSpans; without it the two
        // titles would not react. The text is set again so the view receives the builder with the
        // colour spans added as well.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableString);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_explain;
    }
}
