/*
 * Holds three groups of string values for an order: arrival, service start, and service end with
 * signature, rating and picture entries. They can be set all at once through the 16-argument
 * constructor or one at a time through setters. getMap flattens every field into a HashMap keyed
 * by the field's own name, for callers that need key-value form. toString gives a debug view of
 * all sixteen.
 */
package com.dorbenex.rescue.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 离线数据
 */

public class OfflineDate {
    /**
     * 到达信息
     */
    private String arrive_lng;
    private String arrive_lat;
    private String arrive_time;
    private String arrive_trace;
    /**
     * Stored as a string here, whereas NewOrder2 keeps its take_distance as a double, so moving
     * the value between the two needs a conversion.
     */
    private String take_distance;

    /**
     * 服务开始信息
     */

    private String start_lng;
    private String start_lat;
    private String start_time;

    /**
     * 服务结束信息
     */

    private String end_lng;
    private String end_lat;
    private String end_time;
    private String end_distance;
    private String end_trace;
    /**
     * Kept as a string rather than a boolean, so its meaning depends on the text the caller
     * stores.
     */
    private String is_signed;
    private String rating;
    private String pic;

    /**
     * Parameters follow the field order exactly. All sixteen are strings, so two swapped arguments
     * still compile and silently land in the wrong fields.
     */
    public OfflineDate(String arrive_lng, String arrive_lat, String arrive_time, String arrive_trace, String take_distance, String start_lng, String start_lat, String start_time, String end_lng, String end_lat, String end_time, String end_distance, String end_trace, String is_signed, String rating, String pic) {
        this.arrive_lng = arrive_lng;
        this.arrive_lat = arrive_lat;
        this.arrive_time = arrive_time;
        this.arrive_trace = arrive_trace;
        this.take_distance = take_distance;
        this.start_lng = start_lng;
        this.start_lat = start_lat;
        this.start_time = start_time;
        this.end_lng = end_lng;
        this.end_lat = end_lat;
        this.end_time = end_time;
        this.end_distance = end_distance;
        this.end_trace = end_trace;
        this.is_signed = is_signed;
        this.rating = rating;
        this.pic = pic;
    }

    /**
     * Leaves every field null until the setters fill them in.
     */
    public OfflineDate() {
    }

    public String getArrive_lng() {
        return arrive_lng;
    }

    public void setArrive_lng(String arrive_lng) {
        this.arrive_lng = arrive_lng;
    }

    public String getArrive_lat() {
        return arrive_lat;
    }

    public void setArrive_lat(String arrive_lat) {
        this.arrive_lat = arrive_lat;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getArrive_trace() {
        return arrive_trace;
    }

    public void setArrive_trace(String arrive_trace) {
        this.arrive_trace = arrive_trace;
    }

    public String getTake_distance() {
        return take_distance;
    }

    public void setTake_distance(String take_distance) {
        this.take_distance = take_distance;
    }

    public String getStart_lng() {
        return start_lng;
    }

    public void setStart_lng(String start_lng) {
        this.start_lng = start_lng;
    }

    public String getStart_lat() {
        return start_lat;
    }

    public void setStart_lat(String start_lat) {
        this.start_lat = start_lat;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_lng() {
        return end_lng;
    }

    public void setEnd_lng(String end_lng) {
        this.end_lng = end_lng;
    }

    public String getEnd_lat() {
        return end_lat;
    }

    public void setEnd_lat(String end_lat) {
        this.end_lat = end_lat;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEnd_distance() {
        return end_distance;
    }

    public void setEnd_distance(String end_distance) {
        this.end_distance = end_distance;
    }

    public String getEnd_trace() {
        return end_trace;
    }

    public void setEnd_trace(String end_trace) {
        this.end_trace = end_trace;
    }

    public String getIs_signed() {
        return is_signed;
    }

    public void setIs_signed(String is_signed) {
        this.is_signed = is_signed;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public String toString() {
        return "OfflineDate{" +
                "arrive_lng='" + arrive_lng + '\'' +
                ", arrive_lat='" + arrive_lat + '\'' +
                ", arrive_time='" + arrive_time + '\'' +
                ", arrive_trace='" + arrive_trace + '\'' +
                ", take_distance='" + take_distance + '\'' +
                ", start_lng='" + start_lng + '\'' +
                ", start_lat='" + start_lat + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_lng='" + end_lng + '\'' +
                ", end_lat='" + end_lat + '\'' +
                ", end_time='" + end_time + '\'' +
                ", end_distance='" + end_distance + '\'' +
                ", end_trace='" + end_trace + '\'' +
                ", is_signed='" + is_signed + '\'' +
                ", rating='" + rating + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }

    /**
     * Builds a new map on each call, so changes to the returned map do not affect this object.
     * Each key matches its field name exactly, and a field that is still null is stored as a null
     * value, which HashMap permits, so consumers must handle null entries.
     */
    public Map<String, String> getMap(){
        // A HashMap does not keep insertion order, so iterating the result may not follow the put
        // order below.
        Map<String,String> map = new HashMap<>();
                map.put("arrive_lng",arrive_lng) ;
                map.put("arrive_lat",arrive_lat) ;
                map.put("arrive_time",arrive_time) ;
                map.put("arrive_trace",arrive_trace) ;
                map.put("take_distance",take_distance) ;
                map.put("start_lng",start_lng) ;
                map.put("start_lat",start_lat) ;
                map.put("start_time",start_time) ;
                map.put("end_lng",end_lng) ;
                map.put("end_lat",end_lat) ;
                map.put("end_time",end_time) ;
                map.put("end_distance",end_distance) ;
                map.put("end_trace",end_trace) ;
                map.put("is_signed",is_signed) ;
                map.put("rating",rating) ;
                map.put("pic",pic) ;
        return map;
    }
}
