/*
 * Course page holder: the BaseBean fields plus data, which holds the banner and curriculum-type
 * lists.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;
import java.util.List;

public class CoursesPageBean extends BaseBean{
    public CoursesBean data;

    /**
     * Non-static inner class, so every instance is tied to an enclosing CoursesPageBean.
     */
    public class CoursesBean implements Serializable{
        public List<BannerBean> banners;
        public List<CourseClassifyBean> curriculumTypes;
    }
}
