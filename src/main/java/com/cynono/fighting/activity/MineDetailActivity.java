package com.cynono.fighting.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.utils.SelectPicUtil;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.view.CustomProgressDialog;

/**
 * 个人资料: 头像(从相册选图上传)、昵称、性别、身份认证; 昵称和性别页保存后返回, 这里在 onResume 重读本地用户
 */
public class MineDetailActivity extends BaseActivity implements View.OnClickListener {

    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private ImageView ivHead;
    private TextView tvNick;
    private TextView tvSex;

    private CustomProgressDialog pd;
    /**
     * Reloaded in each onResume; when no local record matches the stored id it is null and the
     * avatar result is not saved locally.
     */
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_detail;
    }

    @Override
    protected void initView() {
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvNick = (TextView) findViewById(R.id.tv_nick);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("个人资料");

        llLeft.setOnClickListener(this);
        findViewById(R.id.ll_head).setOnClickListener(this);
        findViewById(R.id.ll_nick).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_card).setOnClickListener(this);
        Tools.setStateBg(this, findViewById(R.id.v_title));
    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looked up by SharePreference.getId, which is 0 when no id is stored.
        user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
        if (!Tools.isObjectEmpty(user)) {
            Tools.loadImageCircle(user.image, ivHead, R.mipmap.new_head);
            tvNick.setText(user.nickName);
            // 0 shows 男, 1 shows 女, and any other value leaves the field blank.
            tvSex.setText(user.sex == 0 ? "男" : user.sex == 1 ? "女" : "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.ll_head:
                SelectPicUtil.getByAlbum(this);
                break;
            case R.id.ll_nick:
                // The nickname, gender and ID pages save their own changes; onResume runs again
                // when the user comes back, so the new values show without extra code here.
                Tools.invoke(this, MineDetailNickActivity.class, null, false);
                break;
            case R.id.ll_sex:
                Tools.invoke(this, MineDetailSexActivity.class, null, false);
                break;
            case R.id.ll_card:
                Tools.invoke(this, MineDetailCardActivity.class, null, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 头像裁成 1:1, 300x300
        Uri uri = SelectPicUtil.onActivityResult(this, requestCode, resultCode, data, 1, 1, 300, 300);
        // Nothing is uploaded when SelectPicUtil returns no uri or the uri cannot be turned into a
        // file path.
        if (uri != null) {
            String path = SelectPicUtil.getImageAbsolutePath(this, uri);
            if (!Tools.isStrEmpty(path)) {
                Tools.showDialog(pd);
                mHttp.post(RequestUrl.requestuploadImage(this, path), this);
            }
        }
    }

    /**
     * 上传图片得到 cacheId, 再以它修改头像; 成功后存入本地用户并通知其他页面
     */
    @Override
    public void onSuccess(int requestId, Response response) {
        // Dismissed for every reply; the upload branch shows it again for the follow-up request.
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.uploadImage && Code.setCode(this, result)) {
                Tools.showDialog(pd);
                // Second step of the chain: the server refers to the uploaded file by cacheId, not
                // by its path.
                mHttp.post(RequestUrl.requestchangeUserImage(this, result.cacheId), this);
            }
            if (requestId == RequestUrl.changeUserImage && Code.setCode(this, result) && !Tools.isObjectEmpty(user)) {
                // The avatar is set from the URL in the server's reply rather than from the local
                // file path.
                user.image = result.imageURL;
                UserDao.getInstance(this).saveOrUpdate(user);
                // Sends the updated User on RxBus so other subscribers can refresh their avatar.
                RxBus.getInstance().send(user);
                Tools.loadImageCircle(user.image, ivHead, R.mipmap.new_head);
                Tools.isStrEmptyShow(this, "修改成功!");
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // A failure at either step ends the chain, and the avatar shown stays as it was.
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }
}
