/*
 * One row of the home list for BaseRecyclerViewAdapterHelper's multi-item adapter: getItemType
 * returns ViewType, and the adapter uses that number to pick the layout registered for it.
 */
package com.lorvotra.easychat.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeItemBean implements MultiItemEntity {
    public static final int BANNER = 1;
    public static final int TITLE_ITEM = 2;
    public static final int LIST_ITEM = 3;
    public static final int GRID_LARGE_ITEM = 4;
    public static final int GRID_NORMAL_ITEM = 5;
    public static final int GRID_THREE_ITEM = 6;
    public static final int QUESTION_TIME_ITEM = 7;

    public List<BannerBean> bannerList = new ArrayList<>();
    public HomeTitleItemBean titleItemBean;
    public HomeListItemBean listItemBean;
    public HomeGridItemBean gridItemBean;
    public QuestionTimeBean questionTimeBean;
    public int ViewType;

    /**
     * Stores the type as given, without checking it against the seven constants.
     */
    public HomeItemBean(int viewType){
        ViewType = viewType;
    }

    /**
     * Reads the public field on each call, so reassigning ViewType later changes the reported
     * type.
     */
    @Override
    public int getItemType() {
        return ViewType;
    }
}
