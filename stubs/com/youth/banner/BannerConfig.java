// Stand-in for the youth banner 1.4 BannerConfig: the style and indicator-gravity constants the code passes.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
