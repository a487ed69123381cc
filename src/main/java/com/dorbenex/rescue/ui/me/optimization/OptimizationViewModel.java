/*
 * Backs the battery-optimisation screen with an exemption flag, an event and two commands.
 * `whiteListCommand` calls `ServiceHelper.whiteListMatters` with the activity passed to
 * `initActivity`, then fires `stateChanged` so the activity rereads the flag.
 */
package com.dorbenex.rescue.ui.me.optimization;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dorbenex.rescue.service.ServiceHelper;

import me.dorbenex.rescue.base.BaseViewModel;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;

import unnamed.BindingCommand;

public class OptimizationViewModel extends BaseViewModel {

    /**
     * Stays null until `initActivity` is called.
     */
    public Activity activity;
    /**
     * Starts as true and keeps that value below API 23, where the activity never overwrites it.
     */
    public ObservableField<Boolean> ignoringBattery = new ObservableField<>(true);
    public OptimizationEvents events = new OptimizationEvents();

    public BindingCommand whiteListCommand = new BindingCommand(() -> {
        ServiceHelper.whiteListMatters(activity, "");
        // Fires as soon as `whiteListMatters` returns, which can be before the user has acted on
        // any screen it opens.
        events.stateChanged.call();
    });


    /**
     * Does nothing when invoked.
     */
    public BindingCommand noopCommand = new BindingCommand(() -> {
    });

    public OptimizationViewModel(@NonNull Application application) {
        super(application);
    }

    public void initActivity(Activity activity) {
        this.activity = activity;
    }


    public static class OptimizationEvents {
        public SingleLiveEvent stateChanged = new SingleLiveEvent();
    }
}
