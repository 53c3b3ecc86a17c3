/*
 * Replacement of the native library "PasswordEncrypt" (which the first commit doesn't hold and no
 * registry serves), as a Robolectric shadow of PasswordEncrypt's native methods: Robolectric binds
 * it where the device would load the library. Per field id it keeps the characters typed; GetHash
 * answers a SHA-256 of the key (set by SetKey, at most 8 characters) and the password.
 */
package com.example.legusafekeyboard.example;

import com.example.legusafekeyboard.PasswordEncrypt;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

@Implements(PasswordEncrypt.class)
public class ShadowPasswordEncrypt {
    private static final Map<Integer, StringBuilder> passwords = new HashMap<>();
    private int id;
    private String key = "";

    /** The library is the shadow itself: there is nothing to load. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    private static StringBuilder pass(int id) {
        return passwords.computeIfAbsent(id, k -> new StringBuilder());
    }

    @Implementation
    protected void init(int id) {
        this.id = id;
        passwords.put(id, new StringBuilder());
    }

    @Implementation
    protected void destructor() {
        passwords.remove(id);
    }

    @Implementation
    protected void setKey(String key) {
        this.key = key;
    }

    @Implementation
    protected String getPass(int id) {
        return pass(id).toString();
    }

    @Implementation
    protected String getHash(int id) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((key + pass(id)).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Inserts one character at a position (the keyboard passes the caret as the second value). */
    @Implementation
    protected void appendPass(int character, int position, int id) {
        StringBuilder pass = pass(id);
        pass.insert(Math.min(position, pass.length()), (char) character);
    }

    /** Deletes the character before a position. */
    @Implementation
    protected void deletePass(int position, int id) {
        StringBuilder pass = pass(id);
        if (position > 0 && position <= pass.length()) pass.deleteCharAt(position - 1);
    }

    /** Deletes everything before a position. */
    @Implementation
    protected void deleteAll(int position, int id) {
        StringBuilder pass = pass(id);
        pass.delete(0, Math.min(position, pass.length()));
    }

    /** Replaces the characters from start to end with one character. */
    @Implementation
    protected void appendPassString(int character, int start, int end, int id) {
        StringBuilder pass = pass(id);
        pass.replace(start, Math.min(end, pass.length()), String.valueOf((char) character));
    }

    @Implementation
    protected void deletePassString(int start, int end, int id) {
        StringBuilder pass = pass(id);
        pass.delete(start, Math.min(end, pass.length()));
    }
}
