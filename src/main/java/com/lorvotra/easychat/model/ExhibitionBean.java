/*
 * Self-typed list wrapper whose items carry an id, content and two separate image URL fields,
 * imageUrl and imgUrl.
 */
package com.lorvotra.easychat.model;

public class ExhibitionBean extends GenericsBaseBean<ExhibitionBean>{
    public String id;
    public String content;
    public String imageUrl;
    public String imgUrl;
}
