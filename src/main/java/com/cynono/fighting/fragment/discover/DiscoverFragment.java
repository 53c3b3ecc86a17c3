/*
 * Shows the discover tab: a header with a banner and four category shortcuts above a two-column
 * product grid split into three titled sections. A pull to refresh starts a chain of three
 * requests. Each request appends a title row and its products to the shared list, and the next
 * request is posted 100 ms after the previous one succeeds. Only the last step notifies the
 * adapter on success, so the grid redraws once all sections are in; the first step clears the list
 * and notifies at once. Title rows span both grid columns and product rows one, picked by the item
 * type that the two delegates match.
 */
package com.cynono.fighting.fragment.discover;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.discover.DiscoverCarActivity;
import com.cynono.fighting.activity.discover.DiscoverSearchActivity;
import com.cynono.fighting.activity.discover.DiscoverShopActivity;
import com.cynono.fighting.activity.discover.DiscoverShopDesActivity;
import com.cynono.fighting.banner.SimpleImageBanner;
import com.cynono.fighting.domain.CommonEntity;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.ShopEntity;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.fighting.http.subscriber.IOnNextListener;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.net.request.HttpHelperUser;
import com.cynono.fighting.utils.GlideUtils;
import com.cynono.gclibrary.rvlist.IOnRefreshListener;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.utils.Tools;
import com.cynono.gclibrary.view.TextViewDrawable;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment {
    @InjectView(R.id.jrv)
    JRecyclerView jrv;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    private View vHead;
    private RefreshUtil refreshUtil;
    /**
     * Wraps the multi-type adapter so vHead sits at position 0; positions read through this
     * wrapper therefore include the header.
     */
    private HeaderAndFooterWrapper<CommonEntity> adapter;
    /**
     * Backing list shared by the adapter and the request callbacks: each type 1 title entry is
     * followed by that section's type 2 product entries.
     */
    private List<CommonEntity> list = new ArrayList<>();
    /**
     * Section titles indexed by chain step: 0 for the first request, 1 for the second, 2 for the
     * third.
     */
    private String[] strTypes = new String[]{"热销商品", "新品好货", "限时钜惠"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initView() {
        // Gives the search bar a rounded box background.
        Tools.setBgCircleBox(llSearch, 31, 2, R.color.view_bg, R.color.white);
    }

    @Override
    protected void initData() {
        // Order matters: initRv adds vHead as the header and creates refreshUtil, which the next
        // line then uses to start the first refresh.
        initHeadView();
        initRv();
        refreshUtil.showRcListRefresh2();
    }

    private void initHeadView() {
        vHead = Tools.inflate(mContext, R.layout.fragment_discover_head);
        SimpleImageBanner sib = (SimpleImageBanner) vHead.findViewById(R.id.sib);
        TextViewDrawable tvType1 = (TextViewDrawable) vHead.findViewById(R.id.tv_type1);
        TextViewDrawable tvType2 = (TextViewDrawable) vHead.findViewById(R.id.tv_type2);
        TextViewDrawable tvType3 = (TextViewDrawable) vHead.findViewById(R.id.tv_type3);
        TextViewDrawable tvType4 = (TextViewDrawable) vHead.findViewById(R.id.tv_type4);
        tvType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Each shop shortcut passes its own value under the key "type": 0 here, 1 and 2 in
                // the next two listeners.
                bundle.putInt("type", 0);
                launch(DiscoverShopActivity.class, bundle);
            }
        });
        tvType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches only when this check returns true; otherwise the listener does nothing
                // further.
                if (PermissionUtils.isHasLocationPermission(getActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    launch(DiscoverShopActivity.class, bundle);
                }
            }
        });
        tvType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                launch(DiscoverShopActivity.class, bundle);
            }
        });
        tvType4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launch(DiscoverCarActivity.class);
            }
        });
        // Fills the banner from Constant.getList() and starts its automatic scrolling.
        sib.setSource(Constant.getList()).startScroll();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(jrv);
        // Load more is off, which leaves onLoad below empty; only pull to refresh starts requests.
        refreshUtil.enableLoad(false);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh restarts the whole chain from the first request, which clears the
                // list.
                requestbestSellingMerchandise();
            }

            @Override
            public void onLoad() {

            }
        });
        GridLayoutManager manager = jrv.setGridLayout(2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A title entry (type 1) takes both columns of the two-span grid and a product
                // (type 2) takes one, so two products share a row. The type is read through the
                // wrapper, so positions count the header.
                return adapter.getItemViewType(position) == 1 ? 2 : 1;
            }
        });
        // Delegates are keyed 1 and 2 to match the type values set on list entries.
        MultiItemTypeAdapter tempAdapter = new MultiItemTypeAdapter(mContext, list);
        tempAdapter.addItemViewDelegate(1, new TitleItem());
        tempAdapter.addItemViewDelegate(2, new ContentItem());
        adapter = new HeaderAndFooterWrapper(tempAdapter);
        // vHead must already be inflated here, which initData ensures by calling initHeadView
        // first.
        adapter.addHeaderView(vHead);
        jrv.setAdapter(adapter);
    }

    @OnClick({R.id.jrv, R.id.ll_search})
    public void onViewClicked(View view) {
        // Both injected views route here, but only ll_search has a case, so a click on jrv matches
        // nothing and has no effect.
        switch (view.getId()) {
            case R.id.ll_search:
                launch(DiscoverSearchActivity.class);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds jrv and llSearch and their click listeners to the view built by the base class.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views so they are not held once the view is gone.
        ButterKnife.reset(this);
    }

    private void requestbestSellingMerchandise() {
        HttpHelperUser.getInstance().bestSellingMerchandise(
                new ProgressSubscriber(mContext, false, new IOnNextListener<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Clearing and notifying at once empties the grid while the chain refills
                        // the list; the later steps only append.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        CommonEntity commonEntity = new CommonEntity();
                        commonEntity.name = strTypes[0];
                        commonEntity.type = 1;
                        list.add(commonEntity);
                        List<ShopEntity> shopEntities = result.merchandises;
                        for (int j = 0; j < shopEntities.size(); j++) {
                            CommonEntity commonEntity1 = new CommonEntity();
                            // isSelect marks even indexes within a section. After a full-width
                            // title, j = 0 lands in the left column, j = 1 in the right and j = 2
                            // in the left again, and ContentItem uses the flag to show v_left or
                            // v_right.
                            commonEntity1.isSelect = j % 2 == 0;
                            commonEntity1.type = 2;
                            commonEntity1.shopEntity = shopEntities.get(j);
                            list.add(commonEntity1);
                        }
                        // The next step runs 100 ms later on the handler, and only after this one
                        // succeeds; an error ends the chain.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestnewMerchandise();
                            }
                        }, 100);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This step has no refreshUtil, so the pull indicator is stopped here.
                        refreshUtil.completeRefreshAndLoad();
                    }
                }), 1, 4);
    }

    private void requestnewMerchandise() {
        HttpHelperUser.getInstance().newMerchandise(
                new ProgressSubscriber(mContext, false, new IOnNextListener<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Appends the second section after the first; nothing is cleared here and
                        // the adapter is not notified yet.
                        CommonEntity commonEntity = new CommonEntity();
                        commonEntity.name = strTypes[1];
                        commonEntity.type = 1;
                        list.add(commonEntity);
                        List<ShopEntity> shopEntities = result.merchandises;
                        for (int j = 0; j < shopEntities.size(); j++) {
                            CommonEntity commonEntity1 = new CommonEntity();
                            commonEntity1.isSelect = j % 2 == 0;
                            commonEntity1.type = 2;
                            commonEntity1.shopEntity = shopEntities.get(j);
                            list.add(commonEntity1);
                        }
                        // Starts the last step, again 100 ms later and only on success.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestdiscountMerchandise();
                            }
                        }, 100);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The chain ends here: the list holds the first section, and the pull
                        // indicator is stopped as step 1 does.
                        adapter.notifyDataSetChanged();
                        refreshUtil.completeRefreshAndLoad();
                    }
                }), 1, 4);
    }

    /**
     * Last step. It is the only one given refreshUtil, and it notifies the adapter once all three
     * sections are in the list.
     */
    private void requestdiscountMerchandise() {
        HttpHelperUser.getInstance().discountMerchandise(
                new ProgressSubscriber(mContext, refreshUtil, new IOnNextListener<Result>() {
                    @Override
                    public void onNext(Result result) {
                        CommonEntity commonEntity = new CommonEntity();
                        commonEntity.name = strTypes[2];
                        commonEntity.type = 1;
                        list.add(commonEntity);
                        List<ShopEntity> shopEntities = result.merchandises;
                        for (int j = 0; j < shopEntities.size(); j++) {
                            CommonEntity commonEntity1 = new CommonEntity();
                            commonEntity1.isSelect = j % 2 == 0;
                            commonEntity1.type = 2;
                            commonEntity1.shopEntity = shopEntities.get(j);
                            list.add(commonEntity1);
                        }
                        // This single notify covers all three sections appended since the clear in
                        // the first step.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the first two sections, already in the list, are still shown.
                        adapter.notifyDataSetChanged();
                    }
                }), 1, 4);
    }

    /**
     * Draws type 1 entries as a section title row showing the entry's name.
     */
    public class TitleItem implements ItemViewDelegate<CommonEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_discover_title;
        }

        @Override
        public boolean isForViewType(CommonEntity item, int position) {
            return item.type == 1;
        }

        @Override
        public void convert(ViewHolder holder, CommonEntity commonEntity, int position) {
            holder.setText(R.id.tv_name, commonEntity.name);
        }
    }

    /**
     * Draws type 2 entries as a product card built from the entry's ShopEntity.
     */
    public class ContentItem implements ItemViewDelegate<CommonEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_discover_content;
        }

        @Override
        public boolean isForViewType(CommonEntity item, int position) {
            return item.type == 2;
        }

        @Override
        public void convert(ViewHolder holder, CommonEntity commonEntity, int position) {
            final ShopEntity shopEntity = commonEntity.shopEntity;
            holder.setText(R.id.tv_name, shopEntity.name);
            GlideUtils.loadImage(mContext, shopEntity.img, (ImageView) holder.getView(R.id.iv), R.mipmap.shop_default);
            // Exactly one of v_left and v_right is visible, picked by isSelect.
            holder.setVisible(R.id.v_left, commonEntity.isSelect);
            holder.setVisible(R.id.v_right, !commonEntity.isSelect);

            TextView tvPriceOld = (TextView) holder.getView(R.id.tv_price_old);
            TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
            String strPrice = "￥" + shopEntity.originalPrice;
            // Strikes through the whole old price, currency sign included.
            tvPriceOld.setText(new SpannableStringUtils(mContext, strPrice).setDelLine(true, 0, strPrice.length()).getSpannableString());
            strPrice = "￥" + shopEntity.price;
            // Enlarges the part between the currency sign and the last dot. For "￥12.50",
            // lastIndexOf(".") is 3, so characters 1 to 3, "12", get size 34 and the decimals keep
            // their size.
            tvPrice.setText(new SpannableStringUtils(mContext, strPrice).setTextSize(34, 1, strPrice.lastIndexOf(".")).getSpannableString());

            // tv_zy and ll_head are mutually exclusive: the store avatar row shows only when
            // isZy() is false.
            holder.setVisible(R.id.tv_zy, shopEntity.isZy());
            holder.setVisible(R.id.ll_head, shopEntity.isZy() ? false : true);
            Tools.setBgCircle(holder.getView(R.id.tv_zy), 14, R.color.text_red_F5264D);
            com.cynono.fighting.utils.Tools.loadImageCircle(shopEntity.storeImg, (ImageView) holder.getView(R.id.iv_head),
                    R.mipmap.newhead);
            holder.setText(R.id.tv_user_name, shopEntity.storeName + " " + shopEntity.getDistance());
            // The listener is set on every bind and replaces the one from the view's previous
            // item, so a tap opens the product now shown.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The product id goes as a long under "id" to DiscoverShopDesActivity.
                    bundle.putLong("id", shopEntity.id);
                    launch(DiscoverShopDesActivity.class, bundle);
                }
            });
        }
    }

    /**
     * refreshUtil is null until initRv has run, so a call before then does nothing.
     */
    public void reFreshData() {
        if (refreshUtil != null) refreshUtil.showRcListRefresh2();
    }
}
