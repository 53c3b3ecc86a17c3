/*
 * Wraps one image string for a product's gallery, as listed in Good.goodsImages.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class GoodsImage extends Response implements Serializable {
    public String image;

    @Override
    public String toString() {
        return "GoodsImage{" +
                "image='" + image + '\'' +
                '}';
    }
}
