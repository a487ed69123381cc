/*
 * Public-field holder: a session id, an error code and message, and a list of items that each hold
 * one string.
 */
package com.dorbenex.rescue.model;

import java.util.List;

public class CarVinBean {


    public String session_id;
    public int errorcode;
    public String errormsg;
    public List<VinItemsBean> items;

    public static class VinItemsBean {

        public String itemstring;
    }
}
