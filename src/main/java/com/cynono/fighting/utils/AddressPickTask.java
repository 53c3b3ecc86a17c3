/*
 * Loads the region tree from assets/city.json on an AsyncTask background thread while a progress
 * dialog is shown. It then shows a dialog of three NumberPickers for province, city and county.
 * The strings passed to execute serve as name prefixes to preselect in each column. Changing an
 * upper column refills the columns below it, and the confirm button reports the names under the
 * current values to the Callback. setCallback must be called before execute, because both the
 * failure path and the success path call the callback without a null check.
 */
package com.cynono.fighting.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * 省市县选择: 后台读取 assets/city.json 的地区数据, 再弹出三列选择框, 初始选中 execute 传入的省、市、县(名称前缀).
 * 数据格式: [{"areaName":"贵州省","cities":[{"areaName":"毕节市","counties":[{"areaName":"纳雍县"}]}]}]
 */
public class AddressPickTask extends AsyncTask<String, Void, JSONArray> {

    private final Activity activity;
    private boolean hideProvince, hideCounty;
    private Callback callback;
    private String[] selected;
    private Dialog progress;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        progress = Tools.initCPD(activity);
        Tools.showDialog(progress);
    }

    @Override
    protected JSONArray doInBackground(String... params) {
        // Kept for onPostExecute, which reads the preselection prefixes from it.
        selected = params;
        try (InputStream in = activity.getAssets().open("city.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            // A missing or malformed file becomes null, which onPostExecute reports through
            // onAddressInitFailed.
            return null;
        }
    }

    @Override
    protected void onPostExecute(final JSONArray provinces) {
        Tools.dimssDialog(progress);
        if (provinces == null || provinces.length() == 0) {
            callback.onAddressInitFailed();
            return;
        }
        LinearLayout ll = new LinearLayout(activity);
        // Each picker gets weight 1 in one horizontal row, so the visible columns split the width
        // equally. A GONE column takes no space.
        final NumberPicker province = picker(ll), city = picker(ll), county = picker(ll);
        // A hidden province column is still filled and still drives the city list.
        province.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        county.setVisibility(hideCounty ? View.GONE : View.VISIBLE);
        // Order matters here. City data is looked up from the province picker's value, and county
        // data from both pickers, so each column must be set before the one below it.
        fill(province, provinces, selected(0));
        fill(city, children(provinces, province.getValue(), "cities"), selected(1));
        fill(county, children(children(provinces, province.getValue(), "cities"), city.getValue(), "counties"), selected(2));
        province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Moving to another province resets city and county to their first entries. The
                // initial prefixes apply only to the first display.
                fill(city, children(provinces, newVal, "cities"), null);
                fill(county, children(children(provinces, newVal, "cities"), 0, "counties"), null);
            }
        });
        city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(county, children(children(provinces, province.getValue(), "cities"), newVal, "counties"), null);
            }
        });
        new AlertDialog.Builder(activity).setView(ll).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONArray cities = children(provinces, province.getValue(), "cities");
                        JSONArray counties = children(cities, city.getValue(), "counties");
                        callback.onAddressPicked(new Province(name(provinces, province.getValue())),
                                new City(name(cities, city.getValue())),
                                hideCounty || counties == null || counties.length() == 0 ? null : new County(name(counties, county.getValue())));
                    }
                }).show();
    }

    private String selected(int index) {
        // Null when execute got fewer than index+1 strings, which means that column has no
        // preselection.
        return selected != null && selected.length > index ? selected[index] : null;
    }

    private NumberPicker picker(LinearLayout ll) {
        NumberPicker picker = new NumberPicker(activity);
        // Stops the picker's inner edit field from taking focus, so the soft keyboard does not
        // open over the dialog.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        ll.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static JSONArray children(JSONArray list, int index, String key) {
        // optJSONObject yields null for an out-of-range index or a non-object entry, and a null
        // list short-circuits. Missing levels therefore pass along as null instead of throwing.
        JSONObject area = list == null ? null : list.optJSONObject(index);
        return area == null ? null : area.optJSONArray(key);
    }

    private static String name(JSONArray list, int index) {
        JSONObject area = list == null ? null : list.optJSONObject(index);
        // optString gives "" when areaName is absent.
        return area == null ? "" : area.optString("areaName");
    }

    /**
     * 用 list 的地区名填充 picker, 选中第一个以 wanted 开头的名称(没有时选第一项)
     */
    private static void fill(NumberPicker picker, JSONArray list, String wanted) {
        int count = list == null ? 0 : list.length(), index = 0;
        // The array has at least one slot, so an empty or null list still shows one blank entry
        // and the range 0..0 stays valid.
        String[] names = new String[Math.max(count, 1)];
        names[0] = "";
        // Walking from the end means the lowest matching index wins. With names ["Aa","Ab"] and
        // wanted "A", index ends at 0. With no match it stays 0, the first entry.
        for (int i = count - 1; i >= 0; i--) {
            names[i] = name(list, i);
            if (wanted != null && names[i].startsWith(wanted)) {
                index = i;
            }
        }
        // Clearing the old names first keeps the picker from pairing the new range with a
        // previous, shorter name array while min and max change.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(index);
    }

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
