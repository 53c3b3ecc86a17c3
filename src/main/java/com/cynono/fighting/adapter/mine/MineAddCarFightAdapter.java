package com.cynono.fighting.adapter.mine;

import com.cynono.fighting.activity.MineAddCarActivity;
import com.cynono.fighting.adapter.SingleChoiceAdapter;

import java.util.List;

/**
 * 能量类型 grid of MineAddCarActivity, one entry of its state marked 1. The other pickers of that
 * screen extend it with their own names, flags and refresh; the dialog's OK button applies the choice.
 */
public class MineAddCarFightAdapter extends SingleChoiceAdapter {

    protected MineAddCarActivity activity;

    public MineAddCarFightAdapter(MineAddCarActivity activity, List<?> list) {
        super(activity, list, false);
        this.activity = activity;
    }

    @Override
    protected int[] state() {
        return activity.state;
    }

    @Override
    protected void refresh() {
        activity.refreshFight();
    }
}
