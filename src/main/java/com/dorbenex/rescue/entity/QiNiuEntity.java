package com.dorbenex.rescue.entity;

/**
 * Data of qiniu/get-token: the upload token for UploadManager.put.
 */
public class QiNiuEntity {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
