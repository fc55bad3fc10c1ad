/*
 * Serializable category entry made of four strings; TabClassifyBean.data holds a list of these.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;

public class ClassifyBean implements Serializable{
    public String id;
    public String title;
    public String value;
    public String remark;
}
