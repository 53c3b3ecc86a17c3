/*
 * Holds the decoded text of one scan in a public field.
 */
package com.cynono.fighting.zxing2;

/**
 * 扫码返回类
 */
public class CodeResult {
	public String result;
}
