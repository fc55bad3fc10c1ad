/*
 * Course detail holder: the BaseBean fields plus a data object with the same course fields as
 * CousersListBean, and catalog and comment lists added.
 */
package com.lorvotra.easychat.model;

import java.util.List;

public class CousersDeatilListBean extends BaseBean{
    public CousersDeatilBean data;
    /**
     * Non-static and not Serializable; the prices and study number are strings, and buyStatus is
     * the only int.
     */
    public class CousersDeatilBean{
        public String id;
        public String typeId;
        public String title;
        public String bannerUrl;
        public String discountPrice;
        public String oldPrice;
        public String studyNum;
        public String excellence;
        public int buyStatus;
        public String hierophant;
        public String content;
        public String author;
        public List<CouserCataLogsItem> catalogs;
        public List<CouserCommentItem> comments;
    }
}
