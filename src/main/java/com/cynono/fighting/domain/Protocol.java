/*
 * Holds one user's agreement record as three int fields, id, userId and status, each printed by
 * toString.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class Protocol extends Response implements Serializable {
    public int id;
    public int userId;
    public int status;

    @Override
    public String toString() {
        return "Protocol{" +
                "id=" + id +
                ", userId=" + userId +
                ", status=" + status +
                '}';
    }
}
