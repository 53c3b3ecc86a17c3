/*
 * Holds a good's name, image, integral and number, all as strings.
 */
package com.cynono.fighting.domain.request;

public class IntegralGood {

    public String name;
    public String image;
    public String integral;
    public String number;
}
