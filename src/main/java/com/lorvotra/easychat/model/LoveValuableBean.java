/*
 * BaseBean carrying a list of LoveValuableItem entries in which every field is a string.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;
import java.util.List;

public class LoveValuableBean extends BaseBean{
    public List<LoveValuableItem> data;

    /**
     * Serializable non-static inner class; serializing one also writes its enclosing
     * LoveValuableBean through the hidden outer reference.
     */
    public class LoveValuableItem implements Serializable{
        public String id;
        public String title;
        public String thumbnail;
        public String author;
        public String number;
        public String wechat;
        public String date;
    }
}
