/*
 * Lets the user close the feedback screen and keeps the view model's word count in step with the
 * text field. After every edit the field's current length goes into `wordCount`, which the submit
 * logic in `FeedbackViewModel` does not read.
 */
package com.dorbenex.rescue.ui.me.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityFeedbackBinding;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.StatusBarUtils;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding, FeedbackViewModel> {
    @Override
    public void initView() {
        super.initView();
        // Gives the status bar its translucent style relative to the submit button view.
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.submitButton);
        // The view bound as `screenshotImage` acts as the back control and closes the screen.
        binding.screenshotImage.setOnClickListener(v -> finish());

        //初始化文本输入监听
        binding.feedbackInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the length as text followed by a space, so 12 characters becomes "12 ".
                // The value is read from the field itself, so the `Editable` argument is not
                // needed.
                viewModel.wordCount.set(binding.feedbackInput.length() + " ");
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                /* 这里是监听改变之前 */
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                /* 这里是监听改变之后 */
            }
        });
    }

    @Override
    public int initVariableId() {
        // Returns the data-binding variable id that the base activity binds the view model to.
        return 1;
    }

    @Override
    public FeedbackViewModel initViewModel() {
        // Builds the view model through the app factory, which supplies the repository that
        // `FeedbackViewModel`'s constructor needs.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this.getApplication())).get(FeedbackViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }


}
