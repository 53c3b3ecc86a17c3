/*
 * Single balance-change entry with a cause, time text, an amount kept as a String and an int type;
 * Result.userOilMoneyRecords holds a list of these.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class Record extends Response implements Serializable {

    /**
     * cause : 加油支出
     * postTime : 2018-02-05 15:48:38
     * price : 0.01
     * type : 1
     */

    public String cause;
    public String postTime;
    public String price;
    public int type;
 
    @Override
	public String toString() {
		return "Record{cause='" + cause + "', postTime='" + postTime
				+ "', price='" + price + "', type=" + type + "}";
	}

	

}
