/*
 * Shows the address, opening hours and phone of the store held by the hosting NearStoreActivity,
 * and turns four rows into actions. initData first sets a placeholder in each text and then
 * replaces it with any store field that is not empty. onClick branches on the row tapped. The
 * location row writes the store id, image and order type 0 to SharePreference and then opens
 * SelectDialog with the store. The card row opens MineApplyForCardActivity with the store id. The
 * phone row dials a number, and the service row shows a message.
 */
package com.cynono.fighting.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.MineApplyForCardActivity;
import com.cynono.fighting.activity.NearStoreActivity;
import com.cynono.fighting.activity.dialog.SelectDialog;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.L;

public class NearStoreInfoFragment extends BaseFragment implements View.OnClickListener {


    private TextView tvLocation, tvTime, tvPhone;
    private PercentLinearLayout llLocation, llCard, llPhone, llSerivce;
    private Store store;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_info;
    }

    @Override
    protected void initView() {
        llLocation = (PercentLinearLayout) view.findViewById(R.id.ll_location);
        tvLocation = (TextView) view.findViewById(R.id.tv_location);
        llCard = (PercentLinearLayout) view.findViewById(R.id.ll_card);
        llPhone = (PercentLinearLayout) view.findViewById(R.id.ll_phone);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        llSerivce = (PercentLinearLayout) view.findViewById(R.id.ll_service);
        tvTime = (TextView) view.findViewById(R.id.tv_time);

        llLocation.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        llSerivce.setOnClickListener(this);
        llCard.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The cast requires this fragment to be hosted by NearStoreActivity.
        store = ((NearStoreActivity) getActivity()).store;
        if (!Tools.isObjectEmpty(store)) {
            // Placeholders are set first, so any field that is empty keeps its placeholder text.
            tvLocation.setText("商家地址: " + "暂无");
            tvTime.setText("营业时间: " + "暂无");
            tvPhone.setText("联系方式：" + "暂无");

            if (!Tools.isStrEmpty(store.location))
                tvLocation.setText("商家地址: " + store.location);
            if (!Tools.isStrEmpty(store.workTime))
                tvTime.setText("营业时间: " + store.workTime);
            // When store.tel is not empty, the text shows the same fixed number that onClick
            // dials, not store.tel itself.
            if (!Tools.isStrEmpty(store.tel))
                tvPhone.setText("联系方式: " + "4000000000");
        }
    }

    @Override
    public void onClick(View v) {
        // A default bundle is made first; the branches that pass data replace it with a fresh one.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_location:
                //跳转到选择订单类型页面
                SharePreference.getInstance(getActivity()).setStoreId(store.id);//发送门店id
                SharePreference.getInstance(getActivity()).setStoreImage(store.image);
                SharePreference.getInstance(getActivity()).setOrderType(0);
                bundle = new Bundle();
                bundle.putSerializable("store", store);
                Tools.invoke(getActivity(), SelectDialog.class, bundle, false);
                break;

            case R.id.ll_phone:
                // The log prints store.tel, but the call below uses the fixed number.
                L.i("打电话:" + store.tel);
                Tools.callPhone(getActivity(), "4000000000");
                break;

            case R.id.ll_service:
                Tools.isStrEmptyShow(getActivity(), "尚未开通!");
                break;

            case R.id.ll_card:
                bundle = new Bundle();
                bundle.putLong("storeId", store.id); //发送门店id
                Tools.invoke(getActivity(), MineApplyForCardActivity.class, bundle, false);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
