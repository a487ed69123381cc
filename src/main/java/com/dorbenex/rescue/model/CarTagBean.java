package com.dorbenex.rescue.model;

import java.util.List;

/**
 * The sample below shows confidence as a fraction (about 0.916), unlike ImageTagBean's whole
 * number.
 */
public class CarTagBean {


    /**
     * session_id :
     * tags : [{"brand":"宝马","idx":"30740","confidence":0.91647799999999997,"color":"灰","serial":"M系列","type":"基本"}]
     */

    public String session_id;
    public List<tag> tags;

    /**
     * This lowercase class name stands as it is; only the field name must match the JSON key.
     */
    public static class tag {
        /**
         * brand : 宝马
         * idx : 30740
         * confidence : 0.91647799999999997
         * color : 灰
         * serial : M系列
         * type : 基本
         */

        public String brand;
        public String idx;
        public double confidence;
        public String color;
        public String serial;
        public String type;
    }
}
