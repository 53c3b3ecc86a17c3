/*
 * Vehicle-type picker variant: cells show VehicleType.name, the choice is kept in
 * stateCarCategory, and a change is passed on through refreshCarCategory.
 */
package com.cynono.fighting.adapter.mine;

import com.cynono.fighting.activity.MineAddCarActivity;
import com.cynono.fighting.domain.VehicleType;

import java.util.List;

/**
 * 车辆种类 picker: the vehicle types, kept in stateCarCategory.
 */
public class MineCarCategoryAdapter extends MineAddCarFightAdapter {

    public MineCarCategoryAdapter(MineAddCarActivity activity, List<VehicleType> vehicleTypes) {
        super(activity, vehicleTypes);
    }

    @Override
    protected String name(int position) {
        // The cast holds because the constructor accepts only a List of VehicleType.
        return ((VehicleType) getItem(position)).name;
    }

    @Override
    protected int[] state() {
        return activity.stateCarCategory;
    }

    @Override
    protected void refresh() {
        activity.refreshCarCategory();
    }
}
