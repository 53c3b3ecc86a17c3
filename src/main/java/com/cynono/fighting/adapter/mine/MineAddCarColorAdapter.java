/*
 * Colour picker variant: the choice is kept in stateColor and passed on through refreshColor.
 */
package com.cynono.fighting.adapter.mine;

import com.cynono.fighting.activity.MineAddCarActivity;

import java.util.Arrays;

/**
 * 颜色 picker: the activity's titleColors, kept in stateColor.
 */
public class MineAddCarColorAdapter extends MineAddCarFightAdapter {

    public MineAddCarColorAdapter(MineAddCarActivity activity) {
        // Arrays.asList wraps titleColors without copying, so the list is fixed-size and backed by
        // that array.
        super(activity, Arrays.asList(activity.titleColors));
    }

    @Override
    protected int[] state() {
        return activity.stateColor;
    }

    @Override
    protected void refresh() {
        activity.refreshColor();
    }
}
