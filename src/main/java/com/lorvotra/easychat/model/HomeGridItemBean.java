/*
 * Groups HomeListItemBean entries for one grid row in a list that starts empty.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeGridItemBean implements Serializable {

    public List<HomeListItemBean> gridItemBeans = new ArrayList<>();
}
