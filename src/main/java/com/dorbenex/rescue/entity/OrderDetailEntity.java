/*
 * Holds the full detail of one order as plain fields, each with a getter and a setter and no
 * logic. The fields cover status, pickup and destination addresses and coordinates, pricing
 * inputs, vehicle and contact data, and payment-support flags. There are no serialization
 * annotations, so any mapping by field name depends on the snake_case names exactly as written,
 * and renaming a field changes its key.
 */
package com.dorbenex.rescue.entity;

public class OrderDetailEntity {

    /**
     * Most values, including id, status, prices and distances, are stored as strings, so callers
     * must parse them before comparing them as numbers or doing arithmetic.
     */
    private String id;
    /**
     * show_ewm and show_content are independent strings, and nothing here ties one to the other.
     */
    private String show_ewm;
    private String show_content;
    private String status;
    private String address;
    private String car_pay;
    private String remark;
    /**
     * base_price, base_km, km_price, free_km and plan_price are all text. No fare is computed
     * here, so any total built from them is the caller's work.
     */
    private String base_price;
    private String base_km;
    private String km_price;
    private String free_km;
    /**
     * empty_fee is an int while the other charges are strings, so this field holds only whole
     * values.
     */
    private int empty_fee;
    private String plan_price;
    private String plan_km;
    /**
     * pay_amount is the only floating-point field and defaults to 0.0 when unset, while every
     * other money value here is text.
     */
    private double pay_amount;
    private String dest_addr;
    /**
     * service_type holds a numeric code and service_type_name carries its text. The two are set
     * separately, and nothing here keeps them consistent.
     */
    private int service_type;
    private String service_type_name;
    private int charge_type;
    /**
     * Vehicle and contact values are stored exactly as given, with no formatting or validation.
     */
    private String car_number;
    private String owner_mobile;
    private String order_from;
    private String diaodu_mobile;
    /**
     * timeLimit is the only camelCase field. Being a long, it defaults to 0 when never set.
     */
    private long timeLimit;
    /**
     * is_support_free is text and separate from the int support_free below. Both are stored as
     * given, and neither is derived from the other.
     */
    private String is_support_free;
    /**
     * Coordinates are kept as strings, so callers parse them, for example with Double.parseDouble,
     * before using them as numbers.
     */
    private String lat;
    private String lng;
    private String dest_lat;
    private String dest_lng;
    /**
     * pay_ewm is a string distinct from show_ewm, and each getter returns only its own field.
     */
    private String pay_ewm;
    /**
     * The int flags from here to is_throw default to 0 when absent, so a 0 cannot be told apart
     * from an unset value.
     */
    private int is_change_sb;
    private int serviceplus;
    private int support_wx;
    private int support_free;
    private int support_other;
    private int is_throw;

    public String getId() {
        return id;
    }

    public String getShow_ewm() {
        return show_ewm;
    }

    public String getShow_content() {
        return show_content;
    }

    public String getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public String getCar_pay() {
        return car_pay;
    }

    public String getRemark() {
        return remark;
    }

    public String getBase_price() {
        return base_price;
    }

    public String getBase_km() {
        return base_km;
    }

    public String getKm_price() {
        return km_price;
    }

    public String getFree_km() {
        return free_km;
    }

    public int getEmpty_fee() {
        return empty_fee;
    }

    public String getPlan_price() {
        return plan_price;
    }

    public String getPlan_km() {
        return plan_km;
    }

    public double getPay_amount() {
        return pay_amount;
    }

    public String getDest_addr() {
        return dest_addr;
    }

    public int getService_type() {
        return service_type;
    }

    public String getService_type_name() {
        return service_type_name;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public String getCar_number() {
        return car_number;
    }

    public String getOwner_mobile() {
        return owner_mobile;
    }

    public String getOrder_from() {
        return order_from;
    }

    public String getDiaodu_mobile() {
        return diaodu_mobile;
    }

    public long getTimeLimit() {
        return timeLimit;
    }

    /**
     * Returns the string form, whereas getSupport_free returns the separate int field.
     */
    public String getIs_support_free() {
        return is_support_free;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getDest_lat() {
        return dest_lat;
    }

    public String getDest_lng() {
        return dest_lng;
    }

    public String getPay_ewm() {
        return pay_ewm;
    }

    public int getIs_change_sb() {
        return is_change_sb;
    }

    public int getServiceplus() {
        return serviceplus;
    }

    public int getSupport_wx() {
        return support_wx;
    }

    public int getSupport_free() {
        return support_free;
    }


    public int getSupport_other() {
        return support_other;
    }

    public int getIs_throw() {
        return is_throw;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShow_ewm(String show_ewm) {
        this.show_ewm = show_ewm;
    }

    public void setShow_content(String show_content) {
        this.show_content = show_content;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCar_pay(String car_pay) {
        this.car_pay = car_pay;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public void setBase_km(String base_km) {
        this.base_km = base_km;
    }

    public void setKm_price(String km_price) {
        this.km_price = km_price;
    }

    public void setFree_km(String free_km) {
        this.free_km = free_km;
    }

    public void setEmpty_fee(int empty_fee) {
        this.empty_fee = empty_fee;
    }

    public void setPlan_price(String plan_price) {
        this.plan_price = plan_price;
    }

    public void setPlan_km(String plan_km) {
        this.plan_km = plan_km;
    }

    public void setPay_amount(double pay_amount) {
        this.pay_amount = pay_amount;
    }

    public void setDest_addr(String dest_addr) {
        this.dest_addr = dest_addr;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public void setService_type_name(String service_type_name) {
        this.service_type_name = service_type_name;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public void setOwner_mobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
    }

    public void setOrder_from(String order_from) {
        this.order_from = order_from;
    }

    public void setDiaodu_mobile(String diaodu_mobile) {
        this.diaodu_mobile = diaodu_mobile;
    }

    public void setTimeLimit(long timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setIs_support_free(String is_support_free) {
        this.is_support_free = is_support_free;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setDest_lat(String dest_lat) {
        this.dest_lat = dest_lat;
    }

    public void setDest_lng(String dest_lng) {
        this.dest_lng = dest_lng;
    }

    public void setPay_ewm(String pay_ewm) {
        this.pay_ewm = pay_ewm;
    }

    public void setIs_change_sb(int is_change_sb) {
        this.is_change_sb = is_change_sb;
    }

    public void setServiceplus(int serviceplus) {
        this.serviceplus = serviceplus;
    }

    public void setSupport_wx(int support_wx) {
        this.support_wx = support_wx;
    }

    public void setSupport_free(int support_free) {
        this.support_free = support_free;
    }

    public void setSupport_other(int support_other) {
        this.support_other = support_other;
    }

    public void setIs_throw(int is_throw) {
        this.is_throw = is_throw;
    }
}
