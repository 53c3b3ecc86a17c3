/*
 * A bottom sheet screen that sends a store destination to one of three navigators. initData reads
 * the store and starts navigation init, and onClick acts on the chosen option and then finishes.
 * Every choice, including cancel and failed launches, therefore closes the sheet. External map
 * apps are opened through openMap, which pins the intent to one package.
 */
package com.cynono.fighting.activity.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.location.BDUtils;
import com.cynono.fighting.utils.Tools;

/**
 * 选择导航方式(以对话框样式的页面打开, bundle 中 store 为目的地, 坐标为 BD09LL):
 * 应用内导航(BDUtils), 百度地图或高德地图
 */
public class SelectDialog extends BaseActivity implements View.OnClickListener {

    private Store store;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select;
    }

    @Override
    protected void initView() {
        // Bottom gravity with full width and wrapped height makes the window sit as a sheet along
        // the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_navi).setOnClickListener(this);
        findViewById(R.id.tv_baidu).setOnClickListener(this);
        findViewById(R.id.tv_gaode).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // store must be present, since every option except cancel reads its coordinates.
        store = (Store) bundle.getSerializable("store");
        // 导航引擎初始化是异步的, 先在这里开始
        if (!BaiduNaviManager.isNaviInited()) {
            BDUtils.initNavi(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_navi:
                if (BaiduNaviManager.isNaviInited()) {
                    SharePreference sp = SharePreference.getInstance(this);
                    // The start point is the last location saved in SharePreference and the end
                    // point is the store; both are passed as BD09LL.
                    BDUtils.routeplanToNavi(sp.getLog(), sp.getLat(), sp.getAddrStr(), store.longit, store.latit, store.name,
                            BNRoutePlanNode.CoordinateType.BD09LL);
                } else {
                    // Shown when initialization has not finished or has failed, for example on a
                    // tap right after the sheet opens.
                    Tools.isStrEmptyShow(this, "导航初始化失败");
                }
                break;
            case R.id.tv_baidu:
                // Baidu takes BD09LL directly, so the store's coordinates go in unchanged, with
                // coord_type naming that system.
                openMap("com.baidu.BaiduMap", "baidumap://map/navi?location=" + store.latit + "," + store.longit
                        + "&coord_type=bd09ll&src=" + getPackageName(), "未安装百度地图");
                break;
            case R.id.tv_gaode:
                // 高德用国测局坐标(GCJ02): 由 BD09LL 换算
                double x = store.longit - 0.0065, y = store.latit - 0.006;
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
                double t = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
                openMap("com.autonavi.minimap", "androidamap://navi?sourceApplication=" + getString(R.string.app_name)
                        + "&lat=" + z * Math.sin(t) + "&lon=" + z * Math.cos(t) + "&dev=0&style=2", "未安装高德地图");
                break;
            default:
                break;
        }
        // Runs after every branch, so the sheet closes whether or not navigation started.
        finish();
    }

    private void openMap(String packageName, String uri, String notInstalled) {
        try {
            // setPackage limits resolution to that one app; if it is absent, no activity matches
            // and startActivity throws ActivityNotFoundException, which is caught below to show
            // the message.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName));
        } catch (ActivityNotFoundException e) {
            Tools.isStrEmptyShow(this, notInstalled);
        }
    }
}
