/*
 * Self-typed list wrapper whose items carry a title, an int look and a list of contents.
 */
package com.lorvotra.easychat.model;

import java.util.List;

public class VerbalTrickListPageBean extends GenericsBaseBean<VerbalTrickListPageBean> {
    public String title;
    public List<VerbalTrickContent> contents;
    public int look;

    /**
     * Non-static inner class; each content holds text, an int sortIndex and an int sex.
     */
    public class VerbalTrickContent {
        public String content;
        public int sortIndex;
        public int sex;
    }
}
