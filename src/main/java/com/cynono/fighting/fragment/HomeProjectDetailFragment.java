/*
 * Shows the detail text of one donation project. initData reads the project id from the fragment
 * arguments and posts a detail request through the shared mHttp client, with this fragment as the
 * callback. onSuccess writes the returned project's detail into the single text view, but only for
 * the detail request id and once Code.setCode accepts the result. Failures change nothing on
 * screen.
 */
package com.cynono.fighting.fragment;

import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;

/*项目详情*/
public class HomeProjectDetailFragment extends BaseFragment {

    private TextView tv;
    private Long id;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_project_detail;
    }

    @Override
    protected void initView() {
        tv = (TextView) view.findViewById(R.id.tv);
    }

    @Override
    protected void initData() {
        // The argument bundle overrides any id given earlier through setId. If the "id" key is
        // absent, Bundle.getLong yields 0.
        id = getArguments().getLong("id");
        requestgetDonationDetail();
    }

    private void requestgetDonationDetail() {
        mHttp.post(RequestUrl.requestgetDonationDetail(getActivity(), id), this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.getDonationDetail) {
                if (Code.setCode(getActivity(), result)) {
                    // Two full-width spaces indent the first line of the detail paragraph.
                    tv.setText("　　" + result.donationProject.detail);
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {

    }

    public void setId(Long id) {
        this.id = id;
    }
}
