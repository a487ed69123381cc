/*
 * Represents one row of an order list bound to JSON keys with SerializedName. It derives display
 * values from the raw status, distance, price and time: a distance/price label, a numeric status
 * group and a formatted time.
 */
package com.dorbenex.rescue.entity;

import com.dorbenex.rescue.utils.TimeUtils;
import com.google.gson.annotations.SerializedName;

public class OrderList {

    @SerializedName("addr")
    private String addr;
    @SerializedName("km")
    private String km;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("price")
    private String price;
    @SerializedName("service_type")
    private int serviceType;
    @SerializedName("service_type_name")
    private String serviceTypeName;
    @SerializedName("status")
    private String status;
    @SerializedName("time")
    private long time;

    public String getAddr() {
        return addr;
    }

    public String getKm() {
        // A status equal to 已取消 yields an empty label. Otherwise km and price are joined, e.g. km
        // "12" and price "80" give "12公里/80元".
        if(status.equals("已取消")){
            return "";
        }else {
            return km + "公里/" + price + "元";
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public int getSta() {
        // Maps the status text to a code: 已完成 gives 1, 服务中 gives 2, and any other value, including
        // 已取消, gives 3.
        if (status.equals("已完成")) {
            return 1;
        } else if (status.equals("服务中")) {
            return 2;
        } else {
            return 3;
        }
    }

    public String getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public String getTimes() {
        // Multiplies the time by 1000 as a long before formatting, e.g. 60 becomes 60000.
        return TimeUtils.convertToTime(time * 1000);
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
