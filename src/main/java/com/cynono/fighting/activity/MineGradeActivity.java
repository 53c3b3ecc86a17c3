/*
 * Shows the travel grade ladder: five grade tabs, a progress bar for the current level, a marker
 * image under the selected tab and the description of that grade. initView binds the views, marks
 * tab 0 and sends the grade request. onSuccess stores the returned tripGrades, sets the bar and
 * the current-level text from currentLev, and selects that level's tab. Tapping a tab moves the
 * marker and shows that grade's cause text through setGrade. setGrade ignores positions outside
 * the loaded list, so taps made before the reply arrives only move the marker.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.TripGrade;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MineGradeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Marker images under the five grade tabs. setTriangleIsVisibility keeps at most one of them
     * visible.
     */
    private ImageView[] imageViews = new ImageView[5];
    private View gradleTitle;
    private PercentLinearLayout llLeft;
    private TextView tvTitle;
    private TextView tvLeft;
    private TextView tvDes;
    private PercentLinearLayout llGrade1;
    private PercentLinearLayout llGrade2;
    private PercentLinearLayout llGrade3;
    private PercentLinearLayout llGrade4;
    private PercentLinearLayout llGrade5;
    private ProgressBar pb;
    /**
     * Empty until the reply arrives. onSuccess then replaces it with the server's list rather than
     * adding to it.
     */
    private List<TripGrade> tripGrades = new ArrayList<>();
    /**
     * Labels of the five tabs. onSuccess fills them by index from the server's grade names.
     */
    private TextView[] gradeNames = new TextView[5];
            private TextView tvCurrentGrade;

            @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_grade;
    }

    @Override
    protected void initView() {
        // The title bar is an included layout, so its children are looked up through gradleTitle
        // rather than through the activity.
        gradleTitle = findViewById(R.id.v_donate_title);
        llLeft = (PercentLinearLayout)gradleTitle.findViewById(R.id.ll_left);
        tvTitle = (TextView)gradleTitle.findViewById(R.id.tv_title);
        tvLeft = (TextView)gradleTitle.findViewById(R.id.tv_left);
        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        tvLeft.setText("出行等级");
        tvCurrentGrade = (TextView) findViewById(R.id.tv_current_grade);
        tvDes = (TextView) findViewById(R.id.tv_des);
        gradeNames[0] = (TextView) findViewById(R.id.tv_grade_name1);
        gradeNames[1] = (TextView) findViewById(R.id.tv_grade_name2);
        gradeNames[2] = (TextView) findViewById(R.id.tv_grade_name3);
        gradeNames[3] = (TextView) findViewById(R.id.tv_grade_name4);
        gradeNames[4] = (TextView) findViewById(R.id.tv_grade_name5);
        llGrade1 = (PercentLinearLayout) findViewById(R.id.ll_grade1);
        llGrade2 = (PercentLinearLayout) findViewById(R.id.ll_grade2);
        llGrade3 = (PercentLinearLayout) findViewById(R.id.ll_grade3);
        llGrade4 = (PercentLinearLayout) findViewById(R.id.ll_grade4);
        llGrade5 = (PercentLinearLayout) findViewById(R.id.ll_grade5);
        pb = (ProgressBar) findViewById(R.id.pb);

        imageViews[0] = (ImageView) findViewById(R.id.iv1);
        imageViews[1] = (ImageView) findViewById(R.id.iv2);
        imageViews[2] = (ImageView) findViewById(R.id.iv3);
        imageViews[3] = (ImageView) findViewById(R.id.iv4);
        imageViews[4] = (ImageView) findViewById(R.id.iv5);
        llGrade1.setOnClickListener(this);
        llGrade2.setOnClickListener(this);
        llGrade3.setOnClickListener(this);
        llGrade4.setOnClickListener(this);
        llGrade5.setOnClickListener(this);
        // Marks tab 0 before any data has loaded. The description stays empty until the reply
        // arrives.
        setTriangleIsVisibility(0);
        // The request is sent from initView, because initData is left empty in this class.
        requesttripGradeMedalDetails();
    }

    @Override
    protected void initData() {

    }

    private void setGrade(int position) {
        // Covers both a tap made before the reply arrives and a currentLev that points past the
        // list.
        if (tripGrades == null || position < 0 || position >= tripGrades.size()) {
            return;
        }
        TripGrade tripGrade = tripGrades.get(position);
        String cause = tripGrade.cause;
        // A literal backslash-n in the server text becomes a line break, other backslashes are stripped.
        // split then breaks the text at every line break.
        String[] causes = cause.replace("\\n", "\n").replace("\\", "").split("\n");
        // Each line gets two full-width spaces in front and a line break after it. cause is
        // reassigned from the whole buffer on each pass, so after the loop it holds every line.
        // Example: the server text a\nb (a backslash, then n) becomes two indented lines.
        StringBuffer stringBuffer = new StringBuffer();
        for (int j = 0; j < causes.length; j++) {
            cause = stringBuffer.append("　　" + causes[j] + "\n").toString();
        }
        tvDes.setText(cause);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.tripGradeMedalDetails) {
                if (Code.setCode(this, result)) {
                    if (result.tripGrades != null) {
                        tripGrades = result.tripGrades;
                        // Level 1 gives 5 rather than 0, and each level above 1 adds 25. Example:
                        // currentLev 3 gives (3-1)*25 = 50, and currentLev 5 gives 100.
                        if (result.currentLev == 1){
                            pb.setProgress(result.currentLev - 1 + 5);
                        }else{
                            pb.setProgress((result.currentLev - 1) * 25);
                        }
                        // currentLev is 1-based, grade list is 0-based
                        setGrade(Math.max(result.currentLev - 1, 0));
                        tvCurrentGrade.setText("当前等级：绿色出行" + result.currentLev + "级");
                        // A currentLev of 0 passes -1. That matches no index, so every marker is
                        // hidden.
                        setTriangleIsVisibility(result.currentLev - 1);

                        // Tab i gets the name of grade i from the server list.
                        for (int i = 0; i < result.tripGrades.size(); i++) {
                            gradeNames[i].setText(result.tripGrades.get(i).name);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // On failure a message is shown, the request is not sent again, and what is already on
        // screen stays as it is.
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    private void requesttripGradeMedalDetails() {
        mHttp.post(RequestUrl.requesttripGradeMedalDetails(this), this);
    }

    @Override
    public void onClick(View v) {
        // Each grade tab passes its 0-based index both to the marker and to the description.
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_grade1:
                setTriangleIsVisibility(0);
                setGrade(0);
                break;
            case R.id.ll_grade2:
                setTriangleIsVisibility(1);
                setGrade(1);
                break;
            case R.id.ll_grade3:
                setTriangleIsVisibility(2);
                setGrade(2);
                break;
            case R.id.ll_grade4:
                setTriangleIsVisibility(3);
                setGrade(3);
                break;
            case R.id.ll_grade5:
                setTriangleIsVisibility(4);
                setGrade(4);
                break;
        }
    }

    /**
     * Shows the marker at position and hides the others with INVISIBLE, so they keep their space
     * in the layout. A position outside 0..4 hides all five.
     */
    private void setTriangleIsVisibility(int position) {
        for (int i = 0; i < imageViews.length; i++) {
            if (i == position){
                imageViews[i].setVisibility(View.VISIBLE);
            }else{
                imageViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }
}
