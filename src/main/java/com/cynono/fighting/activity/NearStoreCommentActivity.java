/*
 * Lets the user rate an order with two rows of five stars, type a comment, and post it to the
 * server. initView finds the views and routes every star, the back area and the submit button to
 * the single onClick dispatcher. initData must run before a submit, since it reads the order
 * number from the intent and creates the progress dialog. startClick keeps the two chosen scores,
 * and the submit reads them. The network callbacks close the progress dialog, and after a
 * successful result the screen shows a message and goes back.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.near.NearStoreCommentUserAdapter;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.view.CustomProgressDialog;

/**
 * 评论activity
 */
public class NearStoreCommentActivity extends BaseActivity implements OnClickListener {


    private View vTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private EditText etContent;
    private TextView tvOk;
    /**
     * The star images of the first row; index i holds view star_(i+1), so index 0 is the first
     * star. Its chosen score is kept in startOfOil.
     */
    private ImageView[] starts = new ImageView[5];
    /**
     * The star images of the second row, laid out the same way as starts; its chosen score is kept
     * in startOfService.
     */
    private ImageView[] starts1 = new ImageView[5];
    private TextView tv_start_value;
    private TextView tv_start1_value;
    /**
     * Created in initData, shown just before the post, and dismissed in both onSuccess and
     * onFailure.
     */
    private CustomProgressDialog pd;
    private Intent intent;
    /**
     * Read from the starting intent and sent with the comment to identify the order being rated.
     */
    private String orderNum;
    private int countH = 0, countQ = 0, countS = 0;
    private String content;
    private boolean isUser = false;
    /**
     * Read by the OK handler of the user dialog, which sets isUser to true when any entry equals
     * 1.
     */
    public int[] state = new int[7];
    private NearStoreCommentUserAdapter nearStoreCommentUserAdapter;
    public Dialog dUser;
    /**
     * Score of the first star row, from 1 to 5. Both scores start at 5, so a comment sent without
     * tapping any star carries 5 and 5.
     */
    private int startOfOil = 5;
    private int startOfService = 5;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_store_comment;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);

        etContent = (EditText) findViewById(R.id.et_content);
        tvOk = (TextView) findViewById(R.id.tv_ok);

        starts[0] = (ImageView) findViewById(R.id.star_1);
        starts[1] = (ImageView) findViewById(R.id.star_2);
        starts[2] = (ImageView) findViewById(R.id.star_3);
        starts[3] = (ImageView) findViewById(R.id.star_4);
        starts[4] = (ImageView) findViewById(R.id.star_5);
        tv_start_value = (TextView) findViewById(R.id.tv_start_value);

        starts1[0] = (ImageView) findViewById(R.id.star1_1);
        starts1[1] = (ImageView) findViewById(R.id.star1_2);
        starts1[2] = (ImageView) findViewById(R.id.star1_3);
        starts1[3] = (ImageView) findViewById(R.id.star1_4);
        starts1[4] = (ImageView) findViewById(R.id.star1_5);
        tv_start1_value = (TextView) findViewById(R.id.tv_start1_value);

        //添加点击事件
        starts[0].setOnClickListener(this);
        starts[1].setOnClickListener(this);
        starts[2].setOnClickListener(this);
        starts[3].setOnClickListener(this);
        starts[4].setOnClickListener(this);

        starts1[0].setOnClickListener(this);
        starts1[1].setOnClickListener(this);
        starts1[2].setOnClickListener(this);
        starts1[3].setOnClickListener(this);
        starts1[4].setOnClickListener(this);

        // The numeric value labels next to both rows start hidden, and no shown code makes them
        // visible.
        tv_start_value.setVisibility(View.GONE);
        tv_start1_value.setVisibility(View.GONE);

        tvLeft.setText("评论");
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);

        tvOk.setOnClickListener(this);
        //设置状态栏颜色
        Tools.setStateBg(this, vTitle);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // The starting intent must carry a bundle extra named "bundle" holding "orderNum".
        // getBundleExtra returns null when that extra is absent, and the chained getString call
        // would then throw.
        orderNum = intent.getBundleExtra("bundle").getString("orderNum");
        // The progress dialog must exist before reuqestaddStoreComment shows it, so this runs
        // before any submit can happen.
        pd = Tools.initCPD(this);
    }

    /**
     * Type 1 updates the first row and startOfOil, and any other type updates the second row and
     * startOfService. For a start value from 1 to 5, the first start stars get the filled image,
     * the rest get the empty image, and the score becomes start. For example, start 3 fills
     * indices 0 to 2, empties 3 and 4, and stores 3. Values outside 1 to 5 change neither the
     * images nor the score.
     */
    private void startClick(int type, int start) {

        if (type == 1) {
            if (start == 1) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.empty_start);
                starts[2].setImageResource(R.mipmap.empty_start);
                starts[3].setImageResource(R.mipmap.empty_start);
                starts[4].setImageResource(R.mipmap.empty_start);
                startOfOil = 1;
            } else if (start == 2) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.empty_start);
                starts[3].setImageResource(R.mipmap.empty_start);
                starts[4].setImageResource(R.mipmap.empty_start);
                startOfOil = 2;

            } else if (start == 3) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.fill_start);
                starts[3].setImageResource(R.mipmap.empty_start);
                starts[4].setImageResource(R.mipmap.empty_start);
                startOfOil = 3;
            } else if (start == 4) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.fill_start);
                starts[3].setImageResource(R.mipmap.fill_start);
                starts[4].setImageResource(R.mipmap.empty_start);
                startOfOil = 4;
            } else if (start == 5) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.fill_start);
                starts[3].setImageResource(R.mipmap.fill_start);
                starts[4].setImageResource(R.mipmap.fill_start);
                startOfOil = 5;
            }
        } else {
            // Any type other than 1 lands here, so onClick passes 2 for the star1_* views.
            if (start == 1) {
                starts1[0].setImageResource(R.mipmap.fill_start);
                starts1[1].setImageResource(R.mipmap.empty_start);
                starts1[2].setImageResource(R.mipmap.empty_start);
                starts1[3].setImageResource(R.mipmap.empty_start);
                starts1[4].setImageResource(R.mipmap.empty_start);
                startOfService = 1;
            } else if (start == 2) {
                starts1[0].setImageResource(R.mipmap.fill_start);
                starts1[1].setImageResource(R.mipmap.fill_start);
                starts1[2].setImageResource(R.mipmap.empty_start);
                starts1[3].setImageResource(R.mipmap.empty_start);
                starts1[4].setImageResource(R.mipmap.empty_start);
                startOfService = 2;

            } else if (start == 3) {
                starts1[0].setImageResource(R.mipmap.fill_start);
                starts1[1].setImageResource(R.mipmap.fill_start);
                starts1[2].setImageResource(R.mipmap.fill_start);
                starts1[3].setImageResource(R.mipmap.empty_start);
                starts1[4].setImageResource(R.mipmap.empty_start);
                startOfService = 3;
            } else if (start == 4) {
                starts1[0].setImageResource(R.mipmap.fill_start);
                starts1[1].setImageResource(R.mipmap.fill_start);
                starts1[2].setImageResource(R.mipmap.fill_start);
                starts1[3].setImageResource(R.mipmap.fill_start);
                starts1[4].setImageResource(R.mipmap.empty_start);
                startOfService = 4;
            } else if (start == 5) {
                starts1[0].setImageResource(R.mipmap.fill_start);
                starts1[1].setImageResource(R.mipmap.fill_start);
                starts1[2].setImageResource(R.mipmap.fill_start);
                starts1[3].setImageResource(R.mipmap.fill_start);
                starts1[4].setImageResource(R.mipmap.fill_start);
                startOfService = 5;
            }

        }


    }

    /**
     * Maps level 0 to 4 onto five toast labels, from the lowest rating to the highest. Any other
     * level shows nothing. The range is zero-based, unlike the 1 to 5 scores in startClick.
     */
    private void showState(int level) {
        switch (level) {
            case 0:
                T.show(this, "很差", Toast.LENGTH_LONG);
                break;
            case 1:
                T.show(this, "较差", Toast.LENGTH_LONG);
                break;
            case 2:
                T.show(this, "一般", Toast.LENGTH_LONG);
                break;
            case 3:
                T.show(this, "较好", Toast.LENGTH_LONG);
                break;
            case 4:
                T.show(this, "很好", Toast.LENGTH_LONG);
                break;
        }
    }

    /**
     * Builds a centered dialog with a list backed by NearStoreCommentUserAdapter, plus OK and
     * cancel buttons. Both buttons close the dialog, and only OK inspects state.
     */
    private void initUserDialog() {
        View view = View.inflate(this, R.layout.dialog_store_comment, null);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);

        nearStoreCommentUserAdapter = new NearStoreCommentUserAdapter(this);
        lv.setAdapter(nearStoreCommentUserAdapter);

        // The dialog width uses integer math on the screen width. For example, a 1080 px screen
        // gives 1080 * 7 / 10 = 756 px.
        dUser = Tools.dialog(NearStoreCommentActivity.this, view, R.style.dialogWindowAnim2,
                ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, false);


        tvOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dUser);
                // Sets isUser to true if any entry is 1. The loop never sets it back to false, so
                // once true it stays true for the life of the activity.
                for (int i = 0; i < state.length; i++) {
                    if (state[i] == 1) {
                        isUser = true;
                    }
                }
            }
        });
        tvCanncel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dUser);
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Views are told apart by id. An id with no case here is ignored.
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(NearStoreCommentActivity.this, true);
                break;
            case R.id.tv_ok:
                // The submit button sends the comment with the current star scores.
                reuqestaddStoreComment();
                break;
            case R.id.star_1:
                startClick(1, 1);
                break;
            case R.id.star_2:
                startClick(1, 2);
                break;
            case R.id.star_3:
                startClick(1, 3);
                break;
            case R.id.star_4:
                startClick(1, 4);
                break;
            case R.id.star_5:
                startClick(1, 5);
                break;
            case R.id.star1_1:
                startClick(2, 1);
                break;
            case R.id.star1_2:
                startClick(2, 2);
                break;
            case R.id.star1_3:
                startClick(2, 3);
                break;
            case R.id.star1_4:
                startClick(2, 4);
                break;
            case R.id.star1_5:
                startClick(2, 5);
                break;

        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // The progress dialog is closed first, whichever request answered.
        Tools.dimssDialog(pd);
        if (response != null) {
            // The cast assumes every non-null response delivered here is a Result.
            Result result = (Result) response;
            if (requestId == RequestUrl.addStoreComment) {
                    // Code.setCode decides whether the server result counts as a success. Only
                    // then does the screen show the success text and go back, so on any other
                    // outcome the user stays on this page.
                    if (Code.setCode(this, result)) {
                        Tools.isStrEmptyShow(this, "评论成功");
                        Tools.invokeBack(this, true);
                    }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        // On any network failure the screen shows the net_fail string and stays open, so the user
        // can submit again.
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    /**
     * 提交评论
     */
    private void reuqestaddStoreComment() {
        // The text is read at the moment of submission and kept in content.
        content = etContent.getText().toString();
        // Empty content shows a warning and sends nothing; the progress dialog is not shown in
        // that case.
        if (Tools.isStrEmpty(content)) {
            Tools.isStrEmptyShow(this, "内容不能为空");
        } else {
            Tools.showDialog(pd);
            // Posts the order number, the text, countH and both star scores, with this activity as
            // the callback. onSuccess acts only when requestId equals RequestUrl.addStoreComment.
            mHttp.post(RequestUrl.requestaddStoreComment(this, orderNum, content, countH, startOfOil, startOfService), this);
        }
    }


    /**
     * onResume and onPause only delegate to the base class and add no work of their own.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
