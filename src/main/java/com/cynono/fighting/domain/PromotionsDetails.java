package com.cynono.fighting.domain;

/**
 * 商家活动详情. The caller reads nothing from the body.
 */
public class PromotionsDetails {
}
