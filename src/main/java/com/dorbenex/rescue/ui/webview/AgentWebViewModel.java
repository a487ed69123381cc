package com.dorbenex.rescue.ui.webview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.dorbenex.rescue.base.BaseViewModel;

/**
 * Holds only the address the web page shows; it starts as "".
 */
public class AgentWebViewModel extends BaseViewModel {

    /** 展示地址 */
    public ObservableField<String> url = new ObservableField<>("");

    public AgentWebViewModel(@NonNull Application application) {
        super(application);
    }

}
