/*
 * Home page holder: data bundles version info, banners, three HomeListItemBean lists, word and
 * link info, and a payment message.
 */
package com.lorvotra.easychat.model;

import java.util.List;

public class HomePageBean extends BaseBean {
    public HomeBean data;
    public class HomeBean{
        public VersionBean version;
        public List<BannerBean> banners;
        public List<HomeListItemBean> videos;
        public List<HomeListItemBean> excellences;
        public List<HomeListItemBean> cases;
        public WordInfo wordInfo;
        public LinkInfo linkInfo;
        public String paySuccessMessage;
    }

    /**
     * Separate from IndexBean.WordInfo; this one also carries wordNum as a long, and the two types
     * are not interchangeable.
     */
    public class WordInfo {
        public long wordNum;
        public List<BannerBean> banners;
        public List<VerbalTrickPageBean.VerbalTrickCategorys> categorys;
    }

    public class LinkInfo {
        public String linkWechat;
    }
}
