package com.dorbenex.rescue.http;

/**
 * Result of a legacy request task, delivered on the main thread: onSuccess gets the response body
 * (a String), onFailure a message saying why the request failed.
 */
public interface ResponseCallback {

    void onSuccess(Object result);

    void onFailure(Object error);
}
