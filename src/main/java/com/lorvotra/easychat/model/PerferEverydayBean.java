/*
 * BaseBean whose data is a list of HomeListItemBean entries.
 */
package com.lorvotra.easychat.model;

import java.util.List;

public class PerferEverydayBean extends BaseBean{
    public List<HomeListItemBean> data;
}
