/*
 * BaseBean with a string count next to a list of PracticeListItemBean entries.
 */
package com.lorvotra.easychat.model;

import java.util.List;

public class PracticeListBean extends BaseBean {
    public String count;
    public List<PracticeListItemBean> data;
}
