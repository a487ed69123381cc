/*
 * Shows a centred dialog with two independent single-choice groups of rows, four options in the
 * first group and three in the second, and reports the choices through the listener when confirm
 * is tapped. onCreate binds every view, makes each check box unclickable and gives each row a
 * click handler. The handler checks its own box and clears the rest of its group, or clears its
 * own box if it is already checked. Either group may therefore end with nothing selected. The
 * confirm handler turns each group into a number, 0 for none, passes both to the listener and
 * dismisses; the close icon only dismisses.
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

import unnamed.OptionSelectListener;

public class AddServiceXpopup extends CenterPopupView {
    /**
     * Boxes first to fourth form one group and fifth to seventh the other; the fifth to seventh
     * are bound to the service ids of the layout.
     */
    private SmoothCheckBox firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox, fifthCheckBox, sixthCheckBox, seventhCheckBox;
    private LinearLayout firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow;
    private ImageView closeButton;
    private TextView confirmButton;

    /**
     * Receives the two selections on confirm; it is called without a null check, so it must be
     * non-null.
     */
    private OptionSelectListener callback;

    public AddServiceXpopup(@NonNull Context context, OptionSelectListener listener) {
        super(context);
        this.callback = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        closeButton = findViewById(R.id.close);
        firstCheckBox = findViewById(R.id.firstCheckBox);
        secondCheckBox = findViewById(R.id.secondCheckBox);
        thirdCheckBox = findViewById(R.id.thirdCheckBox);
        fourthCheckBox = findViewById(R.id.fourthCheckBox);
        firstRow = findViewById(R.id.firstRow);
        secondRow = findViewById(R.id.secondRow);
        thirdRow = findViewById(R.id.thirdRow);
        fourthRow = findViewById(R.id.fourthRow);
        fifthCheckBox = findViewById(R.id.firstServiceCheckBox);
        sixthCheckBox = findViewById(R.id.secondServiceCheckBox);
        seventhCheckBox = findViewById(R.id.thirdServiceCheckBox);
        fifthRow = findViewById(R.id.firstServiceRow);
        sixthRow = findViewById(R.id.secondServiceRow);
        seventhRow = findViewById(R.id.thirdServiceRow);
        confirmButton = findViewById(R.id.confirmButton);

        // With the boxes not clickable, taps are handled by the row listeners below, which keep
        // the rule of at most one checked box per group.
        firstCheckBox.setClickable(false);
        secondCheckBox.setClickable(false);
        thirdCheckBox.setClickable(false);
        fourthCheckBox.setClickable(false);

        // Only the box being checked gets true as its second argument; the others in the group are
        // cleared with false. Tapping a row whose box is already checked unchecks it, leaving the
        // group empty.
        firstRow.setOnClickListener(view -> {
            if (!firstCheckBox.isChecked()) {
                firstCheckBox.setChecked(true, true);
                secondCheckBox.setChecked(false, false);
                thirdCheckBox.setChecked(false, false);
                fourthCheckBox.setChecked(false, false);
            } else {
                firstCheckBox.setChecked(false, false);
            }
        });

        secondRow.setOnClickListener(view -> {
            if (!secondCheckBox.isChecked()) {
                firstCheckBox.setChecked(false, false);
                secondCheckBox.setChecked(true, true);
                thirdCheckBox.setChecked(false, false);
                fourthCheckBox.setChecked(false, false);
            } else {
                secondCheckBox.setChecked(false, false);
            }
        });

        thirdRow.setOnClickListener(view -> {
            if (!thirdCheckBox.isChecked()) {
                firstCheckBox.setChecked(false, false);
                secondCheckBox.setChecked(false, false);
                thirdCheckBox.setChecked(true, true);
                fourthCheckBox.setChecked(false, false);
            } else {
                thirdCheckBox.setChecked(false, false);
            }
        });

        fourthRow.setOnClickListener(view -> {
            if (!fourthCheckBox.isChecked()) {
                firstCheckBox.setChecked(false, false);
                secondCheckBox.setChecked(false, false);
                thirdCheckBox.setChecked(false, false);
                fourthCheckBox.setChecked(true, true);
            } else {
                fourthCheckBox.setChecked(false, false);
            }
        });

        fifthCheckBox.setClickable(false);
        sixthCheckBox.setClickable(false);
        seventhCheckBox.setClickable(false);

        // Same pattern for the second group, independent of the first: choosing a service here
        // never touches boxes one to four.
        fifthRow.setOnClickListener(view -> {
            if (!fifthCheckBox.isChecked()) {
                fifthCheckBox.setChecked(true, true);
                sixthCheckBox.setChecked(false, false);
                seventhCheckBox.setChecked(false, false);
            } else {
                fifthCheckBox.setChecked(false, false);
            }
        });

        sixthRow.setOnClickListener(view -> {
            if (!sixthCheckBox.isChecked()) {
                fifthCheckBox.setChecked(false, false);
                sixthCheckBox.setChecked(true, true);
                seventhCheckBox.setChecked(false, false);
            } else {
                sixthCheckBox.setChecked(false, false);
            }
        });

        seventhRow.setOnClickListener(view -> {
            if (!seventhCheckBox.isChecked()) {
                fifthCheckBox.setChecked(false, false);
                sixthCheckBox.setChecked(false, false);
                seventhCheckBox.setChecked(true, true);
            } else {
                seventhCheckBox.setChecked(false, false);
            }
        });

        closeButton.setOnClickListener(view -> dismiss());

        confirmButton.setOnClickListener(view -> {
            // The else-if chain takes the first checked box in order; with the row handlers at
            // most one is checked, giving 1 to 4, or 0 when none is.
            int currentId = 0;
            if (firstCheckBox.isChecked()) {
                currentId = 1;
            } else if (secondCheckBox.isChecked()) {
                currentId = 2;
            } else if (thirdCheckBox.isChecked()) {
                currentId = 3;
            } else if (fourthCheckBox.isChecked()) {
                currentId = 4;
            }

            int currentServiceId = 0;
            if (fifthCheckBox.isChecked()) {
                currentServiceId = 1;
            } else if (sixthCheckBox.isChecked()) {
                currentServiceId = 2;
            } else if (seventhCheckBox.isChecked()) {
                currentServiceId = 3;
            }

            // The service group's value goes first and the first group's value second; for
            // example, the second row picked and no service gives onSuccess(0, 2). Dismissal comes
            // after the callback, so the listener runs while the dialog is still shown.
            callback.onSuccess(currentServiceId, currentId);
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_add_service;
    }
}
