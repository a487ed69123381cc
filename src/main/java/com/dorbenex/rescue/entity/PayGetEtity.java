package com.dorbenex.rescue.entity;

/**
 * Data of order/get-pay-stat: the payment state of an order; "40" and "90" mean paid.
 */
public class PayGetEtity {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
