/*
 * Generic typed item with an Object image and content, extra text, a count and a selection flag.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class CommonTypeEntity implements Serializable {
    public int type;
    public String name;
    public Object image;
    public Object content;

    public String other;
    public int count;

    public boolean isSelect;

    public CommonTypeEntity(){
    }

    /**
     * Sets only these four fields; other, count and isSelect keep their defaults of null, 0 and
     * false.
     */
    public CommonTypeEntity(int type,String name,Object image,Object content){
        this.type = type;
        this.name = name;
        this.image = image;
        this.content = content;
    }
}
