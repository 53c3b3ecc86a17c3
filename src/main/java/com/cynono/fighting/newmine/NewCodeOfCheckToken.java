/*
 * Carries one public, mutable code string; toString prints it, showing null when unset.
 */
package com.cynono.fighting.newmine;

public class NewCodeOfCheckToken {

    public String code;

    public NewCodeOfCheckToken() {
    }

    @Override
    public String toString() {
        return "CodeOfCheckToken:{" +
                "code=" + code +
                '}';
    }
}
