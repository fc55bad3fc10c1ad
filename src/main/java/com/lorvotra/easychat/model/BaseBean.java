/*
 * Base holder of a message string and an int code, which subclasses extend with their own data
 * field.
 */
package com.lorvotra.easychat.model;

import java.io.Serializable;

public class BaseBean implements Serializable {
    public String message;
    public int code;
}
