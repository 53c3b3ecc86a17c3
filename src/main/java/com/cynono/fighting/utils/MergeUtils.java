/*
 * Copies audio clips from assets into files, and joins several files into one output in list
 * order. mergeFiles and uniteAMRFile both go through unite. unite skips null or missing inputs
 * and, from the second copied file on, drops a fixed number of leading bytes. I/O errors are
 * printed, not thrown, so callers get no signal that an output is missing or partial.
 */
package com.cynono.fighting.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音播报的音频文件: 从 assets 复制到存储卡, 按顺序拼接成一个文件
 */
public class MergeUtils {

    /**
     * AMR 文件头 "#!AMR\n" 的长度
     */
    private static final int AMR_HEAD = 6;

    /**
     * 把 assets/raw/ 下的 assetName 复制到 path
     */
    public static void copyBigDataToSD(Context context, String assetName, String path) {
        try (InputStream in = context.getAssets().open("raw/" + assetName);
             OutputStream out = new FileOutputStream(path)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按顺序原样拼接 files 到 path, 不存在的文件跳过
     */
    public static void mergeFiles(List<File> files, String path) {
        // A head of 0 means no bytes are dropped, giving a plain concatenation.
        unite(files, path, 0);
    }

    /**
     * 拼接 AMR 文件: 保留第一个文件的文件头, 其后的文件去掉文件头
     */
    public static void uniteAMRFile(List<String> paths, String path) {
        List<File> files = new ArrayList<>();
        for (String p : paths) {
            // Null paths stay null, so unite skips them the same way as missing files.
            files.add(p == null ? null : new File(p));
        }
        unite(files, path, AMR_HEAD);
    }

    private static void unite(List<File> files, String path, int head) {
        try (OutputStream out = new FileOutputStream(path)) {
            boolean first = true;
            for (File file : files) {
                if (file == null || !file.exists()) {
                    continue;
                }
                try (InputStream in = new FileInputStream(file)) {
                    // first turns false only after a file is actually copied, so skipped inputs do
                    // not count. For AMR files of 106, 206 and 306 bytes, the output is 106 + 200
                    // + 300 = 606 bytes.
                    if (!first) {
                        in.skip(head);
                    }
                    copy(in, out);
                }
                first = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
    }
}
