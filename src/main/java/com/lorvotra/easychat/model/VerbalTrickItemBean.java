/*
 * One list row: bannerList starts empty, the category and question-time references start null, and
 * ViewType's named values are the six constants below.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VerbalTrickItemBean implements Serializable {
    public static final int BANNER = 1;
    public static final int SEARCH_ITEM = 2;
    public static final int LIST_ITEM = 3;
    public static final int OPTIONS_ITEM = 4;
    public static final int QUESTION_TIME_ITEM = 5;
    public static final int LAYOUT_TITLE = 6;

    public List<BannerBean> bannerList = new ArrayList<>();
    public VerbalTrickPageBean.VerbalTrickCategorys verbalTrickCategorys;
    public QuestionTimeBean questionTimeBean;
    /**
     * Starts at 0, which matches no constant; SEARCH_ITEM and LIST_ITEM here are 2 and 3, not the
     * 1 and 2 used in VerbalTrickListItemBean.
     */
    public int ViewType;
}
