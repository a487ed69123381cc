package com.dorbenex.rescue.entity;

/**
 * Data of user/get-pay-charge: the recharge order the server opened for a WeChat payment. Field
 * names are the JSON keys; status stays "UNPAID" until the payment is confirmed.
 */
public class WxPayEntity {

    private String charge_id;
    private String amount;
    private String status;
    private long create_time;

    public String getCharge_id() {
        return charge_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public long getCreate_time() {
        return create_time;
    }
}
