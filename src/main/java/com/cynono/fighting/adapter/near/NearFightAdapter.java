/*
 * Lists either the oil entries or the fight entries, chosen by classfy (0 picks lOil, anything
 * else picks lFight), as single-select text rows. Selection lives in the state array of the static
 * NewMenuNearFragment.newMenuNearFragment. That array is shared across both lists, with oil
 * entries first and fight entries after them. A click marks one slot and clears all others, then
 * asks the fragment to refresh.
 */
package com.cynono.fighting.adapter.near;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.activitynew.NewMenuNearFragment;
import com.cynono.fighting.domain.Energy;

import java.util.List;

public class NearFightAdapter extends BaseAdapter {

	private int selectedIndex;

	private Context context;

	private int classfy;
	private List<Energy> lOil;
	private List<Energy> lFight;

	public NearFightAdapter(Context context, List<Energy> lOil, List<Energy> lFight, int classfy) {
		this.context = context;
		this.lOil = lOil;
		this.lFight = lFight;
		this.classfy = classfy;
	}

	@Override
	public int getCount() {
		// classfy 0 sizes the list by lOil; any other value sizes it by lFight, and getItem
		// follows the same choice.
		return classfy == 0 ? lOil.size() : lFight.size();
	}

	@Override
	public Object getItem(int position) {
		return classfy == 0 ? lOil.get(position) : lFight.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_near_fight, null);

			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Maps the row to its slot in the shared state array by putting fight rows after all oil
		// rows. With 3 oil entries, fight position 1 maps to index 4. The array must hold at least
		// lOil.size() + lFight.size() slots, or this read goes out of bounds.
		selectedIndex = 0;
		if (classfy == 0) {
			selectedIndex = position;
		}
		if (classfy != 0) {
			selectedIndex = lOil.size() + position;
		}
		// The selected flag is set in both branches, so a recycled view never keeps the previous
		// row's highlight.
		if (NewMenuNearFragment.newMenuNearFragment.state[selectedIndex] == 1) {
			holder.tvName.setSelected(true);
		} else {
			holder.tvName.setSelected(false);
		}
		if (classfy == 0) {
			holder.tvName.setText(lOil.get(position).name);
		} else {
			holder.tvName.setText(lFight.get(position).name);
		}
		holder.tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex = 0;
				if (classfy == 0) {
					selectedIndex = position;
				}
				if (classfy != 0) {
					selectedIndex = position + lOil.size();
				}
				// Single selection: the clicked slot becomes 1 and every other slot becomes 0.
				// refreshFight then lets the fragment react to the new choice.
				for (int i = 0; i < NewMenuNearFragment.newMenuNearFragment.state.length; i++) {
					if (selectedIndex == i) {
						NewMenuNearFragment.newMenuNearFragment.state[i] = 1;
					} else {
						NewMenuNearFragment.newMenuNearFragment.state[i] = 0;
					}
				}
				NewMenuNearFragment.newMenuNearFragment.refreshFight();
			}
		});
		return convertView;
	}

	/**
	 * Holder of the row currently being bound; getView reassigns it on every call.
	 */
	private ViewHolder holder;

	private class ViewHolder {
		private TextView tvName;
	}
}
