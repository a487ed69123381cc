/*
 * Holds the form state and server calls for the info screen: it loads saved info, validates input
 * on submit and posts the result. Loaded data flows out through the observable fields and
 * serviceTypeEvent. A passing submit fires submitEvent, and the activity answers by calling
 * infoSubmit with the collected type codes.
 */
package com.dorbenex.rescue.ui.me.perfect;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dorbenex.rescue.entity.EmptyEntity;
import com.dorbenex.rescue.entity.InfoBackEntity;

import me.dorbenex.rescue.base.BaseViewModel;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;

import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.ChineseTextUtils;
import unnamed.ResultObserver;
import unnamed.RxSchedulers;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class PerfectViewModel extends BaseViewModel<AppRepository> {

    /**
     * One-shot events for the activity: serviceTypeEvent carries the loaded comma-separated codes,
     * and submitEvent signals that validation passed.
     */
    public static class Events {
        public SingleLiveEvent<String> serviceTypeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> submitEvent = new SingleLiveEvent<>();
    }

    public Events events = new Events();

    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> licensePlate = new ObservableField<>("");

    /**
     * infoBack switches this label and submitText from their create wording to edit wording when
     * saved info exists.
     */
    public ObservableField<String> buttonTitle = new ObservableField<>("完善信息");

    public ObservableField<String> submitText = new ObservableField<>("提交");

    public PerfectViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
    }

    public BindingCommand submitCommand = new BindingCommand<>(() -> {

        // Checks run in order and stop at the first failure with a toast. A plate of 6 characters
        // is rejected, and one of 7 or more passes.
        if (!ChineseTextUtils.isZh(name.get())) {
            ToastUtils.showShort("请输入正确的姓名");
            return;
        }

        if (licensePlate.get().length() < 7) {
            ToastUtils.showShort("请输入正确的车牌号");
            return;
        }

        events.submitEvent.call();
    });

    public void infoBack() {

        model.infoBackGet()
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<InfoBackEntity>() {

                    @Override
                    public void onResult(InfoBackEntity response) {

                        // An empty saved name is treated as no saved info, so the default labels
                        // and empty fields stay as they are.
                        if (!StringUtils.isEmpty(response.getName())) {
                            buttonTitle.set("修改信息");
                            submitText.set("修改");

                            name.set(response.getName());
                            licensePlate.set(response.getLicense());
                            events.serviceTypeEvent.setValue(response.getService_type());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void infoSubmit(String name, String license, String types) {

        model.infoSubmitPost(name, license, types)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<EmptyEntity>() {

                    @Override
                    public void onResult(EmptyEntity response) {

                        // On success a toast is shown and the screen closes. On error or
                        // completion the loading dialog is dismissed.
                        ToastUtils.showShort("提交成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                        dismissDialog();
                    }
                });
    }
}
