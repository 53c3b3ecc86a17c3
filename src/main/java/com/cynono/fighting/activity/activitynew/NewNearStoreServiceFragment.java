/*
 * Shows a store's services in four sections: diesel, petrol, natural gas and electric vehicle.
 * Each section has a list view and a fallback text view. initView finds all eight views and starts
 * every section with its text showing. initData then takes the Store from the hosting
 * NewNearStoreActivity and calls initStoreFight. For each section, initStoreFight either fills the
 * list with a NewNearStoreServiceListviewAdapter over the store's list or keeps the text showing.
 */
package com.cynono.fighting.activity.activitynew;

import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.view.MyListView;

/**
 * 门店服务
 *
 */
public class NewNearStoreServiceFragment extends BaseFragment implements View.OnClickListener {

    private Store store;
    private MyListView lv_coil;
    private TextView tv_sn_coil;
    private MyListView lv_qoil;
    private TextView tv_sn_qoil;
    private MyListView lv_gas;
    private TextView tv_sn_gas;
    private MyListView lv_electricity;
    private TextView tv_sn_electricity;

    /**
     * One field is reused for every section, so after initStoreFight it holds only the last
     * adapter built; each list view keeps its own adapter through setAdapter.
     */
    private NewNearStoreServiceListviewAdapter newNearStoreServiceListviewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_store_service;
    }

    @Override
    protected void initView() {

        // Each id must exist in new_fragment_store_service, or the later setVisibility calls fail
        // on a null view.
        lv_coil = (MyListView) view.findViewById(R.id.lv_coil);
        tv_sn_coil = (TextView) view.findViewById(R.id.tv_sn_coil);
        lv_qoil = (MyListView) view.findViewById(R.id.lv_qoil);
        tv_sn_qoil = (TextView) view.findViewById(R.id.tv_sn_qoil);
        lv_gas = (MyListView) view.findViewById(R.id.lv_gas);
        tv_sn_gas = (TextView) view.findViewById(R.id.tv_sn_gas);
        lv_electricity = (MyListView) view.findViewById(R.id.lv_electricity);
        tv_sn_electricity = (TextView) view.findViewById(R.id.tv_sn_electricity);

        // Every section starts as list hidden and text shown, so no empty list is visible before
        // initStoreFight decides.
        lv_coil.setVisibility(View.GONE);
        tv_sn_coil.setVisibility(View.VISIBLE);
        lv_qoil.setVisibility(View.GONE);
        tv_sn_qoil.setVisibility(View.VISIBLE);
        lv_gas.setVisibility(View.GONE);
        tv_sn_gas.setVisibility(View.VISIBLE);
        lv_electricity.setVisibility(View.GONE);
        tv_sn_electricity.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The cast throws if the fragment sits in any other activity, and the activity's store
        // must already be set, because initStoreFight reads its lists without a null check.
        store = ((NewNearStoreActivity) getActivity()).store;
        initStoreFight();
    }

    @Override
    public void onClick(View v) {
        // Each of the two handled ids only shows a short toast with its label; any other id does
        // nothing.
        switch (v.getId()) {
            // 燃油添加剂
            case R.id.ll_other_oil:
                com.cynono.gclibrary.utils.T.showShort(getActivity(), "燃油添加剂");
                break;
            // 润油
            case R.id.ll_other_oil2:
                com.cynono.gclibrary.utils.T.showShort(getActivity(), "润油");
                break;
            default:
                break;
        }
    }

    /**
     * 设置门店服务信息
     *
     */
    private void initStoreFight() {
        /* 柴油 */
        if (!Tools.isListEmpty(store.coilList)) {
            // A non-empty list swaps the text for the list and binds a new adapter. For example, a
            // coilList with 2 entries shows two diesel rows, while an empty gasList leaves the gas
            // text visible.
            lv_coil.setVisibility(View.VISIBLE);
            tv_sn_coil.setVisibility(View.GONE);
            newNearStoreServiceListviewAdapter = new NewNearStoreServiceListviewAdapter(getActivity(), store.coilList);
            lv_coil.setAdapter(newNearStoreServiceListviewAdapter);
        } else {
            // The else branch sets the same state as initView, so the section is correct even if
            // this method runs again with a list that has since become empty.
            lv_coil.setVisibility(View.GONE);
            tv_sn_coil.setVisibility(View.VISIBLE);
        }
        /* 汽油 */
        if (!Tools.isListEmpty(store.qoilList)) {
            lv_qoil.setVisibility(View.VISIBLE);
            tv_sn_qoil.setVisibility(View.GONE);
            newNearStoreServiceListviewAdapter = new NewNearStoreServiceListviewAdapter(getActivity(), store.qoilList);
            lv_qoil.setAdapter(newNearStoreServiceListviewAdapter);
        } else {
            lv_qoil.setVisibility(View.GONE);
            tv_sn_qoil.setVisibility(View.VISIBLE);
        }
        /* 天然气 */
        if (!Tools.isListEmpty(store.gasList)) {
            lv_gas.setVisibility(View.VISIBLE);
            tv_sn_gas.setVisibility(View.GONE);
            newNearStoreServiceListviewAdapter = new NewNearStoreServiceListviewAdapter(getActivity(), store.gasList);
            lv_gas.setAdapter(newNearStoreServiceListviewAdapter);
        } else {
            lv_gas.setVisibility(View.GONE);
            tv_sn_gas.setVisibility(View.VISIBLE);
        }

        /* 电动车 */
        if (!Tools.isListEmpty(store.electricityList)) {
            lv_electricity.setVisibility(View.VISIBLE);
            tv_sn_electricity.setVisibility(View.GONE);
            newNearStoreServiceListviewAdapter = new NewNearStoreServiceListviewAdapter(getActivity(), store.electricityList);
            lv_electricity.setAdapter(newNearStoreServiceListviewAdapter);
        } else {
            lv_electricity.setVisibility(View.GONE);
            tv_sn_electricity.setVisibility(View.VISIBLE);
        }

    }

    /**
     * onPause and onResume only call through to the base class.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
