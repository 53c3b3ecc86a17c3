/*
 * Sets up a screen with a title bar, a list filled by NearOrderFirstAdapter and a next button. It
 * also prepares a centered dialog whose list is filled by NearStoreCommentUserAdapter. initView
 * binds the views and click listeners. initData then builds the dialog and attaches the main
 * list's adapter, and onClick handles the back and next taps.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.near.NearOrderFirstAdapter;
import com.cynono.fighting.adapter.near.NearStoreCommentUserAdapter;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.MyListView;

/**
 * 充能首页
 */
public class NearOrderFirstActivity extends BaseActivity implements View.OnClickListener {
    private View vTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private ImageView ivRight;
    private MyListView lv;
    private TextView tvNext;

    public String[] titles = new String[]{"车牌号", "加油站", "加油员编号"};
    public String[] contents = new String[]{"川￥123456", "中国石油", "123456"};
    public int[] state = new int[]{0, 0, 0, 0, 0, 0, 0};
    private NearOrderFirstAdapter nearOrderFirstAdapter;

    private NearStoreCommentUserAdapter nearStoreCommentUserAdapter;
    public Dialog dUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_order_first;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        lv = (MyListView) findViewById(R.id.lv);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvLeft.setText("发起充能");
        llLeft.setVisibility(View.VISIBLE);
        // The right icon gets this listener too, but onClick has no case for its id, so its taps
        // fall through to default and do nothing.
        llLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        Tools.setStateBg(this, vTitle);
    }

    @Override
    protected void initData() {
        // The dialog is built once for each initData call. Its OK and cancel buttons both only
        // dismiss it, so neither passes a choice back to this screen.
        initUserDialog();
        nearOrderFirstAdapter = new NearOrderFirstAdapter(this);
        lv.setAdapter(nearOrderFirstAdapter);
    }

    private void initUserDialog() {
        View view = View.inflate(this, R.layout.dialog_store_comment, null);
        // This local lv shadows the field of the same name, so the adapter below goes to the
        // dialog's list and not to the screen's MyListView.
        ListView lv = (ListView) view.findViewById(R.id.lv);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        nearStoreCommentUserAdapter = new NearStoreCommentUserAdapter(this);
        lv.setAdapter(nearStoreCommentUserAdapter);
        // The width is 70% of the screen width. Multiplying before dividing keeps integer math
        // from losing it: a 1080 px screen gives 1080 * 7 = 7560, then / 10 = 756 px, whereas 7 /
        // 10 done first would be 0.
        dUser = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, false);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dUser);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dUser);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left://返回
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_next://充能下一步
                // Opens NearOrderActivity with no bundle, so nothing from this screen's list is
                // passed along.
                Tools.invoke(this, NearOrderActivity.class, null, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
