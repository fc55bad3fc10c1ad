/*
 * Bundles banner, sort, title and grid data with an int ViewType whose named values are the five
 * constants below; only bannerList is pre-filled, and the other references start null.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseItemBean implements Serializable {
    public static final int BANNER = 1;
    public static final int SORT_ITEM = 2;
    public static final int TITLE_ITEM = 3;
    public static final int LIST_ITEM = 4;
    public static final int GRID_NORMAL_ITEM = 5;

    public List<BannerBean> bannerList = new ArrayList<>();
    public CourseSortItemBean courseSortItemBean;
    public HomeTitleItemBean courseTitleItemBean;
    public CourseGridItemBean courseGridItemBean;
    /**
     * Defaults to 0, which matches none of the constants; the numbers also differ from
     * HomeItemBean, where TITLE_ITEM is 2 and LIST_ITEM is 3.
     */
    public int ViewType;
}
