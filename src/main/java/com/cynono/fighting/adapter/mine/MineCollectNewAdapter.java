package com.cynono.fighting.adapter.mine;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.adapter.ac.AcNewAdapter;
import com.cynono.fighting.domain.New;
import com.cynono.fighting.fragment.MineNewFragment;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * 收藏 › 资讯 rows. A tap opens the detail screen; 取消收藏 asks
 * MineNewFragment to remove the item through its confirm dialog.
 */
public class MineCollectNewAdapter extends MineCollectAdapter<New> {

    public MineCollectNewAdapter(FragmentActivity activity, List<New> news) {
        super(activity, news);
    }

    @Override
    void bind(New item, ImageView iv, TextView tvTitle, TextView tvTime) {
        Tools.loadImage(item.image, iv, R.mipmap.new_default);
        tvTitle.setText(item.title);
        tvTime.setText(item.postTime);
    }

    @Override
    void cancel(New item) {
        MineNewFragment.mineNewFragment.n = item;
        Tools.showDialog(MineNewFragment.mineNewFragment.dCollect);
    }

    @Override
    void open(New item) {
        // Same keys as the 活动 tab's detail links; type 0 marks news.
        AcNewAdapter.openDetail(activity, 0, item.chain, item.id, item.hasCollected, item.collectionId);
    }
}
