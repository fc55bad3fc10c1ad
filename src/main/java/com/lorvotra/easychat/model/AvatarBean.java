/*
 * Serves as both the list wrapper and its element: data holds AvatarBean items, each with an id
 * and an imageUrl.
 */
package com.lorvotra.easychat.model;

public class AvatarBean extends GenericsBaseBean<AvatarBean>{
    public String id;
    public String imageUrl;
}
