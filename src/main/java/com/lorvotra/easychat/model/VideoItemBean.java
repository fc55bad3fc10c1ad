/*
 * Video entry that overlaps HomeListItemBean's fields but is a separate type; showVip and like are
 * plain ints.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;

public class VideoItemBean implements Serializable{
    public String id;
    public String title;
    public String picUrl;
    public String type;
    public String typeId;
    public String videoLink;
    public int showVip;
    public int likeStatus;//0:未点赞 1:已点赞
    public int like;
}
