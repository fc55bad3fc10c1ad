/*
 * Generic holder of a message, a code and a list of T; several subclasses pass themselves as T.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;
import java.util.List;

public class GenericsBaseBean<T> implements Serializable {
    public String message;
    public int code;
    public List<T> data;
}
