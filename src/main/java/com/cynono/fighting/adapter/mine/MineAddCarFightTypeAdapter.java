/*
 * Energy-spec picker variant that labels each cell with Energy.name and keeps its choice in sType.
 */
package com.cynono.fighting.adapter.mine;

import com.cynono.fighting.activity.MineAddCarActivity;
import com.cynono.fighting.domain.Energy;

import java.util.List;

/**
 * 能量规格 grid: the energies of the chosen type, kept in sType.
 */
public class MineAddCarFightTypeAdapter extends MineAddCarFightAdapter {

    public MineAddCarFightTypeAdapter(MineAddCarActivity activity, List<Energy> energies) {
        super(activity, energies);
    }

    @Override
    protected String name(int position) {
        return ((Energy) getItem(position)).name;
    }

    @Override
    protected int[] state() {
        return activity.sType;
    }

    @Override
    protected void refresh() {
        // Unlike the other pickers, a change here only redraws this grid; no activity refresh
        // method is called.
        notifyDataSetChanged();
    }
}
