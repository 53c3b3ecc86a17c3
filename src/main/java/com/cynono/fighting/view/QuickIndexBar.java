/*
 * Wires a letter index bar to a ListView of Person entries. Touching a letter shows it briefly in
 * a centre label and jumps the list to the first entry whose pinyin starts with that letter.
 * Scrolling the list puts the first letter of the top visible entry in a second label. The jump
 * lands correctly only when persons is in the same order as the list rows. Drawing and touch
 * tracking come from QuickIndexBarStation.
 */
package com.cynono.fighting.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.domain.Person;

import java.util.List;

/**
 * 按拼音首字母定位的索引条(按 Person 列表), 绘制与触摸同 QuickIndexBarStation
 */
public class QuickIndexBar extends QuickIndexBarStation {

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 点按字母时在 tvCenter 显示该字母并选中第一个拼音以它开头的条目; 滚动时 tvIndex 显示首个可见条目的首字母
     */
    public void setChangeListView(QuickIndexBar qi, final ListView lv, final List<Person> persons, final TextView tvIndex, final TextView tvCenter) {
        // One shared Runnable lets each new letter cancel the pending hide before it schedules the
        // next one.
        final Runnable hideCenter = new Runnable() {
            @Override
            public void run() {
                tvCenter.setVisibility(View.GONE);
            }
        };
        // The listener is attached to qi, the bar passed in, not to this instance.
        qi.setListener(new OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String letter) {
                tvCenter.setVisibility(View.VISIBLE);
                tvCenter.setText(letter);
                tvCenter.removeCallbacks(hideCenter);
                // The label stays visible until 500 ms after the most recent letter.
                tvCenter.postDelayed(hideCenter, 500);
                // Linear scan: if no pinyin starts with the letter, the selection is left
                // unchanged.
                for (int i = 0; i < persons.size(); i++) {
                    if (persons.get(i).pinyin.startsWith(letter)) {
                        lv.setSelection(i);
                        break;
                    }
                }
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Skips positions past the end of persons and empty pinyin, which substring(0, 1)
                // would reject.
                if (firstVisibleItem < persons.size() && !TextUtils.isEmpty(persons.get(firstVisibleItem).pinyin)) {
                    tvIndex.setText(persons.get(firstVisibleItem).pinyin.substring(0, 1));
                }
            }
        });
    }
}
