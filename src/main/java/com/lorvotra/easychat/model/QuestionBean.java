/*
 * Wraps one MyQuestionBean in data, and that bean has its own message, code and list.
 */
package com.lorvotra.easychat.model;

public class QuestionBean extends BaseBean {
    public MyQuestionBean data;
}
