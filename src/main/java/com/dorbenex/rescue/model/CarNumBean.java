/*
 * Plain public-field holder: a session id plus a list of items, each with strings, a double, three
 * untyped lists and a nested box of integer x, y, width and height.
 */
package com.dorbenex.rescue.model;

import java.util.List;

public class CarNumBean {


    public String session_id;
    public List<ItemsBean> items;

    public static class ItemsBean {

        public ItemcoordBean itemcoord;
        public String item;
        public double itemconf;
        public String itemstring;
        /**
         * The wildcard lists accept elements of any type, so each read needs a cast to a concrete
         * type.
         */
        public List<?> candword;
        public List<?> coords;
        public List<?> words;

        public static class ItemcoordBean {
            /**
             * width : 240
             * y : 170
             * height : 50
             * x : 609
             */

            public int width;
            public int y;
            public int height;
            public int x;
        }
    }
}
