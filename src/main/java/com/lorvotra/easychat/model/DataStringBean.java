/*
 * BaseBean whose payload is a single string in data.
 */
package com.lorvotra.easychat.model;

public class DataStringBean extends BaseBean {
    public String data;

}
