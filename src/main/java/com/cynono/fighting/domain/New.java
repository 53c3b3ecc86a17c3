/*
 * Holds one news entry: id, title, post time, preview image, chain and intro, plus whether the
 * viewer has collected it.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 新闻
 */
public class New extends Response implements Serializable {
    public Long id;
    public String title;
    public String postTime;
    /**
     * 预览图片
     */
    public String image;
    public String chain;
    public String intro;
    /**
     * 自已是否收藏
     */
    public int hasCollected;
    /**
     * collectionId is a boxed Long, so it can stay null, while hasCollected is an int that
     * defaults to 0.
     */
    public Long collectionId;

    @Override
    public String toString() {
        return "New{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", postTime='" + postTime + '\'' +
                ", image='" + image + '\'' +
                ", chain='" + chain + '\'' +
                ", intro='" + intro + '\'' +
                ", hasCollected=" + hasCollected +
                ", collectionId=" + collectionId +
                '}';
    }
}
