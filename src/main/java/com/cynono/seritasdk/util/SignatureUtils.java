/*
 * Computes the upper-case, colon-separated SHA-1 fingerprint of a named package's signing
 * certificate.
 */
package com.cynono.seritasdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * 应用签名证书的 SHA1 指纹, 形如 AB:CD:...; 取不到时返回空串
 */
public class SignatureUtils {

    public static String getSha1(Context context, String packageName) {
        try {
            // Only signatures[0] is used; a package signed with several certificates is reported
            // by its first.
            byte[] cert = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                    .signatures[0].toByteArray();
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA1").digest(cert)) {
                // Each byte becomes two hex digits, with a colon before each byte but the first,
                // so the 20-byte digest gives 59 characters.
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an unknown package, is printed and returns an empty string.
            return "";
        }
    }
}
