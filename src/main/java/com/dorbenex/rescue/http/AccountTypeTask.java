package com.dorbenex.rescue.http;

import android.content.Context;

/**
 * Request of the account-type and trace calls: GET for execute(url), form POST for
 * execute(url, params); RequestTask has the details.
 */
public class AccountTypeTask extends RequestTask {

    public AccountTypeTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }
}
