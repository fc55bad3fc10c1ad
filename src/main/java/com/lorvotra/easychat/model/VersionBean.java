/*
 * Version info with the number, description, link and device type as strings and the update type
 * as an int.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;

public class VersionBean implements Serializable{
    public String number;
    public String describes;
    public String links;
    public int updateType;//更新类型 0弹框提示更新 1强制更新
    public String equipmentType;
}
