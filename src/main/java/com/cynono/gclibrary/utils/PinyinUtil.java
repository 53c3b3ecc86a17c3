/*
 * Turns text into upper-case ASCII Latin through one shared ICU transliterator.
 */
package com.cynono.gclibrary.utils;

import android.icu.text.Transliterator;

public class PinyinUtil {

    private static Transliterator transliterator;

    /**
     * 汉字转大写拼音(无声调、无空格), 如 "北京" 得 "BEIJING"; 其他字母转大写
     */
    public static synchronized String getPinyin(String text) {
        // Built on the first call and reused afterwards; the synchronized method keeps two callers
        // from using it at once.
        if (transliterator == null) transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        return transliterator.transliterate(text).replace(" ", "");
    }
}
