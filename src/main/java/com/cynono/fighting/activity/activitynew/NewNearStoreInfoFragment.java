/*
 * Shows the contact section of the store held by NewNearStoreActivity. It has a phone row that
 * opens the dialer with the store's number and a service row that only shows a fixed notice.
 * initData fills the phone text from the host activity's store, and onClick relies on that same
 * store.
 */
package com.cynono.fighting.activity.activitynew;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;

public class NewNearStoreInfoFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvPhone;
    private LinearLayout llPhone,llSerivce;
    private Store store;

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_store_info;
    }

    @Override
    protected void initView() {
        llPhone = (LinearLayout) view.findViewById(R.id.ll_phone);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        llSerivce = (LinearLayout) view.findViewById(R.id.ll_service);
        llPhone.setOnClickListener(this);
        llSerivce.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The host must be NewNearStoreActivity. When its store is empty, the phone text keeps its
        // layout value and a tap on the phone row does nothing.
        store = ((NewNearStoreActivity)getActivity()).store;
        if (!Tools.isObjectEmpty(store)) {
            tvPhone.setText("联系方式：暂无");
            // With a store but no tel, the "暂无" text set just above stays.
            if (!Tools.isStrEmpty(store.tel)) {
                tvPhone.setText("联系方式: " + store.tel);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_phone:
                if (Tools.isObjectEmpty(store)) {
                    break;
                }
                L.i("打电话:" + store.tel);
                callPhone(store.tel);
                break;
            case R.id.ll_service:
                Tools.isStrEmptyShow(getActivity(),"尚未开通!");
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

    /**
     * 打电话
     */
    private void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call. The number goes into the "tel:" URI as given.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
