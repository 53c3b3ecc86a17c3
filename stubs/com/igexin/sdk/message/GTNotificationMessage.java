// Stand-in for the GeTui SDK GTNotificationMessage: a notification message, with extras "title" and "content".
package com.igexin.sdk.message;

import android.os.Bundle;

public class GTNotificationMessage extends GTPushMessage {
    private final String title, content;

    public GTNotificationMessage(Bundle extras) {
        super(extras);
        title = extras.getString("title");
        content = extras.getString("content");
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
