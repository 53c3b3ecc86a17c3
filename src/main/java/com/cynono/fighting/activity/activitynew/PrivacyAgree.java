package com.cynono.fighting.activity.activitynew;

import java.io.Serializable;

/**
 * One privacy agreement text (title and body).
 */
public class PrivacyAgree implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
