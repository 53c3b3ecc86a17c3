/*
 * Holds one Ac record, a Response subclass with store id, title, image, chain, intro and post
 * time, plus the viewer's collection state in hasCollected and collectionId.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class Ac extends Response implements Serializable {
    public Long id;
    public Long storeId;
    public String title;
    public String image;
    public String chain;
    public String intro;
    public String postTime;


    /**
     * An int flag rather than a boolean; toString prints it and collectionId wrapped in quotes
     * even though both are numbers.
     */
    public int hasCollected;
    public Long collectionId; // 收藏id

    @Override
    public String toString() {
        return "Ac{" +
                "id=" + id +
                ", storeId=" + storeId +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", chain='" + chain + '\'' +
                ", intro='" + intro + '\'' +
                ", hasCollected='" + hasCollected + '\'' +
                ", collectionId='" + collectionId + '\'' +
                ", postTime='" + postTime + '\'' +
                '}';
    }
}
