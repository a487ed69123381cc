package me.dorbenex.rescue.base;

import androidx.annotation.NonNull;

/**
 * Base of list-row view models; keeps the list's view model as {@code viewModel}.
 */
public class BaseItemViewModel<VM extends BaseViewModel> {

    protected VM viewModel;

    public BaseItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
