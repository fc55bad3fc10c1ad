/*
 * Serializable banner entry holding an int type plus picUrl, url and value strings.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;

public class BannerBean implements Serializable{
    public int type;
    public String picUrl;
    public String url;
    public String value;
}
