/*
 * Read-only holder for one store promotion: its id, owning store id, title, HTML content, title
 * image and status code, all exposed through getters and with no setters.
 */
package com.cynono.fighting.domain;

/**
 * 商家活动. content is HTML; status 1 = ongoing.
 */
public class Promotions {
    private long id;
    private long store_id;
    private String title;
    private String content;
    private String titleImage;
    private int status;

    public long getId() {
        return id;
    }

    public long getStore_id() {
        return store_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public int getStatus() {
        return status;
    }
}
