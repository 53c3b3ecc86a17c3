/*
 * Keeps the search history as one newline-joined string in the same preferences file name that
 * SharePreference uses, with the latest word first and each word listed once when added through
 * addHistoryWord.
 */
package com.cynono.fighting;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用户的搜索历史(最新的在前)
 */
public class UserManager {

    private static final String KEY_HISTORY = "searchHistory";
    private static UserManager userManager;
    private SharedPreferences sp;

    private UserManager(Context context) {
        sp = context.getSharedPreferences(Constant.fileName, Context.MODE_PRIVATE);
    }

    public static synchronized UserManager getUserManager() {
        if (userManager == null) {
            // Takes its context from BuddhismApp.context, so it must not be called before the
            // Application's onCreate.
            userManager = new UserManager(BuddhismApp.context);
        }
        return userManager;
    }

    public List<String> getHistroys() {
        String history = sp.getString(KEY_HISTORY, "");
        // The limit -1 keeps trailing empty entries, unlike SharePreference.getRawFilePaths; an
        // empty stored string still gives an empty list.
        return history.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(history.split("\n", -1)));
    }

    public void saveHistroys(List<String> histroys) {
        sp.edit().putString(KEY_HISTORY, TextUtils.join("\n", histroys)).apply();
    }

    public void addHistoryWord(String word) {
        List<String> histroys = getHistroys();
        // Removing before inserting at 0 moves a repeated word to the front instead of listing it
        // twice, e.g. [b, a] plus a becomes [a, b]; the list has no size limit.
        histroys.remove(word);
        histroys.add(0, word);
        saveHistroys(histroys);
    }
}
