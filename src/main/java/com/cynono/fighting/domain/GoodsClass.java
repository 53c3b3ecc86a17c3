/*
 * A goods category in a store: id, name, store id and its Good list; toString prints every good in
 * full through Good.toString.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;
import java.util.List;

public class GoodsClass extends Response implements Serializable {
    public Long id;
    public String name;
    public Long storeId;
    public List<Good> goods;

    @Override
    public String toString() {
        return "GoodsClass{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", storeId=" + storeId +
                ", goods=" + goods +
                '}';
    }
}
