/*
 * Holds a list of sort entries that starts empty; each entry has an id and an int type.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseSortItemBean implements Serializable {
    public List<SortItemBean> sortItemBeanList = new ArrayList<>();

    /**
     * Non-static inner class, so creating one needs an enclosing CourseSortItemBean, as in
     * outer.new SortItemBean().
     */
    public class SortItemBean implements Serializable{
        public int type;
        public String id;
    }
}
