/*
 * Extends BaseBean with an id, a date, a picture URL, an int collect and a list of comments.
 */
package com.lorvotra.easychat.model;

import java.util.List;

public class ArticleDetailBean extends BaseBean{
    public String date;
    public String id;
    public String picUrl;
    public int collect;
    public List<CouserCommentItem> comments;
}
