package com.dorbenex.rescue.http;

import android.content.Context;

/**
 * GET of execute(url); RequestTask has the details.
 */
public class GetRequestTask extends RequestTask {

    public GetRequestTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }
}
