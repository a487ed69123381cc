package com.dorbenex.rescue.entity;

/**
 * Data of auth/get-bind: the session token of the now-bound account.
 */
public class BindPhoneEntity {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
