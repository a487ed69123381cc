package com.dorbenex.rescue.entity;

/**
 * Data of user/last-order: the driver's current order. Empty order_id or status means none.
 * status is the order state as a string ("3", "4", "6", "21", "31", "32"); empty_fee above 0 marks an
 * empty-run order.
 */
public class LastOrderEntity {

    private String order_id;
    private String status;
    private double empty_fee;

    public String getOrder_id() {
        return order_id;
    }

    public String getStatus() {
        return status;
    }

    public double getEmpty_fee() {
        return empty_fee;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEmpty_fee(double empty_fee) {
        this.empty_fee = empty_fee;
    }
}
