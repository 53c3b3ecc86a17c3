/*
 * One banner slide with title, chain and image strings; SimpleImageBanner reads title for the
 * caption and image for the picture.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class Carousel extends Response implements Serializable {
    public String title;
    public String chain;
    public String image;

    @Override
    public String toString() {
        return "Carousel{" +
                "chain='" + chain + '\'' +
                ", image='" + image + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
