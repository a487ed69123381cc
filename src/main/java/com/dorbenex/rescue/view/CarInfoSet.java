/*
 * A form for the vehicle's height, weight and type. The values are saved to this activity's
 * private preferences, and the screen closes on success. The type switch updates isTruck as the
 * user toggles it, and submit validates both numbers before anything is written.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.util.ToastUtil;

public class CarInfoSet extends Activity implements View.OnClickListener {

    /**
     * Mirrors the last switch toggle, so it stays false if the switch is never touched.
     */
    boolean isTruck = false;
    Switch vehicleTypeSwitch;
    Button submitButton;
    EditText heightInput;
    EditText weightInput;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info_set);
        submitButton = (Button) this.findViewById(R.id.submit);
        vehicleTypeSwitch = (Switch) this.findViewById(R.id.switch1);
        heightInput = (EditText) findViewById(R.id.hight);
        weightInput = (EditText) findViewById(R.id.wight);

        this.submitButton.setOnClickListener(this);
        vehicleTypeSwitch.setTextOff("小车");
        // Sets the switch labels for its off and on states, one for each vehicle type.
        vehicleTypeSwitch.setTextOn("货车");

        vehicleTypeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                isTruck = isChecked;
            }
        });

        // getPreferences uses a file private to this activity, so only code reading the same file
        // sees these values.
        prefs = this.getPreferences(Context.MODE_PRIVATE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                String height = heightInput.getText().toString().trim();
                String weight = weightInput.getText().toString().trim();
                // Emptiness is checked here. The text must also parse as a float, e.g. "3.5"
                // stores 3.5f.
                if (TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
                    ToastUtil.show(CarInfoSet.this, "请把信息填写完全");
                } else {
                    float heightValue;
                    float weightValue;
                    try {
                        heightValue = Float.valueOf(height);
                        weightValue = Float.valueOf(weight);
                    } catch (NumberFormatException e) {
                        ToastUtil.show(CarInfoSet.this, "请把信息填写完全");
                        // Leaves the switch without saving anything, so the form stays open.
                        break;
                    }
                    // Each value is committed in its own edit. The key names must match wherever
                    // the values are read back.
                    prefs.edit().putFloat("car_hight", heightValue)
                            .commit();
                    prefs.edit().putFloat("car_wight", weightValue)
                            .commit();
                    prefs.edit().putBoolean("ishuoche", isTruck).commit();
                    // Uses the application context because the activity finishes straight after.
                    ToastUtil.show(getApplication(), "设置成功");
                    finish();
                }
                break;
        }
    }
}
