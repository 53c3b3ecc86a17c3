/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.cynono.fighting.http.exception;

/**
 * 业务异常处理
 *
 */
public class AuthenticationException extends RuntimeException {
    public AuthenticationException(String detailMessage) {
        super(detailMessage);
    }
}
