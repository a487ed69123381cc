/*
 * Bottom sheet that collects a name, a phone number and any subset of twelve toggleable options,
 * then hands all three to a SubmitCallback. onCreate binds every view field by id and only then
 * wires the click handlers, since each handler setup dereferences those fields. Each option's
 * selected state is held in two places kept in step: its check icon's visibility, which the
 * handler reads to decide which way to toggle, and a code such as "3," in selectedItemCodes.
 * Submit checks the name, joins the codes into a comma-separated string, reports it and dismisses;
 * the close icon dismisses without reporting.
 */
package com.dorbenex.rescue.view.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ChineseTextUtils;
import unnamed.SubmitCallback;
import unnamed.ToastUtils;

public class PerfectXpopup extends BottomPopupView {
    /**
     * Row containers for the twelve options; tapping a row toggles that option through the
     * handlers set up in initOnClick.
     */
    private FrameLayout optionFrame1;
    private FrameLayout optionFrame2;
    private FrameLayout optionFrame3;
    private FrameLayout optionFrame4;
    private FrameLayout optionFrame5;
    private FrameLayout optionFrame6;
    private FrameLayout optionFrame7;
    private FrameLayout optionFrame8;
    private FrameLayout optionFrame9;
    private FrameLayout optionFrame10;
    private FrameLayout optionFrame11;
    private FrameLayout optionFrame12;
    /**
     * Check icons, one per option; VISIBLE means selected, and the click handlers treat this
     * visibility as the source of truth for which way to toggle.
     */
    private ImageView optionCheck1;
    private ImageView optionCheck2;
    private ImageView optionCheck3;
    private ImageView optionCheck4;
    private ImageView optionCheck5;
    private ImageView optionCheck6;
    private ImageView optionCheck7;
    private ImageView optionCheck8;
    private ImageView optionCheck9;
    private ImageView optionCheck10;
    private ImageView optionCheck11;
    private ImageView optionCheck12;
    private ImageView closeButton;
    /**
     * Option captions, recoloured whenever their option is toggled.
     */
    private TextView optionLabel1;
    private TextView optionLabel2;
    private TextView optionLabel3;
    private TextView optionLabel4;
    private TextView optionLabel5;
    private TextView optionLabel6;
    private TextView optionLabel7;
    private TextView optionLabel8;
    private TextView optionLabel9;
    private TextView optionLabel10;
    private TextView optionLabel11;
    private TextView optionLabel12;
    private TextView submitButton;
    private EditText nameInput;
    private EditText phoneInput;
    /**
     * Scratch string rebuilt on each submit from selectedItemCodes; it only matters between the
     * joining loop and the callback.
     */
    private String selectedItems;
    /**
     * Codes of the currently selected options, each the option number followed by a comma ("1," up
     * to "12,"). Being a set, each code is held at most once, and its iteration order is the
     * HashSet's, not the order the user tapped.
     */
    Set<String> selectedItemCodes = new HashSet<>();
    /**
     * Receives name, phone and joined codes on a submit that passes the name check; the close
     * button never calls it.
     */
    private SubmitCallback listener;
    /**
     * Only stores the callback; the views are not bound yet, so all lookups happen in onCreate.
     */
    public PerfectXpopup(@NonNull Context context,SubmitCallback listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Installs the close, submit and twelve option handlers; it must run after onCreate's
     * findViewById calls, or each setOnClickListener would be called on a null field.
     */
    private void initOnClick() {
        closeButton.setOnClickListener(v -> {
            dismiss();
        });
        submitButton.setOnClickListener(v -> {
            // The name must pass ChineseTextUtils.isZh; otherwise a toast ("please enter a correct
            // name") is shown and the popup stays open with the current selections intact.
            if (!ChineseTextUtils.isZh(nameInput.getText().toString())) {
                ToastUtils.showShort("请输入正确的姓名");
                return;
            }
            // Reset before joining so codes from an earlier submit attempt are not appended a
            // second time.
            selectedItems = "";
            // Copied into a list so the codes can be walked by index; the joined order is whatever
            // the HashSet yields.
            List<String> list = new ArrayList<>(selectedItemCodes);
            // Concatenation keeps every code's trailing comma, e.g. "3," and "10," give "3,10," or
            // "10,3,", which the callback call trims to "3,10" or "10,3"; with nothing selected
            // the string stays empty and "" is passed, because substring(0, -1) on an empty string
            // would throw.
            for (int i = 0;i<list.size();i++){
                selectedItems+=list.get(i);
            }
            // every code ends with a comma; the trailing one is dropped
            this.listener.onSuccess(nameInput.getText().toString(),phoneInput.getText().toString(),selectedItems.isEmpty() ? "" : selectedItems.substring(0,selectedItems.length()-1));
            // Dismissal follows the callback; a failed name check returns earlier, so it never
            // reaches here.
            dismiss();
        });

        // Option 1 toggle: a visible check means selected, so the tap deselects it (first
        // background resource, #050505 text, check hidden, "1," removed); otherwise it selects it
        // (other background resource, check shown, "1," added). Options 2 to 12 repeat this
        // pattern with their own views and codes.
        optionFrame1.setOnClickListener(v -> {
            if (optionCheck1.getVisibility() == VISIBLE) {
                optionFrame1.setBackgroundResource(2131230854);
                optionLabel1.setTextColor(Color.parseColor("#050505"));
                optionCheck1.setVisibility(GONE);
                // The code is removed and added in the same branch as the visibility change, which
                // keeps the set and the icons in step; remove on a code not in the set simply
                // returns false.
                selectedItemCodes.remove("1,");
            } else {
                optionFrame1.setBackgroundResource(2131230920);
                optionLabel1.setTextColor(2131230920);
                optionCheck1.setVisibility(VISIBLE);
                // Adding a code that is already present leaves the set unchanged, so repeated
                // selects cannot duplicate it in the submitted string.
                selectedItemCodes.add("1,");
            }
        });
        optionFrame2.setOnClickListener(v -> {
            if (optionCheck2.getVisibility() == VISIBLE) {
                optionFrame2.setBackgroundResource(2131230854);
                optionLabel2.setTextColor(Color.parseColor("#050505"));
                optionCheck2.setVisibility(GONE);
                selectedItemCodes.remove("2,");

            } else {
                optionFrame2.setBackgroundResource(2131230920);
                optionLabel2.setTextColor(2131230920);
                optionCheck2.setVisibility(VISIBLE);
                selectedItemCodes.add("2,");
            }
        });
        optionFrame3.setOnClickListener(v -> {
            if (optionCheck3.getVisibility() == VISIBLE) {
                optionFrame3.setBackgroundResource(2131230854);
                optionLabel3.setTextColor(Color.parseColor("#050505"));
                optionCheck3.setVisibility(GONE);
                selectedItemCodes.remove("3,");
            } else {
                optionFrame3.setBackgroundResource(2131230920);
                optionLabel3.setTextColor(2131230920);
                optionCheck3.setVisibility(VISIBLE);
                selectedItemCodes.add("3,");
            }
        });
        optionFrame4.setOnClickListener(v -> {
            if (optionCheck4.getVisibility() == VISIBLE) {
                optionFrame4.setBackgroundResource(2131230854);
                optionLabel4.setTextColor(Color.parseColor("#050505"));
                optionCheck4.setVisibility(GONE);
                selectedItemCodes.remove("4,");
            } else {
                optionFrame4.setBackgroundResource(2131230920);
                optionLabel4.setTextColor(2131230920);
                optionCheck4.setVisibility(VISIBLE);
                selectedItemCodes.add("4,");
            }
        });
        optionFrame5.setOnClickListener(v -> {
            if (optionCheck5.getVisibility() == VISIBLE) {
                optionFrame5.setBackgroundResource(2131230854);
                optionLabel5.setTextColor(Color.parseColor("#050505"));
                optionCheck5.setVisibility(GONE);
                selectedItemCodes.remove("5,");
            } else {
                optionFrame5.setBackgroundResource(2131230920);
                optionLabel5.setTextColor(2131230920);
                optionCheck5.setVisibility(VISIBLE);
                selectedItemCodes.add("5,");
            }
        });
        optionFrame6.setOnClickListener(v -> {
            if (optionCheck6.getVisibility() == VISIBLE) {
                optionFrame6.setBackgroundResource(2131230854);
                optionLabel6.setTextColor(Color.parseColor("#050505"));
                optionCheck6.setVisibility(GONE);
                selectedItemCodes.remove("6,");
            } else {
                optionFrame6.setBackgroundResource(2131230920);
                optionLabel6.setTextColor(2131230920);
                optionCheck6.setVisibility(VISIBLE);
                selectedItemCodes.add("6,");
            }
        });
        optionFrame7.setOnClickListener(v -> {
            if (optionCheck7.getVisibility() == VISIBLE) {
                optionFrame7.setBackgroundResource(2131230854);
                optionLabel7.setTextColor(Color.parseColor("#050505"));
                optionCheck7.setVisibility(GONE);
                selectedItemCodes.remove("7,");
            } else {
                optionFrame7.setBackgroundResource(2131230920);
                optionLabel7.setTextColor(2131230920);
                optionCheck7.setVisibility(VISIBLE);
                selectedItemCodes.add("7,");
            }
        });
        optionFrame8.setOnClickListener(v -> {
            if (optionCheck8.getVisibility() == VISIBLE) {
                optionFrame8.setBackgroundResource(2131230854);
                optionLabel8.setTextColor(Color.parseColor("#050505"));
                optionCheck8.setVisibility(GONE);
                selectedItemCodes.remove("8,");
            } else {
                optionFrame8.setBackgroundResource(2131230920);
                optionLabel8.setTextColor(2131230920);
                optionCheck8.setVisibility(VISIBLE);
                selectedItemCodes.add("8,");
            }
        });
        optionFrame9.setOnClickListener(v -> {
            if (optionCheck9.getVisibility() == VISIBLE) {
                optionFrame9.setBackgroundResource(2131230854);
                optionLabel9.setTextColor(Color.parseColor("#050505"));
                optionCheck9.setVisibility(GONE);
                selectedItemCodes.remove("9,");
            } else {
                optionFrame9.setBackgroundResource(2131230920);
                optionLabel9.setTextColor(2131230920);
                optionCheck9.setVisibility(VISIBLE);
                selectedItemCodes.add("9,");
            }
        });
        optionFrame10.setOnClickListener(v -> {
            if (optionCheck10.getVisibility() == VISIBLE) {
                optionFrame10.setBackgroundResource(2131230854);
                optionLabel10.setTextColor(Color.parseColor("#050505"));
                optionCheck10.setVisibility(GONE);
                // Codes from option 10 onward have two digits, so a joined string can mix lengths,
                // e.g. "10,2" for options 10 and 2.
                selectedItemCodes.remove("10,");
            } else {
                optionFrame10.setBackgroundResource(2131230920);
                optionLabel10.setTextColor(2131230920);
                optionCheck10.setVisibility(VISIBLE);
                selectedItemCodes.add("10,");
            }
        });
        optionFrame11.setOnClickListener(v -> {
            if (optionCheck11.getVisibility() == VISIBLE) {
                optionFrame11.setBackgroundResource(2131230854);
                optionLabel11.setTextColor(Color.parseColor("#050505"));
                optionCheck11.setVisibility(GONE);
                selectedItemCodes.remove("11,");
            } else {
                optionFrame11.setBackgroundResource(2131230920);
                optionLabel11.setTextColor(2131230920);
                optionCheck11.setVisibility(VISIBLE);
                selectedItemCodes.add("11,");
            }
        });
        optionFrame12.setOnClickListener(v -> {
            if (optionCheck12.getVisibility() == VISIBLE) {
                optionFrame12.setBackgroundResource(2131230854);
                optionLabel12.setTextColor(Color.parseColor("#050505"));
                optionCheck12.setVisibility(GONE);
                selectedItemCodes.remove("12,");
            } else {
                optionFrame12.setBackgroundResource(2131230920);
                optionLabel12.setTextColor(2131230920);
                optionCheck12.setVisibility(VISIBLE);
                selectedItemCodes.add("12,");
            }
        });
    }
    /**
     * Layout resource the BottomPopupView base inflates as this sheet's content.
     */
    @Override
    protected int getImplLayoutId() {
        return 2131493028;
    }
    /**
     * Binds views from the layout supplied by getImplLayoutId, then installs the handlers, then
     * calls initView; the handlers depend on the bound fields, so this order must be kept.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        phoneInput = findViewById(2131296556);
        nameInput = findViewById(2131296861);
        submitButton = findViewById(2131296848);
        optionFrame1 = findViewById(2131296461);
        optionFrame2 = findViewById(2131296465);
        optionFrame3 = findViewById(2131296466);
        optionFrame4 = findViewById(2131296467);
        optionFrame5 = findViewById(2131296468);
        optionFrame6 = findViewById(2131296469);
        optionFrame7 = findViewById(2131296470);
        optionFrame8 = findViewById(2131296471);
        optionFrame9 = findViewById(2131296472);
        optionFrame10 = findViewById(2131296462);
        optionFrame11 = findViewById(2131296463);
        optionFrame12 = findViewById(2131296464);
        optionCheck1 = findViewById(2131296502);
        optionCheck2 = findViewById(2131296506);
        optionCheck3 = findViewById(2131296507);
        optionCheck4 = findViewById(2131296508);
        optionCheck5 = findViewById(2131296509);
        optionCheck6 = findViewById(2131296510);
        optionCheck7 = findViewById(2131296511);
        optionCheck8 = findViewById(2131296512);
        optionCheck9 = findViewById(2131296513);
        optionCheck10 = findViewById(2131296503);
        optionCheck11 = findViewById(2131296504);
        optionCheck12 = findViewById(2131296505);
        optionLabel1 = findViewById(2131296809);
        optionLabel2 = findViewById(2131296813);
        optionLabel3 = findViewById(2131296814);
        optionLabel4 = findViewById(2131296815);
        optionLabel5 = findViewById(2131296816);
        optionLabel6 = findViewById(2131296817);
        optionLabel7 = findViewById(2131296818);
        optionLabel8 = findViewById(2131296819);
        optionLabel9 = findViewById(2131296820);
        optionLabel10 = findViewById(2131296810);
        optionLabel11 = findViewById(2131296811);
        optionLabel12 = findViewById(2131296812);
        closeButton = findViewById(2131296536);
        // Handlers are attached only after every findViewById above, because each
        // setOnClickListener call dereferences a bound field.
        initOnClick();
        initView();

    }
    private void initView() {
    }
}
