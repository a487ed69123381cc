package com.dorbenex.rescue.entity;

/**
 * Whole response of user/update-status (the on-duty heartbeat, read without Retrofit).
 * code 2 means the account must log out; message says why.
 */
public class UpdateStatusRes {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
