/*
 * Holds banners and categories; each category has a name, a remark and child id-name pairs.
 */
package com.lorvotra.easychat.model;

import java.util.List;

public class VerbalTrickPageBean extends BaseBean {
    public VerbalTrickBean data;

    public class VerbalTrickBean {
        public List<BannerBean> banners;
        public List<VerbalTrickCategorys> categorys;
    }

    /**
     * Referenced by HomePageBean, IndexBean and VerbalTrickItemBean; because it is non-static, it
     * can only be created through a VerbalTrickPageBean instance.
     */
    public class VerbalTrickCategorys {
        public String name;
        public String remark;
        public List<CategoryChild> childs;
    }

    public class CategoryChild {
        public String id;
        public String name;
    }
}
