/*
 * Order data kept in private fields with getters and setters, most of them strings even when they
 * hold numbers, plus a towing-price estimate and Gson conversion to and from JSON.
 * getThrow_plan_price reads plan_km, throw_base_km, throw_base_price and throw_km_price, so those
 * four must be set before it is called. Unparseable or missing inputs make it return 0 rather than
 * throw. ToJson serialises the current fields. ToObj parses a JSON string into a new instance and
 * leaves the receiver unchanged.
 */
package com.dorbenex.rescue.model;

import com.common.utils.Logger;
import com.google.gson.Gson;

/**
 * 定义了订单的各个字段
 */

public class NewOrder2{

    private String dest_addr;

    private String base_price;

    private String base_km;

    private String remark;

    /**
     * Starts as "2", so an order that never calls setCharge_type reports that value. A Gson-parsed
     * object whose JSON lacks the key keeps it too, because the implicit no-arg constructor runs
     * the field initialisers.
     */
    private String charge_type = "2";

    private String service_type;


    /**
     * An int, so it reads 0 until set.
     */
    private int throw_charge_type; // 牵引服务计价方式

    private String dest_lat;
    private String owner_mobile;
    private String is_throw;   //是否需要牵引
    private String id;
    /**
     * Used directly as the per-kilometre multiplier in getThrow_plan_price, with no parsing.
     */
    private double throw_km_price;   //牵引公里价

    public String getIs_app_price() {
        return is_app_price;
    }

    public void setIs_app_price(String is_app_price) {
        this.is_app_price = is_app_price;
    }

    private String is_app_price;    //是否app在线计价

    public String getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(String charge_type) {
        this.charge_type = charge_type;
    }

    public String getDest_addr() {
        return dest_addr;
    }

    public void setDest_addr(String dest_addr) {
        this.dest_addr = dest_addr;
    }

    public String getBase_price() {
        return base_price;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public String getBase_km() {
        return base_km;
    }

    public void setBase_km(String base_km) {
        this.base_km = base_km;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public int getThrow_charge_type() {
        return throw_charge_type;
    }

    public void setThrow_charge_type(int throw_charge_type) {
        this.throw_charge_type = throw_charge_type;
    }

    public String getDest_lat() {
        return dest_lat;
    }

    public void setDest_lat(String dest_lat) {
        this.dest_lat = dest_lat;
    }


    public String getOwner_mobile() {
        return owner_mobile;
    }

    public void setOwner_mobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
    }

    public String getIs_throw() {
        return is_throw;
    }

    public void setIs_throw(String is_throw) {
        this.is_throw = is_throw;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getThrow_km_price() {
        return throw_km_price;
    }

    public void setThrow_km_price(double throw_km_price) {
        this.throw_km_price = throw_km_price;
    }

    private String dest_lng;
    private String address;
    private double take_distance;
    private String km_price;

    public String getDest_lng() {
        return dest_lng;
    }

    public void setDest_lng(String dest_lng) {
        this.dest_lng = dest_lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getTake_distance() {
        return take_distance;
    }

    public void setTake_distance(double take_distance) {
        this.take_distance = take_distance;
    }


    public String getKm_price() {
        return km_price;
    }

    public void setKm_price(String km_price) {
        this.km_price = km_price;
    }

    private String longitude;      //经度
    private String latitude;        //纬度
    /**
     * Parsed with Double.valueOf in getThrow_plan_price. A null or non-numeric value throws inside
     * the try, and the estimate falls back to 0.
     */
    private String plan_km;  //根据规划路线 -----预计距离

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPlan_km() {
        return plan_km;
    }

    public void setPlan_km(String plan_km) {
        this.plan_km = plan_km;
    }

    public String getThrow_base_price() {
        return throw_base_price;
    }

    public void setThrow_base_price(String throw_base_price) {
        this.throw_base_price = throw_base_price;
    }

    public int getThrow_base_km() {
        return throw_base_km;
    }

    public void setThrow_base_km(int throw_base_km) {
        this.throw_base_km = throw_base_km;
    }

    /**
     * Parsed with Integer.valueOf, so decimal text such as "100.5" fails the parse and the
     * estimate comes out as 0 even when the other inputs are valid.
     */
    private String throw_base_price;    //牵引起步价
    /**
     * An int that is widened to double before it is compared with the parsed plan_km.
     */
    private int throw_base_km;  // 牵引起步公里

    /**
     * Not included in toString, but ToJson serialises it like the other fields; it is 0 until set.
     */
    private long reserve_time;

    public long getReserve_time() {
        return reserve_time;
    }

    public void setReserve_time(long reserve_time) {
        this.reserve_time = reserve_time;
    }

    /**
     * 预估牵引费用
     * 设公里数为X，起步价为N，公里计费D，基准公里数为M，则
     * * 计费：剩余公里数为 X-M ，不足1KM 按1KM计价，M值内之费用为起步价N，超出M值或不足部分按D计算。
     * 解析失败时返回0
     */
    public double getThrow_plan_price(){
        // Logs the four raw inputs under the tag "date" before any parsing, so a failed estimate
        // can be traced to the value that broke it.
        Logger.log("date","plan_km:"+plan_km+";throw_base_km:"+throw_base_km+";throw_base_price:"+throw_base_price+";throw_km_price:"+throw_km_price);
        // Stays 0 if any parse below throws, because the whole right-hand side is evaluated before
        // the assignment happens.
        double throw_plan_price = 0;//预估牵引费用
        try {
            // Double.valueOf on a null plan_km throws NullPointerException and on bad text
            // NumberFormatException. The catch below absorbs both.
            if (Double.valueOf(plan_km)-Double.valueOf(throw_base_km)>0){
                // The excess is rounded up, so a part-km is charged as a whole km. With
                // plan_km 12.3, base km 10, base price "100" and km price 5: the excess is 2.3,
                // which becomes 3, giving 100 + 3×5 = 115.
                throw_plan_price = Integer.valueOf(throw_base_price) + (int)Math.ceil(Double.valueOf(plan_km)-Double.valueOf(throw_base_km)) *throw_km_price;
            }else {
                // At or under the base distance only the base price is charged. For example,
                // plan_km 8 against a base of 10 with base price "100" gives 100.
                throw_plan_price = Integer.valueOf(throw_base_price);
            }
        }catch (Exception e){
        }
        // Logs the final figure, which is 0 when parsing failed.
        Logger.log("date",""+throw_plan_price);
        return throw_plan_price;

    }

    @Override
    public String toString() {
        // Lists every field except reserve_time.
        return "NewOrder2{" +
                "dest_addr='" + dest_addr + '\'' +
                ", base_price='" + base_price + '\'' +
                ", base_km='" + base_km + '\'' +
                ", remark='" + remark + '\'' +
                ", charge_type='" + charge_type + '\'' +
                ", service_type='" + service_type + '\'' +
                ", throw_charge_type=" + throw_charge_type +
                ", dest_lat='" + dest_lat + '\'' +
                ", owner_mobile='" + owner_mobile + '\'' +
                ", is_throw='" + is_throw + '\'' +
                ", id='" + id + '\'' +
                ", throw_km_price=" + throw_km_price +
                ", dest_lng='" + dest_lng + '\'' +
                ", address='" + address + '\'' +
                ", take_distance=" + take_distance +
                ", km_price='" + km_price + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", plan_km='" + plan_km + '\'' +
                ", throw_base_price=" + throw_base_price +
                ", throw_base_km=" + throw_base_km +
                ", is_app_price=" + is_app_price +
                '}';
    }


    /**
     * Builds a new Gson on each call. By Gson's default, fields that are null are left out of the
     * output.
     */
    public String ToJson(){
       return new Gson().toJson(this);
    }

    /**
     * Does not read the receiver's fields; it returns a separate object built from the JSON text.
     */
    public NewOrder2 ToObj(String str){
       return new Gson().fromJson(str, NewOrder2.class);
    }
}
