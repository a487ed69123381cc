/*
 * Shows a centred list of five cancellation reasons as single-choice rows and hands the chosen
 * reason text to the listener on confirm. onCreate binds the views, makes the boxes unclickable so
 * the rows take the taps, and preselects the first reason. Each row handler checks its own box and
 * clears the other four, but does nothing when its box is already checked. No handler clears a box
 * on its own, so one reason stays selected from then on. Confirm sends the text of the checked
 * reason and dismisses; the close icon dismisses without calling the listener.
 */
package com.dorbenex.rescue.view.xpopup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.view.SmoothCheckBox;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.PhotoCallback;

//订单取消列表
public class OrderCancelXpopup extends CenterPopupView {
    private SmoothCheckBox firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox, fifthCheckBox;
    private LinearLayout firstRow, secondRow, thirdRow, fourthRow, fifthRow;
    private ImageView closeButton;
    private TextView confirmButton;
    private PhotoCallback listener;

    public OrderCancelXpopup(@NonNull Context context, PhotoCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        closeButton = findViewById(R.id.close);
        firstCheckBox = findViewById(R.id.firstCheckBox);
        secondCheckBox = findViewById(R.id.secondCheckBox);
        thirdCheckBox = findViewById(R.id.thirdCheckBox);
        fourthCheckBox = findViewById(R.id.fourthCheckBox);
        fifthCheckBox = findViewById(R.id.fifthCheckBox);
        firstRow = findViewById(R.id.firstRow);
        secondRow = findViewById(R.id.secondRow);
        thirdRow = findViewById(R.id.thirdRow);
        fourthRow = findViewById(R.id.fourthRow);
        fifthRow = findViewById(R.id.fifthRow);
        confirmButton = findViewById(R.id.confirmButton);

        firstCheckBox.setClickable(false);
        secondCheckBox.setClickable(false);
        thirdCheckBox.setClickable(false);
        fourthCheckBox.setClickable(false);
        fifthCheckBox.setClickable(false);
        // Preselecting the first row means a reason is set even if the user confirms straight
        // away; for example, confirm with no taps sends the text of the first row.
        firstCheckBox.setChecked(true, true);

        // There is no else branch: tapping the row that is already checked leaves it checked, so
        // the selection cannot become empty.
        firstRow.setOnClickListener(view -> {
            if (!firstCheckBox.isChecked()) {
                firstCheckBox.setChecked(true, true);
                secondCheckBox.setChecked(false, false);
                thirdCheckBox.setChecked(false, false);
                fourthCheckBox.setChecked(false, false);
                fifthCheckBox.setChecked(false, false);
            }
        });

        secondRow.setOnClickListener(view -> {
            if (!secondCheckBox.isChecked()) {
                firstCheckBox.setChecked(false, false);
                secondCheckBox.setChecked(true, true);
                thirdCheckBox.setChecked(false, false);
                fourthCheckBox.setChecked(false, false);
                fifthCheckBox.setChecked(false, false);
            }
        });

        thirdRow.setOnClickListener(view -> {
            if (!thirdCheckBox.isChecked()) {
                firstCheckBox.setChecked(false, false);
                secondCheckBox.setChecked(false, false);
                thirdCheckBox.setChecked(true, true);
                fourthCheckBox.setChecked(false, false);
                fifthCheckBox.setChecked(false, false);
            }
        });

        fourthRow.setOnClickListener(view -> {
            if (!fourthCheckBox.isChecked()) {
                firstCheckBox.setChecked(false, false);
                secondCheckBox.setChecked(false, false);
                thirdCheckBox.setChecked(false, false);
                fourthCheckBox.setChecked(true, true);
                fifthCheckBox.setChecked(false, false);
            }
        });

        fifthRow.setOnClickListener(view -> {
            if (!fifthCheckBox.isChecked()) {
                firstCheckBox.setChecked(false, false);
                secondCheckBox.setChecked(false, false);
                thirdCheckBox.setChecked(false, false);
                fourthCheckBox.setChecked(false, false);
                fifthCheckBox.setChecked(true, true);
            }
        });

        closeButton.setOnClickListener(view -> dismiss());

        // The else-if chain picks the first checked box; with exactly one checked, exactly one
        // string is sent. These literal strings are what the listener receives, so changing a
        // label here changes what the caller gets.
        confirmButton.setOnClickListener(view -> {
            if (firstCheckBox.isChecked()) {
                listener.onSuccess("平台派单太远");
            } else if (secondCheckBox.isChecked()) {
                listener.onSuccess("车主位置错误/找不到车主位置");
            } else if (thirdCheckBox.isChecked()) {
                listener.onSuccess("联系不上车主");
            } else if (fourthCheckBox.isChecked()) {
                listener.onSuccess("无法救援");
            } else if (fifthCheckBox.isChecked()) {
                listener.onSuccess("车主要求取消订单");
            }

            // Dismissal happens after the callback, whichever reason was sent.
            dismiss();
        });
    }

    // 返回自定义弹窗的布局
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_order_cancel;
    }
}
