/*
 * Shows a bubble popup attached to a view, offering take-photo and select-photo rows, and reports
 * which one was tapped through the listener before dismissing. The type passed in decides which
 * rows show: 1 shows only take-photo, 2 only select-photo, and 3 both with the separator line. Any
 * other value leaves the layout's own visibility.
 */
package com.dorbenex.rescue.view.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dorbenex.rescue.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;

import unnamed.PhotoCallback;

//自定义气泡弹窗
public class CustomBubbleAttachPopup extends BubbleAttachPopupView {
    private PhotoCallback listener;
    private int type;

    public CustomBubbleAttachPopup(@NonNull Context context, int type, PhotoCallback listener) {
        super(context);
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout takePhotoLayout = findViewById(R.id.takePhotoLayout);
        LinearLayout selectPhotoLayout = findViewById(R.id.selectPhotoLayout);
        View line = findViewById(R.id.line);

        // Types 1 and 2 hide the line because only one row is left; type 3 leaves the line
        // untouched.
        if (type == 1) {
            takePhotoLayout.setVisibility(View.VISIBLE);
            selectPhotoLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else if (type == 2) {
            takePhotoLayout.setVisibility(View.GONE);
            selectPhotoLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        } else if (type == 3) {
            takePhotoLayout.setVisibility(View.VISIBLE);
            selectPhotoLayout.setVisibility(View.VISIBLE);
        }

        takePhotoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 means take photo and 2 means select photo; a row set to GONE cannot be tapped,
                // so type 1 only ever reports 1 and type 2 only 2.
                listener.onSuccess(1);
                dismiss();
            }
        });

        selectPhotoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSuccess(2);
                dismiss();
            }
        });
    }

    // 返回自定义弹窗的布局
    @Override
    protected int getImplLayoutId() {
        return R.layout.custombubble;
    }
}
