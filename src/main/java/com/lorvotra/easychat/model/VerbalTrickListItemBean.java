/*
 * List row holding a VerbalTrickListPageBean, a keyword string and an int ViewType named by the
 * five constants.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;

public class VerbalTrickListItemBean implements Serializable {
    public static final int SEARCH_ITEM = 1;
    public static final int LIST_ITEM = 2;
    public static final int LINE_ITEM = 3;
    public static final int EMPTY_ITEM = 4;
    public static final int SEARCH_TYPE_ITEM = 5;

    /**
     * Defaults to 0, which none of the constants use.
     */
    public int ViewType;
    public VerbalTrickListPageBean verbalTrickListPageBean;
    public String keyWord;
}
