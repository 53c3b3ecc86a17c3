/*
 * Shows one shop item. The item id comes from the launching intent, and the screen fetches the
 * item's details, then fills the banner, prices and name when they arrive. Views are bound by
 * ButterKnife in onCreate. initView styles them, and initData reads the id, sets up scroll
 * handling and the comment list before starting the details request. The fetched ShopEntity is
 * kept in a field and rendered by initShopData. Clicks go to onViewClicked, which closes the
 * screen, opens related screens or sends an add-to-cart request for the same id.
 */
package com.cynono.fighting.activity.discover;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.banner.SimpleImageBanner;
import com.cynono.fighting.domain.Carousel;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.ShopEntity;
import com.cynono.fighting.http.subscriber.IOnNextListener;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.net.request.HttpHelperUser;
import com.cynono.fighting.view.MyScrollView;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.utils.Tools;
import com.cynono.gclibrary.view.MyListView;
import com.cynono.gclibrary.view.TextViewDrawable;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DiscoverShopDesActivity extends BaseActivity {

    /**
     * These fields stay null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.sib)
    SimpleImageBanner sib;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.iv_title)
    ImageView ivTitle;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_price_old)
    TextView tvPriceOld;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_tag1)
    TextView tvTag1;
    @InjectView(R.id.tv_tag2)
    TextView tvTag2;
    @InjectView(R.id.tv_tag3)
    TextView tvTag3;
    @InjectView(R.id.tv_sj_addr)
    TextView tvSjAddr;
    @InjectView(R.id.tv_sjcn)
    TextView tvSjcn;
    @InjectView(R.id.tv_bjfs)
    TextView tvBjfs;
    @InjectView(R.id.tv_hpl)
    TextView tvHpl;
    @InjectView(R.id.tv_see_comment)
    TextView tvSeeComment;
    @InjectView(R.id.lv_comment)
    MyListView lvComment;
    @InjectView(R.id.tv_car)
    TextViewDrawable tvCar;
    @InjectView(R.id.ll_comment)
    LinearLayout llComment;
    @InjectView(R.id.tv_ok1)
    TextView tvOk1;
    @InjectView(R.id.tv_ok2)
    TextView tvOk2;
    @InjectView(R.id.tv_des)
    TextView tvDes;
    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout llLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.ll_title)
    PercentLinearLayout llTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.iv_right2)
    ImageView ivRight2;
    @InjectView(R.id.rl_title)
    PercentRelativeLayout rlTitle;
    @InjectView(R.id.ll_top)
    PercentLinearLayout llTop;
    @InjectView(R.id.sv)
    MyScrollView sv;
    /**
     * Holds three empty strings used only as row placeholders. The adapter ignores each item's
     * value.
     */
    private List<String> list = new ArrayList<String>();
    private CommonAdapter<String> adapter;
    private ShopEntity shopEntity;
    /**
     * Boxed item id read from the intent extras and sent with both network requests.
     */
    private Long id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_shop_des;
    }

    @Override
    protected void initView() {
        //初始化
        Tools.setBgCircle(tvTag1, 10, R.color.text_red_F5264D);
        Tools.setBgCircleBox(tvTag2, 10, 2, R.color.text_red_F5264D, R.color.white);
        Tools.setBgCircleBox(tvTag3, 10, 2, R.color.text_blue_1F1FF2, R.color.white);
        Tools.setBgCircleBox(tvSeeComment, 22, 2, R.color.view_bg, R.color.white);
        Tools.setBgCircle(tvOk1, 33, R.color.text_blue_1F1FF2);
        Tools.setBgCircle(tvOk2, 33, R.color.text_red_F5264D);
        ivLeft.setImageResource(R.mipmap.discover_back);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("商品详情");
    }

    @Override
    protected void initData() {
        // getExtras() returns null when the intent carries no extras, which gives a
        // NullPointerException here. getLong returns 0 when the "id" key is absent.
        id = getIntent().getExtras().getLong("id");
        // The listener and adapter are set up before the request starts, so the response callback
        // writes into views that are already configured.
        initListener();
        initLv();
        //获取数据
        requestmerchandiseDetails();
    }

    private void initListener() {
        sv.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // t is the scroll view's vertical offset in pixels. With a 50dp threshold on a
                // screen where that converts to 150px, t=100 hides llTop and t=200 shows it. The
                // check runs on every scroll event.
                llTop.setVisibility(t < ScrUtils.dpToPx(mContext, 50) ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void initLv() {
        // Keeps the nested list from taking focus, which can otherwise make the enclosing scroll
        // view jump to it.
        lvComment.setFocusable(false);
        // The number of rows equals the size of the list, so these three adds give three comment
        // rows.
        list.add("");
        list.add("");
        list.add("");
        adapter = new CommonAdapter<String>(mContext, R.layout.item_discover_shop_comment, list) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                TextView tvStar = holder.getView(R.id.tv_star);
                // Every row gets the same star text and arguments whatever its item or position.
                Constant.setCommentStar(tvStar, "x x x x x", 4, 20);
            }
        };
        lvComment.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // inject must come after super.onCreate because every lookup is required. If the layout is
        // not attached by then, inject throws.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * The ids listed here match the eight views the injector wires for clicks. An id missing from
     * the switch below does nothing.
     */
    @OnClick({R.id.iv_left, R.id.iv_back, R.id.tv_ok2, R.id.tv_car, R.id.tv_ok1, R.id.ll_comment, R.id.tv_see_comment, R.id.tv_des})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // iv_back and iv_left both just close the activity.
            case R.id.iv_back:
                finish();
                break;
            // Sends the add-to-cart request for this screen's item id. The response only shows a
            // toast.
            case R.id.tv_ok1:
                requestaddMerchandiseCart();
                break;
            case R.id.tv_des:
                T.showShort(mContext, "详情");
                break;
            // The case falls through on purpose, so both the comment block and its button open the
            // same screen.
            case R.id.ll_comment:
            case R.id.tv_see_comment:
                launch(DiscoverShopCommentActivity.class);
                break;
            case R.id.iv_left:
                finish();
                break;
            //从商品详情->购物车
            case R.id.tv_car:
                launch(DiscoverCarActivity.class);
                break;
            case R.id.tv_ok2:
                launch(DiscoverCarOrderActivity.class);
                break;
        }
    }

    private void initShopData() {
        // The response may carry no merchandise. In that case the views keep their initial
        // content.
        if (shopEntity != null) {
            ArrayList<Carousel> carousels = new ArrayList<>();
            Carousel carousel = new Carousel();
            // The banner gets a list with just the item's single image.
            carousel.image = shopEntity.img;
            carousels.add(carousel);
            sib.setSource(carousels).startScroll();
            String strPrice = "￥" + shopEntity.originalPrice;
            // Applies a strike-through from index 0 to the full length, so the currency sign is
            // crossed out too.
            tvPriceOld.setText(new SpannableStringUtils(mContext, strPrice).setDelLine(true, 0, strPrice.length()).getSpannableString());
            strPrice = "￥" + shopEntity.price;
            // Only the part between the currency sign and the last dot is enlarged. For a price
            // rendered as "12.50", the string "￥12.50" has its dot at index 3, so size 34 applies
            // to the range 1 to 3, covering "12".
            tvPrice.setText(new SpannableStringUtils(mContext, strPrice).setTextSize(34, 1, strPrice.lastIndexOf(".")).getSpannableString());
            tvName.setText(shopEntity.name);
        }
    }

    //***********************网络请求*************************
    private void requestmerchandiseDetails() {
        // Both request callbacks in this file leave onError empty, so a failure changes nothing on
        // screen.
        HttpHelperUser.getInstance().merchandiseDetails(new ProgressSubscriber<Result>(mContext, new IOnNextListener<Result>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Result result) {
                // Stores the entity before rendering, because initShopData reads the field rather
                // than taking a parameter.
                shopEntity = result.merchandise;
                initShopData();
            }
        }), id);
    }

    private void requestaddMerchandiseCart() {
        // Passes the id stored in SharePreference, this screen's item id and 1.
        HttpHelperUser.getInstance().addMerchandiseCart(new ProgressSubscriber<Result>(mContext, new IOnNextListener<Result>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Result result) {
                T.showShort(mContext, "已加入购物车!");
            }
        }), SharePreference.getInstance(mContext).getId(), id, 1);
    }
}
