/*
 * BaseBean whose data is a list of ClassifyBean entries.
 */
package com.lorvotra.easychat.model;

import java.util.List;

public class TabClassifyBean extends BaseBean{
    public List<ClassifyBean> data;
}
