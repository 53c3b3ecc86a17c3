/*
 * Maps a user to the ORMLite table named User, so each annotated field becomes a column. The class
 * also extends Response and is Serializable. The same object can therefore be both stored locally
 * and carried as a response.
 */
package com.cynono.fighting.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "User")
public class User extends Response implements Serializable {

    /**
     * Setting id = true makes this the primary key, and ORMLite takes its value from the object
     * rather than generating it.
     */
    @DatabaseField(id = true, unique = true)
    public Long id;

    @DatabaseField
    public String nickName;

    @DatabaseField
    public String image;
    @DatabaseField
    public int sex;
    @DatabaseField
    public String tel;

    /**
     * The oil money balance is kept as text here, not as a number.
     */
    @DatabaseField
    public String oilMoney;

    @DatabaseField
    public int isStartMessage;
    /**
     * This is a nullable Double, unlike the int flag fields, which default to 0.
     */
    @DatabaseField
    public Double payOilMoneyNoPassword;
    @DatabaseField
    public int integral;
    @DatabaseField
    public int isSartpayOilMoneyNoPassword;


    @Override
    public String toString() {
        // Text fields are wrapped in single quotes, so a null nickName prints nickName='null'.
        return "User{" +
                "id=" + id +
                ", nickName='" + nickName + '\'' +
                ", image='" + image + '\'' +
                ", tel='" + tel + '\'' +
                ", oilMoney='" + oilMoney + '\'' +
                ", isStartMessage=" + isStartMessage +
                ", payOilMoneyNoPassword=" + payOilMoneyNoPassword +
                ", integral=" + integral +
                ", isSartpayOilMoneyNoPassword=" + isSartpayOilMoneyNoPassword +
                '}';
    }
}
