/*
 * Car-style picker variant: cells show CarStyle.name, the choice is kept in stateType, and a
 * change is passed on through refreshType.
 */
package com.cynono.fighting.adapter.mine;

import com.cynono.fighting.activity.MineAddCarActivity;
import com.cynono.fighting.domain.CarStyle;

import java.util.List;

/**
 * 车型 picker: the car styles, kept in stateType.
 */
public class MineAddCarTypeAdapter extends MineAddCarFightAdapter {

    public MineAddCarTypeAdapter(MineAddCarActivity activity, List<CarStyle> carStyles) {
        super(activity, carStyles);
    }

    @Override
    protected String name(int position) {
        // The cast holds because the constructor accepts only a List of CarStyle.
        return ((CarStyle) getItem(position)).name;
    }

    @Override
    protected int[] state() {
        return activity.stateType;
    }

    @Override
    protected void refresh() {
        activity.refreshType();
    }
}
