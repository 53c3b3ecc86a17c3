/*
 * Shows one consumption record passed in through the launching intent and lets the user copy its
 * order number. initData pulls a ConsumeRecord from the "bundle" extra, and setData spreads its
 * fields over the injected views. The record's name, price, count and unit strings are
 * comma-separated parallel lists: the first entry fills the header views and the remaining entries
 * go to MineConsumerDetailAdapter for the list. onViewClicked handles the back container and the
 * copy button, which uses the clipboard manager fetched in initData.
 */
package com.cynono.fighting.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.mine.MineConsumerDetailAdapter;
import com.cynono.fighting.domain.ConsumeRecord;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.view.MyListView;

import java.util.ArrayList;

public class MineConsumerDetailActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_oil_type)
    TextView mTvOilType;
    @InjectView(R.id.tv_unit_price)
    TextView mTvUnitPrice;
    @InjectView(R.id.tv_count)
    TextView mTvCount;
    @InjectView(R.id.tv_total)
    TextView mTvTotal;
    @InjectView(R.id.tv_oil_count)
    TextView mTvOilCount;
    @InjectView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @InjectView(R.id.btn_copy)
    Button mBtnCopy;
    @InjectView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @InjectView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @InjectView(R.id.iv_back)
    ImageView mIvBack;
    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout mLlLeft;
    @InjectView(R.id.lv)
    MyListView mLv;
    private ConsumeRecord mConsumeRecord;
    private ClipboardManager mClipboardManager;
    private MineConsumerDetailAdapter mMineConsumerDetailAdapter;

    /**
     * These four lists stay index-aligned, so entry i in each describes the same item. They are
     * filled only by setData, before the adapter is built.
     */
    private ArrayList<String> splitNames = new ArrayList<>();
    private ArrayList<String> splitPrices = new ArrayList<>();
    private ArrayList<String> splitCount = new ArrayList<>();
    private ArrayList<String> splitUnit = new ArrayList<>();



    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_consumer_detail;
    }

    @Override
    protected void initView() {
        // The title reads "consumption details".
        mTvLeft.setText("消费详情");
        mLlLeft.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Without the bundle, setData is skipped, mConsumeRecord stays null and the views keep
        // their layout text.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            mConsumeRecord = bundleExtra.getParcelable("consumeRecord");
            setData();
        }
        // Fetched after setData and whether or not the bundle was present, so the copy branch
        // always finds a clipboard manager.
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void setData() {
        // All four strings are split on commas and read with the same index, so each must hold at
        // least as many entries as names. For a name of "A,B,C", names has length 3: "A" goes to
        // the header, and "B" and "C" go to splitNames along with the prices, counts and units at
        // indices 1 and 2.
        String[] names = mConsumeRecord.name.split(",");
        String[] priceStrs = mConsumeRecord.priceStr.split(",");
        String[] countStrs = mConsumeRecord.countStr.split(",");
        String[] unitStrs = mConsumeRecord.unit.split(",");
        // A single-entry record with no comma leaves the lists empty, so the list below the header
        // shows nothing.
        if (names.length > 1) {
            for (int i = 1; i < names.length; i++) {
                splitNames.add(names[i]);
                splitPrices.add(priceStrs[i]);
                splitCount.add(countStrs[i]);
                splitUnit.add(unitStrs[i]);
            }
        }
        mTvName.setText(mConsumeRecord.storeName);
        mTvOilType.setText(names[0]);
        // The yuan sign, the first price and the first unit string are joined with no separator; a
        // price of "6.5" is shown as "￥6.5" followed directly by the unit text.
        mTvUnitPrice.setText("￥" + priceStrs[0] + unitStrs[0]);
        mTvCount.setText(countStrs[0]);
        mTvTotal.setText(mConsumeRecord.payMoney + "");
        // An empty prize string is shown as "0个"; any other value is shown with the 个 suffix
        // appended.
        mTvOilCount.setText(Tools.isStrEmpty(mConsumeRecord.oilMoneyPrizeStr) ? "0个" : mConsumeRecord.oilMoneyPrizeStr + "个");
        mTvOrderNumber.setText("订单编号：" + mConsumeRecord.orderNum);
        mTvCreateTime.setText("创建时间：" + mConsumeRecord.postTime);
        mTvPayTime.setText("付款时间：" + mConsumeRecord.payTime);
        // The lists must be complete before this line, because the adapter is built from them
        // here.
        mMineConsumerDetailAdapter = new MineConsumerDetailAdapter(this, splitNames, splitPrices, splitCount, splitUnit);
        mLv.setAdapter(mMineConsumerDetailAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                this.finish();
                break;
        }
    }


    @OnClick({R.id.ll_left, R.id.btn_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            // Copying reads mConsumeRecord.orderNum, so it depends on the record having been
            // loaded in initData.
            case R.id.btn_copy:
                // 创建剪贴板数据对象
                ClipData mClipData = ClipData.newPlainText("Label", mConsumeRecord.orderNum);
                // 放到粘贴板
                mClipboardManager.setPrimaryClip(mClipData);
                // The toast confirms the copy and repeats the copied order number.
                T.show(mContext, "复制成功：" + mConsumeRecord.orderNum, 0);
                break;
        }
    }
}
