/*
 * Lets the user pick a rating from one to five stars, shown as five tappable star images and a
 * matching word, above a text box and a button. starCount holds the rating. changeStarStatus reads
 * it to rebuild the star row and the label, and each star's click span writes a new count and
 * calls changeStarStatus again, so the display follows the field. initData draws the first state
 * with all five stars lit. onViewClicked handles the back image by calling showKeyboard(false) and
 * then finishing.
 */
package com.cynono.fighting.activity.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.utils.BitmapUtils;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.utils.Tools;

/**
 * 类名：评价晒单
 */
public class MineOrderSdAddActivity extends BaseActivity {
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
    @InjectView(R.id.iv_shop)
    ImageView ivShop;
    @InjectView(R.id.tv_star)
    TextView tvStar;
    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.btn_ok)
    Button btnOk;
    @InjectView(R.id.tv_star_des)
    TextView tvStarDes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order_sd_add;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);

        tvTitle.setText("评价晒单");

        // Gives btnOk a background drawn by the library's setBgCircle helper in text_red_EE1515.
        Tools.setBgCircle(btnOk, 36, R.color.text_red_EE1515);
    }

    /**
     * Current rating, kept between 1 and 5. It starts at 5, and later values come only from the
     * click ids 1 to 5 assigned below.
     */
    private int starCount = 5;
    /**
     * Labels indexed by starCount - 1; for example, a rating of 3 shows 一般 and a rating of 5 shows
     * 非常满意.
     */
    private String[] strDes = {"非常不满意", "不满意", "一般", "满意", "非常满意"};

    @Override
    protected void initData() {
        changeStarStatus();
    }

    private void changeStarStatus() {
        // A new builder is made on each call, so the previous spans are discarded rather than
        // stacked.
        SpannableStringUtils spannableStringUtils = new SpannableStringUtils(mContext, "");
        // Both bitmaps are loaded again on every rebuild, and a rebuild happens on each star tap.
        Bitmap bitmapRed = BitmapUtils.getBitmapOrHeight(mContext, R.mipmap.comment_star_red, 50);
        Bitmap bitmapGray = BitmapUtils.getBitmapOrHeight(mContext, R.mipmap.comment_star_gray, 50);
        // Each pass appends a two-character segment, an x followed by an ideographic space, so
        // segment i covers offsets i*2 and i*2+1.
        for (int i = 0; i < 5; i++) {
            // The click id is i + 1, so tapping the third star sets starCount to 3 and redraws the
            // row.
            spannableStringUtils.setOnClick("x　", R.color.white, R.color.white, i + 1,
                    new SpannableStringUtils.SpannableStringUtilsOnClick() {
                        @Override
                        public void onClick(int clickId) {
                            starCount = clickId;
                            changeStarStatus();
                        }
                    });
            // Stars below the count are red. With starCount 3, passes 0 to 2 put the red bitmap
            // over the x at offsets 0, 2 and 4, and passes 3 and 4 put gray at offsets 6 and 8.
            if (i < starCount) {
                spannableStringUtils.setImage(bitmapRed, i * 2, i * 2 + 1);
            } else {
                spannableStringUtils.setImage(bitmapGray, i * 2, i * 2 + 1);
            }

        }
        tvStar.setText(spannableStringUtils.getSpannableStringBuilder());
        // Clickable spans in a TextView only receive taps when a LinkMovementMethod is set, so
        // without this line the stars would not respond.
        tvStar.setMovementMethod(new LinkMovementMethod());

        // This index stays in range only while starCount is within 1 to 5; a value of 0 or 6 would
        // throw ArrayIndexOutOfBoundsException.
        tvStarDes.setText(strDes[starCount - 1]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate. initView and initData read injected fields such as
        // btnOk, tvStar and tvStarDes.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_left, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Both iv_left and btn_ok are routed here. Only iv_left has a case, which calls
        // showKeyboard(false) and then closes the screen.
        switch (view.getId()) {
            case R.id.iv_left:
                showKeyboard(false);
                finish();
                break;
            default:
                break;
        }
    }
}
