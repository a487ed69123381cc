/*
 * Public-field holder for a session id, an error code and message, and a list of tags, each a name
 * with an integer tag_confidence.
 */
package com.dorbenex.rescue.model;

import java.util.List;

public class ImageTagBean {


    /**
     * session_id : 
     * errorcode : 0
     * errormsg : 
     * tags : [{"tag_name":"螺丝刀","tag_confidence":100}]
     */

    public String session_id;
    public int errorcode;
    public String errormsg;
    public List<ItemsBean> tags;

    public static class ItemsBean {

        public String tag_name;
        public int tag_confidence;

    }
}
