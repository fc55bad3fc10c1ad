/*
 * Course list entry that is also its own wrapper: data lists CousersListBean items, each with
 * string prices and counts and an int buyStatus.
 */
package com.lorvotra.easychat.model;

public class CousersListBean extends GenericsBaseBean <CousersListBean>{
    public String id;
    public String typeId;
    public String title;
    public String bannerUrl;
    public String discountPrice;
    public String oldPrice;
    public String studyNum;
    /**
     * excellence is a String here but an int in GridItemBean, so the two types are not
     * field-compatible.
     */
    public String excellence;
    public int buyStatus;
    public String hierophant;
    public String content;
    public String author;
}
