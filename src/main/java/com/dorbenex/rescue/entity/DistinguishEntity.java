/*
 * Holds a parsed response made of a numeric code, a message and a nested payload with a name and
 * an identity number. Gson's SerializedName binds each field to its JSON key.
 */
package com.dorbenex.rescue.entity;

import com.google.gson.annotations.SerializedName;

public class DistinguishEntity {

    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * This is the nested payload. Its JSON keys are capitalised ("Name", "IDNumber"), so the
     * annotations decide the mapping, not the Java field names.
     */
    public static class DataDTO {

        @SerializedName("Name")
        private String name;
        @SerializedName("IDNumber")
        private String iDNumber;

        public String getName() {
            return name;
        }

        public String getiDNumber() {
            return iDNumber;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setiDNumber(String iDNumber) {
            this.iDNumber = iDNumber;
        }
    }
}
