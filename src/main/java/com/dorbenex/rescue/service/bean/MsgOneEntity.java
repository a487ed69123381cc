/*
 * Holds the order carried by a msg_type "1" push; Gson fills it from the data field, and it is
 * then posted under ORDER_NEW_TOKEN. @SerializedName ties each snake_case JSON key to a field.
 * Gson writes the fields directly by reflection and does not call the setters. Coordinates,
 * prices, distances and the time limit are kept as strings, and four fields are ints. Implementing
 * Serializable lets the object go through standard Java serialization.
 */
package com.dorbenex.rescue.service.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MsgOneEntity implements Serializable {

        /**
         * The push handler checks this id and drops the message with a toast when it is null or
         * empty.
         */
        @SerializedName("id")
        private String id;
        /**
         * Kept as text: Gson reads a JSON number such as 116.397 into this field as "116.397", so
         * callers parse it themselves.
         */
        @SerializedName("lng")
        private String lng;
        @SerializedName("lat")
        private String lat;
        /**
         * Int fields stay 0 when their key is missing, because Gson leaves a primitive at its
         * default value.
         */
        @SerializedName("service_type")
        private int serviceType;
        @SerializedName("service_type_name")
        private String serviceTypeName;
        @SerializedName("charge_type")
        private int chargeType;
        /**
         * Prices and distances are strings, so any arithmetic on them needs explicit parsing by
         * the caller.
         */
        @SerializedName("plan_price")
        private String planPrice;
        @SerializedName("plan_km")
        private String planKm;
        @SerializedName("base_price")
        private String basePrice;
        @SerializedName("base_km")
        private String baseKm;
        @SerializedName("km_price")
        private String kmPrice;
        @SerializedName("is_app_price")
        private int isAppPrice;
        @SerializedName("owner_mobile")
        private String ownerMobile;
        @SerializedName("address")
        private String address;
        @SerializedName("remark")
        private String remark;
        /**
         * Stored as received; no unit or format is applied to it here.
         */
        @SerializedName("time_limit")
        private String timeLimit;
        /**
         * Destination coordinates use the same text form as lng and lat.
         */
        @SerializedName("dest_lng")
        private String destLng;
        @SerializedName("dest_lat")
        private String destLat;
        @SerializedName("dest_addr")
        private String destAddr;
        /**
         * The push handler reads this: 1 plays sound 2, and every other value, including the
         * default 0, plays sound 1.
         */
        @SerializedName("is_throw")
        private int isThrow;

        public String getId() {
            return id;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public int getServiceType() {
            return serviceType;
        }

        public String getServiceTypeName() {
            return serviceTypeName;
        }

        public int getChargeType() {
            return chargeType;
        }

        public String getPlanPrice() {
            return planPrice;
        }

        public String getPlanKm() {
            return planKm;
        }

        public String getBasePrice() {
            return basePrice;
        }

        public String getBaseKm() {
            return baseKm;
        }

        public String getKmPrice() {
            return kmPrice;
        }

        public int getIsAppPrice() {
            return isAppPrice;
        }

        public String getOwnerMobile() {
            return ownerMobile;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public String getTimeLimit() {
            return timeLimit;
        }

        public String getDestLng() {
            return destLng;
        }

        public String getDestLat() {
            return destLat;
        }

        public String getDestAddr() {
            return destAddr;
        }

        public int getIsThrow() {
            return isThrow;
        }

        /**
         * Setters only change this instance. An id set to empty here would not pass the handler's
         * check if the object were sent through it again.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public void setServiceTypeName(String serviceTypeName) {
            this.serviceTypeName = serviceTypeName;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public void setPlanPrice(String planPrice) {
            this.planPrice = planPrice;
        }

        public void setPlanKm(String planKm) {
            this.planKm = planKm;
        }

        public void setBasePrice(String basePrice) {
            this.basePrice = basePrice;
        }

        public void setBaseKm(String baseKm) {
            this.baseKm = baseKm;
        }

        public void setKmPrice(String kmPrice) {
            this.kmPrice = kmPrice;
        }

        public void setIsAppPrice(int isAppPrice) {
            this.isAppPrice = isAppPrice;
        }

        public void setOwnerMobile(String ownerMobile) {
            this.ownerMobile = ownerMobile;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTimeLimit(String timeLimit) {
            this.timeLimit = timeLimit;
        }

        public void setDestLng(String destLng) {
            this.destLng = destLng;
        }

        public void setDestLat(String destLat) {
            this.destLat = destLat;
        }

        public void setDestAddr(String destAddr) {
            this.destAddr = destAddr;
        }

        public void setIsThrow(int isThrow) {
            this.isThrow = isThrow;
        }
    }
