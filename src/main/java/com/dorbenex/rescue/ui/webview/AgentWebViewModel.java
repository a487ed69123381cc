package com.dorbenex.rescue.ui.webview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.dorbenex.rescue.base.BaseViewModel;

/**
 * Holds the title and the address of the page shown; both start as "".
 */
public class AgentWebViewModel extends BaseViewModel {

    /** 标题 */
    public ObservableField<String> title = new ObservableField<>("");

    /** 展示地址 */
    public ObservableField<String> url = new ObservableField<>("");

    public AgentWebViewModel(@NonNull Application application) {
        super(application);
    }

}
