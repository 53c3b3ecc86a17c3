/*
 * Shows a statistics screen with a horizontal row of time-range chips, two tabs that swap between
 * two grids of figures, and two settlement panels, one of which is highlighted. initData builds
 * the chips and both grids from fixed entries, then paints the starting tab and panel. Clicks
 * reach onViewClicked, which sets type or jsType and calls the matching status method, so the
 * visible state is recomputed from those ints rather than toggled. selectTime is read only inside
 * the chip adapter.
 */
package com.cynono.fighting.activity.discovernew;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.CommonTypeEntity;
import com.cynono.fighting.view.MyGridView;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StoreManagerWddpActivity extends BaseActivity {

    @InjectView(R.id.rv_time)
    RecyclerView rvTime;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.gv_xssj)
    MyGridView gvXssj;
    @InjectView(R.id.ll_xssj)
    LinearLayout llXssj;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.ll_tag1)
    LinearLayout llTag1;
    @InjectView(R.id.ll_tag2)
    LinearLayout llTag2;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_order_count)
    TextView tvOrderCount;
    @InjectView(R.id.tv_kdj)
    TextView tvKdj;
    @InjectView(R.id.ll_srsj)
    LinearLayout llSrsj;
    @InjectView(R.id.tv_xsje)
    TextView tvXsje;
    @InjectView(R.id.tv_ljsr)
    TextView tvLjsr;
    @InjectView(R.id.tv_srsj_js)
    TextView tvSrsjJs;
    @InjectView(R.id.gv_srsj)
    MyGridView gvSrsj;
    private CommonAdapter<CommonTypeEntity> adapter;
    private CommonAdapter<CommonTypeEntity> adapter2;
    /**
     * Selected settlement panel: 0 highlights llYjs and 1 highlights llWjs. Its default of 0 gives
     * the first panel on the first paint.
     */
    private int jsType;
    @InjectView(R.id.ll_yjs)
    LinearLayout llYjs;
    @InjectView(R.id.ll_wjs)
    LinearLayout llWjs;
    @InjectView(R.id.tv_yjs_hint)
    TextView tvYjsHint;
    @InjectView(R.id.tv_yjs)
    TextView tvYjs;
    @InjectView(R.id.tv_wjs_hint)
    TextView tvWjsHint;
    @InjectView(R.id.tv_wjs)
    TextView tvWjs;
    @InjectViews({R.id.tv_tag1, R.id.tv_tag2})
    TextView[] tvTags;
    @InjectViews({R.id.v_tag1, R.id.v_tag2})
    View[] vTags;
    private int selectTime;
    private com.zhy.adapter.recyclerview.CommonAdapter<String> timeAdapter;
    private List<String> lTime = new ArrayList<>();
    private List<CommonTypeEntity> list = new ArrayList<>();
    private List<CommonTypeEntity> list2 = new ArrayList<>();
    /**
     * Selected tab: 0 shows llXssj and 1 shows llSrsj. It starts at 0.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_manager_wddp;
    }

    @Override
    protected void initView() {

    }

    /**
     * Each init method appends to its list, so initData must run once per instance; a second call
     * would duplicate the chips and grid cells. The status calls come last and apply the default
     * selections.
     */
    @Override
    protected void initData() {
        initRvTime();
        initGv();
        initGv2();
        changeTypeStatus();
        changeJsTypeStatus();
    }

    private void initRvTime() {
        rvTime.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lTime.add("今日");
        lTime.add("昨日");
        lTime.add("7天");
        lTime.add("30天");
        lTime.add("自定义");
        timeAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<String>(mContext, R.layout.item_store_manager_wddp_time, lTime) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv, s);
                // The selected chip gets a filled red rounded background with white text, and the
                // others get an outlined box with black text. Both branches set the background and
                // the color, so a recycled chip never keeps the previous selection's look.
                if (position == selectTime) {
                    Tools.setBgCircle(holder.getView(R.id.tv), 28, R.color.text_red_FD0D0D);
                    holder.setTextColorRes(R.id.tv, R.color.white);
                } else {
                    Tools.setBgCircleBox(holder.getView(R.id.tv), 28, 2, R.color.text_gray_eeeeee, R.color.white);
                    holder.setTextColorRes(R.id.tv, R.color.black);
                }
                // A new listener is set on every bind and captures that bind's position. For
                // example, tapping the third chip sets selectTime to 2, and notifyDataSetChanged
                // then rebinds all chips so the old highlight is cleared.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTime = position;
                        timeAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvTime.setAdapter(timeAdapter);
    }

    /**
     * Fills list with four entries and shows them in gvXssj. The grid's focus is turned off so
     * that it does not take focus itself.
     */
    private void initGv() {
        gvXssj.setFocusable(false);
        list.add(new CommonTypeEntity(0, "订单数(笔)", null, "12"));
        list.add(new CommonTypeEntity(0, "销售额(元)", null, "259.59"));
        list.add(new CommonTypeEntity(0, "预估收入(元)", null, "41.52"));
        list.add(new CommonTypeEntity(0, "收入结算进度", null, "52%"));
        adapter = new CommonAdapter<CommonTypeEntity>(mContext, R.layout.item_store_manager_wddp, list) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, CommonTypeEntity commonTypeEntity, int position) {
                holder.setText(R.id.tv_name, commonTypeEntity.name);
                // The cast assumes content is a String for every entry; any other type would throw
                // ClassCastException when the cell is bound.
                holder.setText(R.id.tv_content, (String) commonTypeEntity.content);
            }
        };
        gvXssj.setAdapter(adapter);
    }

    /**
     * Works the same way as initGv, but for gvSrsj with three entries in list2. Both grids share
     * the same item layout.
     */
    private void initGv2() {
        gvSrsj.setFocusable(false);
        list2.add(new CommonTypeEntity(0, "订单数(笔)", null, "12"));
        list2.add(new CommonTypeEntity(0, "销售额(元)", null, "28559.59"));
        list2.add(new CommonTypeEntity(0, "店铺收入(元)", null, "4823.21"));
        adapter2 = new CommonAdapter<CommonTypeEntity>(mContext, R.layout.item_store_manager_wddp, list2) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, CommonTypeEntity commonTypeEntity, int position) {
                holder.setText(R.id.tv_name, commonTypeEntity.name);
                holder.setText(R.id.tv_content, (String) commonTypeEntity.content);
            }
        };
        gvSrsj.setAdapter(adapter2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until this call returns, so any code that reads them has to
        // run after it.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_tag1, R.id.ll_tag2, R.id.ll_yjs, R.id.ll_wjs})
    public void onViewClicked(View view) {
        // Tapping the current tab or panel again only repaints the same state, because these cases
        // just set the int and redraw.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_tag1:
                type = 0;
                changeTypeStatus();
                break;
            case R.id.ll_tag2:
                type = 1;
                changeTypeStatus();
                break;
            case R.id.ll_yjs:
                jsType = 0;
                changeJsTypeStatus();
                break;
            case R.id.ll_wjs:
                jsType = 1;
                changeJsTypeStatus();
                break;
        }
    }

    /**
     * Both loops assume one array element per type value. With type 1, tvTags[1] is bold and
     * vTags[1] is visible, while the other marker is INVISIBLE and keeps its space. The content
     * panels use GONE, so only one of them takes space.
     */
    private void changeTypeStatus() {
        for (int i = 0; i < tvTags.length; i++) {
            tvTags[i].setTypeface(type == i ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        for (int i = 0; i < vTags.length; i++) {
            vTags[i].setVisibility(type == i ? View.VISIBLE : View.INVISIBLE);
        }
        llXssj.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        llSrsj.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }

    // Highlights the selected settlement panel (jsType 0 or 1) and greys out the other
    private void changeJsTypeStatus() {
        // Passing 0 to setBackgroundResource removes the background. With jsType 0, llWjs is left
        // plain with a grey hint and black value, while llYjs gets the image and white text;
        // jsType 1 is the mirror.
        llWjs.setBackgroundResource(jsType == 0 ? 0 : R.mipmap.store_wddp_income_bg);
        tvWjsHint.setTextColor(getResources().getColor(jsType == 0 ? R.color.text_gray_C0C0C0 : R.color.white));
        tvWjs.setTextColor(getResources().getColor(jsType == 0 ? R.color.black : R.color.white));
        llYjs.setBackgroundResource(jsType == 0 ? R.mipmap.store_wddp_income_bg : 0);
        tvYjsHint.setTextColor(getResources().getColor(jsType == 0 ? R.color.white : R.color.text_gray_C0C0C0));
        tvYjs.setTextColor(getResources().getColor(jsType == 0 ? R.color.white : R.color.black));
    }
}
