/*
 * Binds a prize row holder's image, prize-name text and item-name text by id, and reset clears
 * them. All three ids must exist in the row layout.
 */
package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class MineLotteryDetailsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineLotteryDetailsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_mine_lottery_goods, "field 'itemMineLotteryGoods'");
    target.itemMineLotteryGoods = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_mine_lottery_rank, "field 'itemMineLotteryRank'");
    target.itemMineLotteryRank = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_mine_lottery_name, "field 'itemMineLotteryName'");
    target.itemMineLotteryName = (TextView) view;
  }

  /**
   * Sets the three fields that inject filled back to null.
   */
  public static void reset(MineLotteryDetailsAdapter.ViewHolder target) {
    target.itemMineLotteryGoods = null;
    target.itemMineLotteryRank = null;
    target.itemMineLotteryName = null;
  }
}
