package com.dorbenex.rescue.entity;

import unnamed.StringUtils;

/**
 * Data of user/tixian: the withdrawable balance. Field names are the JSON keys.
 */
public class TiXianEntity {

    private String tixian_money;
    private String total_money;
    private int tixian_type;

    /**
     * "0" when the server sent none, like UserInfoEntity.getTixian_money.
     */
    public String getTixian_money() {
        return StringUtils.isEmpty(tixian_money) ? "0" : tixian_money;
    }

    public String getTotal_money() {
        return StringUtils.isEmpty(total_money) ? "0" : total_money;
    }

    public int getTixian_type() {
        return tixian_type;
    }
}
