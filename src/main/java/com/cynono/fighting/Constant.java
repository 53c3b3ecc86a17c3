/*
 * Holds the server endpoints, share texts and display values, most endpoints built from one base
 * address, plus helpers for a fallback carousel list and for star-rating text.
 */
package com.cynono.fighting;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.cynono.fighting.domain.Carousel;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口地址与常量. The server's address comes from the setting "fighting.server".
 */
public class Constant extends com.cynono.gclibrary.Constant {

    /**
     * Read once when the class is initialised, and the URL fields below are built from it at that
     * moment; assigning server later does not change them. For example, appUrl becomes server
     * followed by /mobile/.
     */
    public static String server = System.getProperty("fighting.server", "http://127.0.0.1:8080");

    public static String appUrl = server + "/mobile/";
    public static String baseUrl2 = server + "/";
    public static String baseUrl3 = server + "/";
    public static String receiptBaseUrl = server + "/";
    public static String receiptUrl = server + "/invoice/";
    public static String orderInvoiceUrl = server + "/orderInvoice/";
    public static String newOrderUrl = server + "/newOrder/";
    public static String lotteryUrl = server + "/lottery";
    public static String chargeCardUrl = server + "/chargeCard/";
    public static String mobile = "mobile/";
    public static String RadioUrl = server + "/radio/";
    public static String protocol = server + "/static/protocol.html";
    public static String appDwonUrl = server + "/static/download.html";

    public static String shareTitle = "趣加油";
    public static String shareContent = "";
    public static String shareImage = "";
    /**
     * Takes appDwonUrl's value at class initialisation; a later assignment to appDwonUrl is not
     * reflected here.
     */
    public static String shareChain = appDwonUrl;

    public static String seritAppId = "";
    public static String cynonoKey = "";

    public static String textRed2Color = "#ff3333";
    public static String textGraySmall = "#999999";
    public static long loadTime = 500;

    /**
     * 轮播图为空时的默认图(显示默认图片)
     */
    public static List<Carousel> getList() {
        // One Carousel built with its no-argument constructor, so a carousel still has one page to
        // show when the server returns none.
        List<Carousel> list = new ArrayList<>();
        list.add(new Carousel());
        return list;
    }

    /**
     * 评价星级: 前 count 个字符标红, 字号 size
     */
    public static void setCommentStar(TextView tv, String star, int count, int size) {
        SpannableString ss = new SpannableString(star);
        // The size span covers the whole text; the boolean true makes size a value in dp rather
        // than pixels.
        ss.setSpan(new AbsoluteSizeSpan(size, true), 0, star.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Spaces are skipped and not counted: for the text "★ ★ ★ ★ ★" and count 3, indices 0, 2
        // and 4 are coloured and the last two stars keep the TextView's own colour. A count above
        // the number of non-space characters simply colours all of them.
        for (int i = 0, n = 0; i < star.length() && n < count; i++) {
            if (star.charAt(i) != ' ') {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor(textRed2Color)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                n++;
            }
        }
        tv.setText(ss);
    }
}
