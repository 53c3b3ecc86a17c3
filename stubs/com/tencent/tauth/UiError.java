// Stand-in for the QQ open SDK UiError: the error of a failed call (the stand-in raises none).
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
}
