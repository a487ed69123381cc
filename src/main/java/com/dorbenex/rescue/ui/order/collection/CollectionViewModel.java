/*
 * Queries an order's payment status once per call. When the status marks the order paid, it clears
 * the global in-progress flag, shows a toast and closes the screen.
 */
package com.dorbenex.rescue.ui.order.collection;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dorbenex.rescue.entity.PayGetEtity;

import me.dorbenex.rescue.base.AppState;
import me.dorbenex.rescue.base.BaseViewModel;

import unnamed.ResultObserver;
import unnamed.AppRepository;
import unnamed.RxSchedulers;
import unnamed.ToastUtils;

public class CollectionViewModel extends BaseViewModel<AppRepository> {
    public CollectionViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }

    public void getPay(String id) {

        repository.getPayGet(id).compose(RxSchedulers.schedulersTransformer()).doOnSubscribe(this).subscribe(new ResultObserver<PayGetEtity>() {

            // Both the error path and the completion path dismiss the dialog the activity showed
            // before calling getPay.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }

            @Override
            public void onResult(PayGetEtity etity) {
                // Only status "40" or "90" counts as paid. Any other status leaves the screen open
                // with no message, and isOrderInProgress set as before.
                if (etity.getStatus().equals("40") || etity.getStatus().equals("90")) {
                    // This is a shared static flag, so the change is seen outside this screen too.
                    AppState.isOrderInProgress = false;
                    ToastUtils.showShort("支付完成");
                    finish();
                }
            }
        });
    }

}
