/*
 * A view model with no state or behaviour of its own beyond what BaseViewModel provides for this
 * page.
 */
package com.dorbenex.rescue.ui.main.viewpager.life;

import android.app.Application;

import androidx.annotation.NonNull;

import me.dorbenex.rescue.base.BaseViewModel;

public class LifeVpViewModel extends BaseViewModel {
    public LifeVpViewModel(@NonNull Application application) {
        super(application);
    }
}
