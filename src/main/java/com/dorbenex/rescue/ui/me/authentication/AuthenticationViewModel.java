/*
 * Empty view model for the authentication tab screen; its constructor only passes the application
 * on to BaseViewModel.
 */
package com.dorbenex.rescue.ui.me.authentication;

import android.app.Application;

import androidx.annotation.NonNull;

import me.dorbenex.rescue.base.BaseViewModel;

public class AuthenticationViewModel extends BaseViewModel {

    public AuthenticationViewModel(@NonNull Application application) {
        super(application);
    }
}
