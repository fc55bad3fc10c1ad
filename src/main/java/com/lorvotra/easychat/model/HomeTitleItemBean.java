/*
 * Title entry with an id and a titleName, referenced by both HomeItemBean and CourseItemBean rows.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;

public class HomeTitleItemBean implements Serializable {
    public String id;
    public String titleName;
}
