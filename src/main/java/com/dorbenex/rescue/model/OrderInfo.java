/*
 * Reads one order JSON object into final fields once, in the constructor, and keeps the object's
 * text for toString. Numbers go through optInt or optDouble with 0 as the fallback. Text fields go
 * through text(), so an absent or JSON-null key yields Java null rather than an empty or "null"
 * string. The getters only return those fields; getId returns the order id boxed for the
 * Identifiable contract.
 */
package com.dorbenex.rescue.model;

import org.json.JSONObject;

/**
 * An order as the older screens (view/*) read it from the server's order JSON: the order detail
 * they work on and the rows of the order history. Missing keys give 0 or null.
 */
public class OrderInfo implements Identifiable {

    /**
     * Text of the source object, taken after the null check, so a null argument leaves "{}".
     */
    private final String json;
    private final int orderId;
    private final int orderStatus;
    private final int serviceType;
    private final String service;
    private final String type;
    private final String address;
    private final String dest;
    private final double latitude;
    private final double longitude;
    private final double destLat;
    private final double destLng;
    private final String diaoduMobile;
    private final String ownerMobile;
    private final int picNumber;
    private final int isPaodan;
    private final String emptyFee;
    private final double freeKm;
    private final double planKm;
    private final double throwBaseKm;
    private final String photeSurvey;
    private final String carAddr;
    private final String carDstAddr;
    private final String price;
    private final String throwPrice;
    private final String date;
    private final String statusDesc;
    private final String payEwm;

    public OrderInfo(JSONObject json) {
        if (json == null) {
            // A null argument is read as an empty object, giving an order with id 0 and every text
            // field null.
            json = new JSONObject();
        }
        this.json = json.toString();
        // optInt also converts numeric strings, so "id":"42" gives 42; a value that is not a
        // number gives 0.
        orderId = json.optInt("id");
        orderStatus = json.optInt("status");
        serviceType = json.optInt("service_type");
        service = text(json, "service");
        type = text(json, "type");
        address = text(json, "address");
        dest = text(json, "dest_addr");
        // An explicit fallback of 0 makes a missing position read as 0.0 instead of NaN, the
        // default of optDouble(key).
        latitude = json.optDouble("latitude", 0);
        longitude = json.optDouble("longitude", 0);
        destLat = json.optDouble("dest_lat", 0);
        destLng = json.optDouble("dest_lng", 0);
        diaoduMobile = text(json, "diaodu_mobile");
        ownerMobile = text(json, "owner_mobile");
        picNumber = json.optInt("pic_number");
        isPaodan = json.optInt("is_paodan");
        emptyFee = text(json, "empty_fee");
        freeKm = json.optDouble("free_km", 0);
        planKm = json.optDouble("plan_km", 0);
        throwBaseKm = json.optDouble("throw_base_km", 0);
        photeSurvey = text(json, "phote_survey");
        carAddr = text(json, "car_addr");
        carDstAddr = text(json, "car_dst_addr");
        price = text(json, "price");
        throwPrice = text(json, "throw_price");
        date = text(json, "date");
        statusDesc = text(json, "status_desc");
        payEwm = text(json, "pay_ewm");
    }

    private static String text(JSONObject json, String key) {
        // isNull is true both for a missing key and for JSON null; any other value, a number
        // included, comes back in string form, so 12.5 gives "12.5".
        return json.isNull(key) ? null : json.optString(key);
    }

    @Override
    public Integer getId() {
        // Autoboxes orderId; the same value as getOrderId.
        return orderId;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getServiceType() {
        return serviceType;
    }

    /** Name of the service. */
    public String getService() {
        return service;
    }

    /** "抛单" for an order handed on from another company. */
    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getDest() {
        return dest;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getDest_lat() {
        return destLat;
    }

    public double getDest_lng() {
        return destLng;
    }

    public String getDiaodu_mobile() {
        return diaoduMobile;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public int getPic_number() {
        return picNumber;
    }

    public int getIsPaodan() {
        return isPaodan;
    }

    public String getEmpty_fee() {
        return emptyFee;
    }

    public double getFree_km() {
        return freeKm;
    }

    public double getPlan_km() {
        return planKm;
    }

    public double getThrow_base_km() {
        return throwBaseKm;
    }

    /** "1" when the order needs survey photos. */
    public String getPhote_survey() {
        return photeSurvey;
    }

    public String getCar_addr() {
        return carAddr;
    }

    public String getCar_dst_addr() {
        return carDstAddr;
    }

    public String getPrice() {
        return price;
    }

    public String getThrow_price() {
        return throwPrice;
    }

    public String getDate() {
        return date;
    }

    public String getStatus_desc() {
        return statusDesc;
    }

    /** What the customer's payment QR code holds. */
    public String getPay_ewm() {
        return payEwm;
    }

    /** The order JSON it was read from. */
    @Override
    public String toString() {
        // Returns the JSON text captured at construction, so new OrderInfo(new
        // JSONObject(order.toString())) reads the same fields again.
        return json;
    }
}
