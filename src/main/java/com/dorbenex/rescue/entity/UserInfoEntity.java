/*
 * Holds a user's profile and account figures as plain fields with getters and setters. Only the
 * two money getters add logic: when the value is empty they return "0" instead. There are no
 * annotations, so the field names stand as written.
 */
package com.dorbenex.rescue.entity;

import unnamed.StringUtils;

public class UserInfoEntity {

    private String mobile;
    /**
     * The int flags, such as wx_bind and infomation, default to 0 when unset.
     */
    private int wx_bind;
    private int tixian_type;
    /**
     * tixian_money and total_money are strings whose getters supply a default, while total_order
     * is returned as stored.
     */
    private String tixian_money;
    private String total_money;
    private String total_order;
    private String realname;
    private String wx_img;
    private int infomation;
    private int is_company_register;
    private String company_name;
    private int is_register_status;

    public String getMobile() {
        return mobile;
    }

    public int getWx_bind() {
        return wx_bind;
    }

    public int getTixian_type() {
        return tixian_type;
    }

    public String getTixian_money() {
        // When StringUtils.isEmpty reports tixian_money as empty, this returns "0"; otherwise it
        // returns the stored text. The field itself keeps its original value.
        return StringUtils.isEmpty(tixian_money)?"0":tixian_money ;
    }

    public String getTotal_money() {
        // Applies the same rule to total_money: a non-empty value such as "35.5" comes back
        // unchanged.
        return StringUtils.isEmpty(total_money)?"0":total_money ;
    }

    public String getTotal_order() {
        // Unlike the two money getters, this returns total_order with no default, so it is null if
        // never set.
        return total_order;
    }

    public String getRealname() {
        return realname;
    }

    public String getWx_img() {
        return wx_img;
    }

    public int getInfomation() {
        return infomation;
    }

    public int getIs_company_register() {
        return is_company_register;
    }

    public String getCompany_name() {
        return company_name;
    }

    public int getIs_register_status() {
        return is_register_status;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWx_bind(int wx_bind) {
        this.wx_bind = wx_bind;
    }

    public void setTixian_type(int tixian_type) {
        this.tixian_type = tixian_type;
    }

    public void setTixian_money(String tixian_money) {
        this.tixian_money = tixian_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setTotal_order(String total_order) {
        this.total_order = total_order;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setWx_img(String wx_img) {
        this.wx_img = wx_img;
    }

    public void setInfomation(int infomation) {
        this.infomation = infomation;
    }

    public void setIs_company_register(int is_company_register) {
        this.is_company_register = is_company_register;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setIs_register_status(int is_register_status) {
        this.is_register_status = is_register_status;
    }
}
