/*
 * Practice entry in which like and read are ints while pageview is a string.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;

public class PracticeListItemBean implements Serializable {
    public String id;
    public String title;
    public String date;
    public String pageview;
    public String type;
    public String picUrl;
    public int like;
    public int read;
    public int showVip;//0 普通视频 1 会员视频
}
