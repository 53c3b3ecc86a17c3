/*
 * Shows a title bar whose left image acts as a back button and whose title reads 退货/退款, and places
 * a MineOrderKftkFragment inside the fl_content frame. onCreate binds the annotated fields through
 * ButterKnife after the base class has run. initView reads ivLeft and tvTitle, so it depends on
 * that binding having happened, while initData needs only the container id.
 */
package com.cynono.fighting.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.fragment.mine.MineOrderKftkFragment;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;

/**
 * 类名：客服退款
 */
public class MineOrderKftkActivity extends BaseActivity {


    /**
     * These fields stay package-private because the injector in this package assigns them
     * directly. Each id must exist in the layout returned by getLayoutId.
     */
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout llLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_title)
    ImageView ivTitle;
    @InjectView(R.id.ll_title)
    PercentLinearLayout llTitle;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.iv_right2)
    ImageView ivRight2;
    @InjectView(R.id.rl_title)
    PercentRelativeLayout rlTitle;
    @InjectView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order_kftk;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);

        tvTitle.setText("退货/退款");

    }

    @Override
    protected void initData() {

        // The fragment is attached to the container by id, so fl_content must be part of
        // activity_mine_order_kftk.
        Tools.addFragementToActivity(this, R.id.fl_content, new MineOrderKftkFragment());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate because every lookup is required and searches this
        // activity's views.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        // iv_left is the only view bound to this handler. Its case calls finish, which closes the
        // screen.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }
}
