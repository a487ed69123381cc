/*
 * Validates and sends a feedback text to the repository, then closes the screen on success.
 * `submitCommand` reads `content`, rejects short input with a toast and otherwise calls
 * `feedback`, which runs the request on the schedulers supplied by `RxSchedulers`.
 */
package com.dorbenex.rescue.ui.me.feedback;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dorbenex.rescue.entity.EmptyEntity;

import me.dorbenex.rescue.base.BaseViewModel;

import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.ResultObserver;
import unnamed.RxSchedulers;
import unnamed.ToastUtils;

public class FeedbackViewModel extends BaseViewModel<AppRepository> {

    /**
     * Starts at "0" and is overwritten by the activity's text watcher.
     */
    public ObservableField<String> wordCount = new ObservableField<>("0");

    /**
     * Holds the text to submit and starts empty, so submitting before typing shows the toast.
     */
    public ObservableField<String> content = new ObservableField<>("");

    public BindingCommand submitCommand = new BindingCommand(() -> {
        // Requires at least 10 characters: 9 shows the toast and returns, while 10 goes on to
        // submit.
        if (content.get().length() < 10) {
            ToastUtils.showShort("请补充内容");
            return;
        }
        feedback(content.get());
    });


    public FeedbackViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
    }


    public void feedback(String param) {
        // `doOnSubscribe(this)` passes the subscription to the view model at the moment the
        // request starts.
        model.feedbackPost(param)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<EmptyEntity>() {

                    @Override
                    public void onResult(EmptyEntity data) {
                        ToastUtils.showShort("提交成功");
                        // Finishes the screen only after a successful result, so a failed submit
                        // leaves the text in place for another try.
                        FeedbackViewModel.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Dismisses the dialog after the base error handling, because a failed
                        // request does not reach `onComplete`.
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        FeedbackViewModel.this.dismissDialog();
                    }

                });
    }
}
