/*
 * Carries the access_token and unbind values of a response, which Gson maps from those JSON keys
 * into plain strings.
 */
package com.dorbenex.rescue.entity;

import com.google.gson.annotations.SerializedName;

public class LoginTokenEntity {

    /**
     * access_token :
     * unbind :
     */

    @SerializedName("access_token")
    private String accessToken;
    /**
     * unbind is kept as text, not a boolean, so callers compare its string value.
     */
    @SerializedName("unbind")
    private String unbind;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUnbind() {
        return unbind;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUnbind(String unbind) {
        this.unbind = unbind;
    }
}
