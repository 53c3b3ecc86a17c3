/*
 * Feeds each station's name and pinyin into QuickIndexAdatper.bind, which builds or reuses the
 * row, and supplies only the data and the tap handler. The handler branches on the hosting
 * activity's type, so the same adapter serves both binding a station and choosing one.
 */
package com.cynono.fighting.adapter.near;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.BindGasStationActivity;
import com.cynono.fighting.adapter.QuickIndexAdatper;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.net.AsyncHttp;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.RxBus;

import java.util.List;

/**
 * Stations sorted by pinyin, in the row of QuickIndexAdatper. A tap does what the screen's station
 * chips do: BindGasStationActivity binds the station, SelectGasStationActivity hands it back.
 */
public class QuickSelectStationIndexAdatper extends BaseAdapter {
    private Activity activity;
    private List<Store> list;
    /**
     * One AsyncHttp is created with the adapter and reused by every binding tap.
     */
    private AsyncHttp mHttp = new AsyncHttp();

    public QuickSelectStationIndexAdatper(Activity activity, List<Store> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Store store = list.get(position);
        return QuickIndexAdatper.bind(activity, convertView, store.name, store.pinyin,
                position == 0 ? null : list.get(position - 1).pinyin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity instanceof BindGasStationActivity) {
                            String token = SharePreference.getInstance(activity).getToken();
                            // The request carries the station id and the token read from
                            // SharePreference at tap time, with BindGasStationActivity passed as
                            // post's second argument.
                            mHttp.post(RequestUrl.bindingGasStation(activity, store.id, token), (BindGasStationActivity) activity);
                        } else {
                            // The store is sent on RxBus before Tools.invokeBack is called.
                            RxBus.getInstance().send(store);
                            Tools.invokeBack(activity, true);
                        }
                    }
                });
    }
}
