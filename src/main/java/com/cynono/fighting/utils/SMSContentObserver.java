/*
 * Reacts to changes in the SMS store by reading the newest inbox message and sending the first
 * standalone 4–6 digit number in it to the handler. Because the handler is passed to super,
 * onChange runs on the handler's thread. The observer must be registered with a content resolver
 * to run, and reading the inbox needs SMS read permission.
 */
package com.cynono.fighting.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信数据库监听: 收到新短信时取出其中的验证码, 以 what=1、obj=验证码 发给 handler
 */
public class SMSContentObserver extends ContentObserver {

    private final Activity activity;
    private final Handler handler;

    public SMSContentObserver(Activity activity, Handler handler) {
        super(handler);
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Sorting by date descending makes the first row the newest message. Only the body column
        // is fetched.
        Cursor cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"body"}, null, null, "date desc");
        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst() && cursor.getString(0) != null) {
            // The lookarounds require the digit run to stand alone. "code 4821, valid 5 min"
            // yields 4821, while a run of seven or more digits never matches.
            Matcher matcher = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(cursor.getString(0));
            if (matcher.find()) {
                // One new message can trigger several onChange calls, so the handler may receive
                // the same code more than once.
                handler.obtainMessage(1, matcher.group()).sendToTarget();
            }
        }
        cursor.close();
    }
}
