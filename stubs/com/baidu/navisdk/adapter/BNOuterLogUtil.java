// Stand-in for the Baidu navigation SDK BNOuterLogUtil: the stand-in writes no SDK log.
package com.baidu.navisdk.adapter;

public class BNOuterLogUtil {
    public static void setLogSwitcher(boolean enable) {
    }
}
