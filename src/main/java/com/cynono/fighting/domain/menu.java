/*
 * Serializable Response subtype for one menu entry: id, name, icon and url.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class menu extends Response implements Serializable {

    public int id;
    public String name;
    public String icon;
    public String url;

}
