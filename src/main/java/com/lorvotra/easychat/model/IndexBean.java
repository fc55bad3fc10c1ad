/*
 * Index holder like HomePageBean's data without the video lists, with its own inner WordInfo and
 * LinkInfo types.
 */
package com.lorvotra.easychat.model;

import java.util.List;

public class IndexBean extends BaseBean {
    public VerbalTrickBean data;

    public class VerbalTrickBean {
        public List<BannerBean> banners;
        public WordInfo wordInfo;
        public VersionBean version;
        public LinkInfo linkInfo;
        public String paySuccessMessage;
    }

    /**
     * Has no wordNum, unlike HomePageBean.WordInfo; its categories reuse VerbalTrickPageBean's
     * category type.
     */
    public class WordInfo {
        public List<BannerBean> banners;
        public List<VerbalTrickPageBean.VerbalTrickCategorys> categorys;
    }

    public class LinkInfo {
        public String linkWechat;
    }
}
