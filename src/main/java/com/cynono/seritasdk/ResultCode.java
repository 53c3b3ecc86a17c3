/*
 * Integer result codes; a response whose code equals CODE_SUCCESS counts as success.
 */
package com.cynono.seritasdk;

public class ResultCode {
    public static int CODE_SUCCESS = 1;//成功
    public static int CODE_NONE = 0;
    public static int CODE_ERROR_1 = 60001;
    public static int CODE_ERROR_2 = 60002;
}
