/*
 * Holds one finished order's addresses, money, service type and time, bound to JSON keys through
 * SerializedName. Its getters turn an empty destination into null and pass the stored time to
 * TimeUtils for formatting.
 */
package com.dorbenex.rescue.entity;

import com.dorbenex.rescue.utils.TimeUtils;
import com.google.gson.annotations.SerializedName;

public class FinishOrderEntity {

    /**
     * The fields are public, so callers that skip the getters see raw values, including an empty
     * dstAddr.
     */
    @SerializedName("addr")
    public String addr;
    @SerializedName("dst_addr")
    public String dstAddr;
    @SerializedName("money")
    public String money;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("service_type")
    public String serviceType;
    @SerializedName("time")
    public long time;

    public String getAddr() {
        return addr;
    }

    public String getDstAddr() {
        // An empty destination string is reported as null, so callers need only a null check to
        // tell whether there is a destination.
        if(dstAddr.equals("")){
            return null;
        }else{
            return dstAddr;
        }
    }

    public String getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public long getTime() {
        return time;
    }

    public String getTimes() {
        // Multiplies the time by 1000 as a long before formatting, e.g. 1500 becomes 1500000.
        return TimeUtils.convertToTime(time * 1000);
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setDstAddr(String dstAddr) {
        this.dstAddr = dstAddr;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
