/*
 * Wraps a single code String; toString prints it under the label CodeOfCheckToken.
 */
package com.cynono.fighting.domain;

public class NewCodeOfCheckToken {
   public String code;

    @Override
    public String toString() {
        return "CodeOfCheckToken:{code=" + code + "}";
    }
}
