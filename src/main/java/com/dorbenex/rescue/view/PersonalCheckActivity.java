/*
 * Inflates the personal check layout when created and does nothing else: it has no input handling,
 * no listeners and no state.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.os.Bundle;

import com.dorbenex.rescue.R;

public class PersonalCheckActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_check);
    }
}
