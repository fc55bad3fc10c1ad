/*
 * Catalog entry of three strings: video link, name and video size, with the size kept as text.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;

public class CouserCataLogsItem implements Serializable {
    public String videoLink;
    public String name;
    public String videoSize;
}
