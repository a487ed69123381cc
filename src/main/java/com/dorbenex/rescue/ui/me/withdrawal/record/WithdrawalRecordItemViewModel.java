/*
 * Wraps one withdrawal record entity as a list row model, holding it in an observable field for
 * the item layout bound in the parent view model, with the parent passed to the base class.
 */
package com.dorbenex.rescue.ui.me.withdrawal.record;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dorbenex.rescue.entity.TiXianListEntity;

import me.dorbenex.rescue.base.BaseItemViewModel;

public class WithdrawalRecordItemViewModel extends BaseItemViewModel<WithdrawalRecordViewModel> {
    public ObservableField<TiXianListEntity> entity = new ObservableField<>();
    public WithdrawalRecordItemViewModel(@NonNull WithdrawalRecordViewModel viewModel,TiXianListEntity tiXianListEntity) {
        super(viewModel);
        entity.set(tiXianListEntity);
    }
}
