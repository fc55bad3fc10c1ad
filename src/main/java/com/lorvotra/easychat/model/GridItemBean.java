/*
 * Course grid cell with string prices and study count; excellence is an int here, and the type key
 * is spelled typeid.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;

public class GridItemBean implements Serializable{
    public String id;
    public String typeid;
    public String title;
    public String bannerUrl;
    public String discountPrice;
    public String oldPrice;
    public String studyNum;
    public int excellence;
}
