/*
 * Self-typed list of membership options; price is a double, and isSelected starts false.
 */
package com.lorvotra.easychat.model;

public class MemberListBean extends GenericsBaseBean<MemberListBean>{
    public String id;
    public String title;
    public String remark;
    public double price;
    public int indate;
    public int indateUnit;
    public String content;
    public boolean isSelected;
}
