/*
 * Comment entry shared by ArticleDetailBean and CousersDeatilBean; isVip is an int flag and date
 * is a string.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;

public class CouserCommentItem implements Serializable {
    public String userPic;
    public String userName;
    public int isVip;//是否是vip用户
    public String date;
    public String content;
}
