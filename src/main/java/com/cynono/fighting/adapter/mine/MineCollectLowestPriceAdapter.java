package com.cynono.fighting.adapter.mine;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.adapter.ac.AcNewAdapter;
import com.cynono.fighting.domain.Ac;
import com.cynono.fighting.fragment.MineAcFragment;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * 收藏 › 优惠活动 rows. A tap opens the detail screen; 取消收藏 asks
 * MineAcFragment to remove the item through its confirm dialog.
 */
public class MineCollectLowestPriceAdapter extends MineCollectAdapter<Ac> {

    public MineCollectLowestPriceAdapter(FragmentActivity activity, List<Ac> acs) {
        super(activity, acs);
    }

    @Override
    void bind(Ac item, ImageView iv, TextView tvTitle, TextView tvTime) {
        Tools.loadImage(item.image, iv, R.mipmap.lowest_price_default);
        tvTitle.setText(item.title);
        tvTime.setText(item.postTime);
    }

    @Override
    void cancel(Ac item) {
        MineAcFragment.mineAcFragment.ac = item;
        Tools.showDialog(MineAcFragment.mineAcFragment.dCollect);
    }

    @Override
    void open(Ac item) {
        // Same keys as the 活动 tab's detail links; type 1 marks an activity.
        AcNewAdapter.openDetail(activity, 1, item.chain, item.id, item.hasCollected, item.collectionId);
    }
}
