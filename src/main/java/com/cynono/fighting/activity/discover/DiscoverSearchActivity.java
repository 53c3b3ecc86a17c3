/*
 * Search entry screen: the user types a keyword or taps a past one, the word is added to history
 * through UserManager, and DiscoverSearchResultActivity is opened with it under the "keyword" key
 * before this screen finishes. Three paths lead there: the keyboard's search action, the tv_search
 * button and a tap on a history tag, and each repeats the same add, bundle, launch and finish
 * steps. list holds the history shown in tfl; the adapter is built on it, so clearing it and
 * notifying the adapter empties the tags, and the empty list is then saved back.
 */
package com.cynono.fighting.activity.discover;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.UserManager;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscoverSearchActivity extends BaseActivity {

    /**
     * Data for the tag adapter; filled once in initRv, and only ever cleared after that.
     */
    private List<String> list = new ArrayList<>();

    private TagAdapter<String> adapter;

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.tv_search)
    TextView tvSearch;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    @InjectView(R.id.iv_del)
    ImageView ivDel;
    @InjectView(R.id.tfl)
    TagFlowLayout tfl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_search;
    }

    @Override
    protected void initView() {
        // Rounded, outlined search box and a rounded, filled search button, both in mid gray.
        Tools.setBgCircleBox(llSearch, 31, 2, R.color.text_gray_mid,R.color.white);
        Tools.setBgCircle(tvSearch, 31, R.color.text_gray_mid);
    }

    @Override
    protected void initData() {
        initListener();
        initRv();
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action falls through to
                // return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden before the blank check, so it closes even when
                    // nothing is searched.
                    showKeyboard(false);
                    // Blank text is ignored; any other text is saved to history and searched as
                    // typed.
                    String strContent = etSearch.getText().toString();
                    if (strContent.trim().isEmpty()) {
                        return false;
                    }
                    UserManager.getUserManager().addHistoryWord(strContent);
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword",strContent);
                    launch(DiscoverSearchResultActivity.class,bundle);
                    finish();
                }
                // Returning false in every case leaves the editor's default handling of the action
                // in place.
                return false;
            }
        });
    }

    private void initRv() {
        // Stored history may be null, so it is copied in only when present; otherwise the tag
        // layout starts empty.
        List<String> lTemps = UserManager.getUserManager().getHistroys();
        if(lTemps != null){
            list.addAll(lTemps);
        }
        // The adapter is built on list; iv_del later clears list and calls notifyDataChanged to
        // refresh the tags.
        adapter = new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, final String string) {
                // A fresh item view is inflated for each position, styled as a rounded chip and
                // bound to its word.
                View view = Tools.inflate(mContext, R.layout.item_discover_search);
                TextView tv = (TextView) view.findViewById(R.id.tv);
                Tools.setBgCircle(tv,21,R.color.bg);
                tv.setText(string);

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tapped tag is added to history again, just like a typed word;
                        // UserManager decides how repeats are stored.
                        UserManager.getUserManager().addHistoryWord(string);
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword",string);
                        launch(DiscoverSearchResultActivity.class, bundle);
                        finish();
                    }
                });
                return view;
            }
        };
        tfl.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Hides the keyboard, then closes the screen without searching.
                showKeyboard(false);
                finish();
                break;
            case R.id.tv_search:
                // Same rule as the keyboard path, e.g. "  " trims to empty and nothing happens;
                // unlike that path, the keyboard is not hidden here before launching.
                String strContent = etSearch.getText().toString();
                if (strContent.trim().isEmpty()) {
                    break;
                }
                UserManager.getUserManager().addHistoryWord(strContent);
                Bundle bundle = new Bundle();
                bundle.putString("keyword",strContent);
                launch(DiscoverSearchResultActivity.class, bundle);

                finish();

                break;
            case R.id.iv_del:
                // Clear first, then notify so tfl redraws with no tags, then pass the now-empty
                // list to saveHistroys so the stored history matches.
                list.clear();
                adapter.notifyDataChanged();
                UserManager.getUserManager().saveHistroys(list);
                break;
        }
    }
}
