/*
 * Entry for home videos and articles, with a like count, read value, date and viewing progress.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;

public class HomeListItemBean implements Serializable {
    public String id;
    public String type;
    public String title;
    public String imgUrl;
    public String picUrl;//视频url
    public String videoLink;//视频链接
    public int likeStatus;//0:未点赞 1:已点赞
    /**
     * like is an int, but read below is kept as a String, unlike PracticeListItemBean where both
     * are ints.
     */
    public int like;
    public String read;
    public String date;
    public String typeId;//type为1视频，typeId为直播分类 获取直播地址
    public int showVip;//0 普通视频 1 会员视频
    public String watchTime;//观看的进度
}
