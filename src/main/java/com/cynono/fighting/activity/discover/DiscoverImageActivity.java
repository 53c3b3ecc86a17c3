/*
 * Shows one image full width with its aspect ratio kept, under a title bar whose left area closes
 * the screen. initData reads the image address from the intent's "url" extra and loads it through
 * GlideUtils; the callback resizes iv before setting the bitmap.
 */
package com.cynono.fighting.activity.discover;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.utils.GlideUtils;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.utils.ViewUtil;

/**
 * @describe:发现 轮播详情页面
 */
public class DiscoverImageActivity extends BaseActivity {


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
    @InjectView(R.id.iv)
    ImageView iv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_image;
    }

    @Override
    protected void initView() {
        // llLeft is made visible because it is the back control handled in onViewClicked.
        llLeft.setVisibility(View.VISIBLE);

        tvTitle.setText("轮播详情");
    }

    @Override
    protected void initData() {
        // getExtras returns null if the starting intent carried no extras, so the string lookup
        // then throws a NullPointerException; the caller must supply the "url" extra.
        String url = getIntent().getExtras().getString("url");
        GlideUtils.loadImage(this, url, new GlideUtils.GildeSuccess() {
            @Override
            public void getGildeBitmap(Bitmap bitmap) {
                // Height = bitmap height × screen width / bitmap width, done in int arithmetic
                // with the multiplication first; a 600×400 bitmap on a 1080-wide screen gives 400
                // × 1080 / 600 = 720. A zero-width bitmap would make the division throw.
                ViewUtil.setViewSizeh(iv, bitmap.getHeight() * ScrUtils.getScreenWidth(mContext) / bitmap.getWidth());
                iv.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate so the fields and ll_left listener bind against the
        // activity's content.
        ButterKnife.inject(this);
    }

    /**
     * ll_left is the only routed id, and its click finishes the activity.
     */
    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
