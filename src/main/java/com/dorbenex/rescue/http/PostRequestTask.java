package com.dorbenex.rescue.http;

import android.content.Context;

import java.util.Map;

/**
 * Form POST of execute(url, params), also when no parameters are given; RequestTask has the
 * details.
 */
public class PostRequestTask extends RequestTask {

    public PostRequestTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    @Override
    protected boolean isPost(Map<?, ?> params) {
        return true;
    }
}
