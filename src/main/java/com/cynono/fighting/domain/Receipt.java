package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 发票
 */
public class Receipt extends Response implements Serializable {
}
