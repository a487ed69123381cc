/*
 * Holds one list entry with a creation time, an edit string and an int status, mapped from JSON by
 * SerializedName. It formats the creation time through TimeUtils.
 */
package com.dorbenex.rescue.entity;

import com.dorbenex.rescue.utils.TimeUtils;
import com.google.gson.annotations.SerializedName;

public class TiXianListEntity {

    @SerializedName("create_time")
    private long createTime;
    @SerializedName("edit")
    private String edit;
    @SerializedName("status")
    private int status;

    public long getCreateTime() {
        return createTime;
    }

    public String getEdit() {
        return edit;
    }

    public int getStatus() {
        return status;
    }

    public String getTimes() {
        // createTime is multiplied by 1000 as a long before formatting, e.g. 2 becomes 2000.
        return TimeUtils.convertToTime(createTime * 1000);
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEdit(String edit) {
        this.edit = edit;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
