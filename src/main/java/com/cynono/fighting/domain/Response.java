/*
 * Empty base type extended by Result, Record, Store and other reply classes.
 */
package com.cynono.fighting.domain;

public class Response {

}
