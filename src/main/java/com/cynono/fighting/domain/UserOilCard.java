package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 用户加油卡. Only carried in Result; nothing reads it.
 */
public class UserOilCard extends Response implements Serializable {
}
