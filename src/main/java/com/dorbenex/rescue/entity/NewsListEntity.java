/*
 * Holds one notice as Gson fills it from JSON: each field takes the key of its own name, except
 * linkTitle, which is read from the link_title key through the annotation. getTimes passes the
 * stored seconds to TimeUtils.convertToTime as milliseconds.
 */
package com.dorbenex.rescue.entity;

import com.dorbenex.rescue.utils.TimeUtils;
import com.google.gson.annotations.SerializedName;

/**
 * One notice of user/gonggao-list. type 1 entries open link in the web screen. time is in
 * seconds; getTimes formats it.
 */
public class NewsListEntity {

    private int type;
    private String title;
    private String content;
    private long time;
    @SerializedName("link_title")
    private String linkTitle;
    private String link;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getLink() {
        return link;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * time is a long, so time * 1000 is done in long arithmetic and cannot overflow an int; a
     * stored 1700 becomes 1700000 ms.
     */
    public String getTimes() {
        return TimeUtils.convertToTime(time * 1000);
    }
}
