/*
 * Measures and clears the app's internal and external cache directories by walking each tree
 * recursively, and formats the total as KB or MB rounded to two decimals.
 */
package com.cynono.gclibrary.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与删除, 小数保留位数
 */
public class SDUtils {

    /**
     * 内部与外部缓存目录的总大小, 如 "1.25MB"
     */
    public static String getCacheSize(Context context) {
        double size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // Below 1 MiB the total is shown in KB; 1,310,720 bytes reaches the MB branch and gives
        // 1310720 / 1048576 = 1.25MB.
        if (size < 1024 * 1024) return doubleTo(size / 1024, 2) + "KB";
        return doubleTo(size / 1024 / 1024, 2) + "MB";
    }

    public static void delCacheFile(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    /**
     * 四舍五入保留 scale 位小数
     */
    public static Double doubleTo(Double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private static long size(File file) {
        // A null directory, as when there is no external cache, or a missing path counts as zero
        // bytes.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) for (File f : files) size += size(f);
        return size;
    }

    /**
     * 删除目录下的内容, 目录本身保留
     */
    private static void delete(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            delete(f);
            // Children are deleted first, so each directory is already empty when its own delete
            // runs.
            f.delete();
        }
    }
}
