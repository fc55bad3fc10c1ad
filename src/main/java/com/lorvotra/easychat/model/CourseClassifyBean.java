/*
 * Named course category whose curriculums list reuses GridItemBean, the same element type that
 * CourseGridItemBean holds.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;
import java.util.List;

public class CourseClassifyBean implements Serializable{
    public String id;
    public String name;
    public List<GridItemBean> curriculums;
}
