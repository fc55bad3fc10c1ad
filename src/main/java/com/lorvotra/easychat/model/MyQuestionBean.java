/*
 * Question record that also serves as its own list wrapper; QuestionBean wraps a single one in
 * data.
 */
package com.lorvotra.easychat.model;

public class MyQuestionBean extends GenericsBaseBean<MyQuestionBean>{
    public String id;
    public String typeName;
    public String typeId;
    public String time;
    public String problem;
    public String answer;
    public String nickName;
    public String timeName;
    /**
     * membersCanWatch is an int, paired with a separate string membersCanWatchName; readCount and
     * likeCount stay strings.
     */
    public int membersCanWatch;
    public String createTime;
    public String membersCanWatchName;
    public String readCount;
    public String likeCount;
}
