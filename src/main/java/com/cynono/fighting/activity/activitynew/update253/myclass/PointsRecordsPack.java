/*
 * Groups the points changes under one time label; getList returns the stored list itself, so
 * changing that list changes this record.
 */
package com.cynono.fighting.activity.activitynew.update253.myclass;

import java.io.Serializable;
import java.util.List;

/**
 * The points changes of one period (time).
 */
public class PointsRecordsPack implements Serializable {
	private static final long serialVersionUID = 1L;
	private String time;
	private List<PointsUpdate> list;

	public String getTime() {
		return time;
	}
	public List<PointsUpdate> getList() {
		return list;
	}
}
