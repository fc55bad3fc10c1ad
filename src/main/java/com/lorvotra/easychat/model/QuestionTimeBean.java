/*
 * Self-typed list wrapper whose items each hold an id, a title and a remark.
 */
package com.lorvotra.easychat.model;

public class QuestionTimeBean extends GenericsBaseBean<QuestionTimeBean>{
    public String id;
    public String title;
    public String remark;
}
