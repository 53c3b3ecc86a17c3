/*
 * Collects a user's real-name details: name, ID number, an area picked from a three-level picker,
 * and optional front and back ID photos. Each photo goes through compression and a preview dialog,
 * and is then uploaded; the returned image reference is stored for the side that `currentClick`
 * names. The next button validates name and ID, then posts either a check request or a completion
 * request, chosen by the `noID` value read from the launch bundle. Every request reports back to
 * `onSuccess` or `onFailure`, which tell the calls apart by `requestId`. The static
 * `PhotoUtils.bitmap` carries the compressed image from `setUri` to the preview dialog's confirm
 * button.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.AddressPickTask;
import com.cynono.fighting.utils.CheckIDCard;
import com.cynono.fighting.utils.SelectPicUtil;
import com.cynono.gclibrary.dialog.DialogUtils;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.photocroper.PhotoUtils;
import com.cynono.gclibrary.utils.BitmapUtils;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.utils.Tools;
import com.cynono.gclibrary.view.CustomProgressDialog;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

public class RegisterAddInfoActivity extends BaseActivity {


    /**
     * Both dialogs are built once in `initData`. `dPermission` is shown when a permission result
     * comes back denied.
     */
    private Dialog dHead, dPermission;
    /**
     * Title of the permission dialog, assigned in `initPermissionDialog`. A result for request
     * code 103 rewrites it, and the new text stays for later showings.
     */
    private TextView mTvDTitle;

    private CheckIDCard mCheckIDCard;
    private Intent intent;
    /**
     * Set to `this` in `initData` so the anonymous listeners can pass the activity to
     * `SelectPicUtil`.
     */
    private RegisterAddInfoActivity registerAddInfoActivity;
    /**
     * Stays empty until the picker or the query response fills it; it is sent with both the check
     * and the completion request.
     */
    private String address = "";//地址
    /**
     * The image fields start as null and are only set from a successful upload response. Both are
     * passed unchanged into the check and completion requests.
     */
    private String mName, mIdCardNumber, IDcardFrontImage, IDcardBacksideImage;
    /**
     * 0 means no side chosen, 1 the front and 2 the backside. It is read again when the upload
     * response arrives, so it reflects whichever row was tapped most recently.
     */
    private int currentClick = 0;//当前点击的是正面还是反面
    /**
     * Read from the launch bundle and forwarded unchanged to `SetPwdActivity` after a successful
     * check.
     */
    private int type;//请求注册参数
    /**
     * Defaults to 0 when the bundle or key is absent, which selects the check path. A value of 1
     * or 2 selects the completion path, and 2 also pre-fills the form from a query.
     */
    private int noID;//身份证信息状态，为1或2时完成认证
    /**
     * The annotated fields are null until `ButterKnife.inject` runs in `onCreate`, and are nulled
     * again by the injector's `reset`.
     */
    @InjectView(R.id.tv_title)
    TextView tvTitle;//标题
    @InjectView(R.id.iv_warn_name)
    ImageView ivWarnName;//名字警告
    @InjectView(R.id.et_name)
    EditText etName;//用户名字
    @InjectView(R.id.iv_warn_id)
    ImageView ivWarnId;//身份证号警告
    @InjectView(R.id.et_id_card_number)
    EditText etIdCardNumber;//身份证号码
    @InjectView(R.id.iv_warn_address)
    ImageView ivWarnAddress;//地址警告
    @InjectView(R.id.tv_address)
    TextView tvAddress;//地址
    @InjectView(R.id.ll_address)
    PercentLinearLayout llAddress;//地址选择
    @InjectView(R.id.iv_id_front)
    ImageView ivIdFront;//身份证正面
    @InjectView(R.id.ll_id_front)
    PercentLinearLayout llIdFront;//身份证正面LL
    @InjectView(R.id.iv_id_backside)
    ImageView ivIdBackside;//身份证背面图片
    @InjectView(R.id.ll_id_backside)
    PercentLinearLayout llIdBackside;//身份证背面
    @InjectView(R.id.ll_left)
    PercentLinearLayout llLeft;
    @InjectView(R.id.tv_notice)
    TextView tvNotice;
    @InjectView(R.id.tv_next)
    TextView tvNext;
    /**
     * Shown before every request and dismissed at the start of both `onSuccess` and `onFailure`.
     */
    private CustomProgressDialog pd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_add_info;
    }

    @Override
    protected void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("实名认证");


        //提示框
        Tools.setBgCircle(tvNotice, 10, R.color.text_yellow_FFF4EB);
        // The notice icon is decoded from a resource and scaled to a height of 20 before being
        // embedded in the notice text.
        tvNotice.setText(new SpannableStringUtils(this, " x 该实名信息将作为您账户资金所有权的唯一凭证，如需保证您的资金安全，建议您补全身份证照片信息，以确保您的身份信息不被冒用，感谢您的合作！").setImage(BitmapUtils.scaleBitmapHeight(BitmapFactory
                .decodeResource(getResources(), R.mipmap.card_notice_bg), 20), 1, 2).getSpannableString());
        Tools.setBgCircle(tvNext, 10, R.color.text_gray_313339);
    }


    /**
     * Order matters here: the loading dialog, bundle values, the two dialogs and the ID checker
     * are all set up before any click or response can use them.
     */
    @Override
    protected void initData() {
        /**加载框**/
        pd = com.cynono.fighting.utils.Tools.initCPD(this);
        intent = getIntent();
        registerAddInfoActivity = this;
        // With no bundle, `type` and `noID` keep their field default of 0.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            type = bundle.getInt("type", 0);
            noID = bundle.getInt("noID", 0);
        }
        initHead();
        initPermissionDialog();
        mCheckIDCard = new CheckIDCard(this);
        /***初始化页面**/
        if (noID == 2) {
            requestqueryIDCard();
            tvNext.setText("完成");
        }
        if (noID == 1) {
            tvNext.setText("完成");
        }
    }


    @OnClick({R.id.ll_left, R.id.ll_address, R.id.tv_next, R.id.ll_id_front, R.id.ll_id_backside})
    public void onViewClicked(View view) {
        // Ids not listed in the `@OnClick` annotation never reach this switch, because the
        // injector only attaches the listener to those five views.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_address:
                onAddressPicker();
                break;
            case R.id.tv_next:
                // Trimming means a name made only of spaces counts as empty.
                mName = etName.getText().toString().trim();
                mIdCardNumber = etIdCardNumber.getText().toString().trim();

                // Only the first failing check is reported. When the name passes but the ID fails,
                // the name warning is hidden and the ID warning shown. Address and images are not
                // checked here, so they may go out empty or null.
                if (TextUtils.isEmpty(mName)) {
                    T.showShort(this, "请输入姓名");
                    ivWarnName.setVisibility(View.VISIBLE);

                } else if (!mCheckIDCard.isIDCard(mIdCardNumber)) {
                    T.showShort(this, "请输入正确的二代身份证号码");
                    ivWarnId.setVisibility(View.VISIBLE);
                    ivWarnName.setVisibility(View.GONE);
                } else {
                    if (noID == 1 || noID == 2) {
                        requestcompleteIDCard();
                    } else {
                        requestcheckIDCard();
                    }
                }
                break;
            case R.id.ll_id_front:
                // `currentClick` has to be set before the dialog opens, because the confirm and
                // upload steps later read it to pick the side.
                currentClick = 1;
                initPhotoDialog();
                break;
            case R.id.ll_id_backside:
                currentClick = 2;
                initPhotoDialog();
                break;


        }
    }

    /**
     * 完成实名认证
     ***/
    private void requestcompleteIDCard() {
        com.cynono.fighting.utils.Tools.showDialog(pd);
        // Every request passes `this` as the callback; `onSuccess` then matches `requestId`
        // against the `RequestUrl` constants.
        mHttp.post(RequestUrl.requestcompleteIDCard(this, mName, mIdCardNumber, address, IDcardFrontImage, IDcardBacksideImage), this);
    }

    /**
     * 校验真实身份
     ***/
    private void requestcheckIDCard() {
        com.cynono.fighting.utils.Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestcheckIDCard(this, mName, mIdCardNumber, address, IDcardFrontImage, IDcardBacksideImage), this);
    }

    /**
     * 身份证图片上传
     ***/
    private void requestidCardImgUpload(String file) {
        com.cynono.fighting.utils.Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestidCardImgUpload(this, file), this);
    }

    /**
     * 查询实名认证
     ***/
    private void requestqueryIDCard() {
        com.cynono.fighting.utils.Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestqueryIDCard(this), this);
    }


    /**
     * A null response only dismisses the loader. Each branch below acts only when `Code.setCode`
     * returns true for the result.
     */
    @Override
    public void onSuccess(int requestId, Response response) {
        com.cynono.fighting.utils.Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;

            // An upload result is stored for side 1 or 2; if `currentClick` is 0, the reference is
            // dropped.
            if (requestId == RequestUrl.idCardImgUpload) {
                if (Code.setCode(this, result)) {
                    if (currentClick == 1) {
                        IDcardFrontImage = result.IDcardImage;

                    } else if (currentClick == 2) {
                        IDcardBacksideImage = result.IDcardImage;

                    }
                }
            }
            if (requestId == RequestUrl.checkIDCard) {
                if (Code.setCode(this, result)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    // The new bundle carries only `type` on to the password screen.
                    com.cynono.fighting.utils.Tools.invoke(this, SetPwdActivity.class, bundle, true);

                }
            }
            if (requestId == RequestUrl.completeIDCard) {
                if (Code.setCode(this, result)) {
                    com.cynono.fighting.utils.Tools.isStrEmptyShow(this, "身份认证成功");
                    finish();
                }
            }
            // A non-empty `realName` fills the name, ID number and address, and copies the address
            // into the `address` field so a resubmit keeps it. Otherwise both edit fields are made
            // focusable.
            if (requestId == RequestUrl.queryIDCard) {
                if (Code.setCode(this, result)) {
                    if (!com.cynono.fighting.utils.Tools.isStrEmpty(result.realName)) {
                        etName.setText(result.realName);
                        etIdCardNumber.setText(result.IDCard);
                        tvAddress.setText(result.address);
                        address = result.address;
                        tvAddress.setTextColor(Color.parseColor("#333333"));
                    } else {
                        etName.setFocusable(true);
                        etIdCardNumber.setFocusable(true);
                    }
                    // Stored images are only displayed here. `IDcardFrontImage` and
                    // `IDcardBacksideImage` stay as they were until a new upload succeeds.
                    if (!com.cynono.fighting.utils.Tools.isStrEmpty(result.IDcardFrontImage)) {
                        com.cynono.fighting.utils.Tools.loadImage(result.IDcardFrontImage, ivIdFront, R.mipmap.shop_default);
                        ivIdFront.setVisibility(View.VISIBLE);
                    }
                    if (!com.cynono.fighting.utils.Tools.isStrEmpty(result.IDcardBackImage)) {
                        com.cynono.fighting.utils.Tools.loadImage(result.IDcardBackImage, ivIdBackside, R.mipmap.shop_default);
                        ivIdBackside.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        com.cynono.fighting.utils.Tools.dimssDialog(pd);
        com.cynono.fighting.utils.Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }


    /***
     * 获取方式选择Dialog
     **/
    private void initHead() {

        View view = View.inflate(this, R.layout.dialog_collect, null);
        TextView mTvDTitle = (TextView) view.findViewById(R.id.tv_title);

        TextView mTvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView mTvCanncel = (TextView) view.findViewById(R.id.tv_cancel);

        mTvDTitle.setText("请选择获取方式");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        mTvOk.setText("拍照");
        mTvCanncel.setText("本地获取");

        // The compression targets of 400 by 250 keep the same ratio as the 8:5 aspect settings.
        // These are static values, so they also affect every other `PhotoUtils` user.
        PhotoUtils.DEFAULT_COMPRESS_HEIGHT = 250;
        PhotoUtils.DEFAULT_COMPRESS_WIDTH = 400;
        PhotoUtils.DEFAULT_ASPECT_WIDTH = 8;
        PhotoUtils.DEFAULT_ASPECT_HEIGHT = 5;

        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the permission check fails, the dialog stays open and nothing else happens.
                if (PermissionUtils.isHasCameraPermission(RegisterAddInfoActivity.this)) {
                    SelectPicUtil.getByCamera(registerAddInfoActivity);
                    com.cynono.fighting.utils.Tools.dimssDialog(dHead);
                }

            }
        });

        mTvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtils.isHasFileReadPermission(RegisterAddInfoActivity.this)) {
                    SelectPicUtil.getByAlbum(registerAddInfoActivity);
                    com.cynono.fighting.utils.Tools.dimssDialog(dHead);
                }

            }
        });

        // The dialog is 7/10 of screen width, so on a 1080-pixel-wide screen it is 1080 * 7 / 10 =
        // 756 pixels.
        dHead = com.cynono.fighting.utils.Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        L.e("顯示圖片");
        super.onActivityResult(requestCode, resultCode, data);
        // A null result means no picture came back for this request, and the method ends without
        // showing anything.
        Uri uri = SelectPicUtil.onActivityResult(this, requestCode, resultCode, data, 480, 300, 800, 500);
        if (uri != null) {

            L.e("顯示圖片");
            setUri(uri);
        }
    }

    private void setUri(Uri uri) {
        // An empty path is ignored silently, with no toast.
        String picPath = SelectPicUtil.getImageAbsolutePath(this, uri);
        if (!TextUtils.isEmpty(picPath)) {
            File file = new File(SelectPicUtil.getImageAbsolutePath(this, uri));

            try {
                // The picture is compressed to at most 640 by 480 as WEBP at quality 75. The
                // result is kept in the static `PhotoUtils.bitmap` so `initShowDialog` and its
                // confirm button can read it later.
                PhotoUtils.bitmap = new Compressor(this)
                        .setMaxWidth(640)
                        .setMaxHeight(480)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToBitmap(file);
            } catch (IOException e) {
                // A compression `IOException` clears the bitmap, so the failure toast below is
                // shown instead of the preview.
                PhotoUtils.bitmap = null;
                e.printStackTrace();
            }
            if (PhotoUtils.bitmap != null) {
                L.e("顯示圖片");
                initShowDialog();
            } else {
                Toast.makeText(this, "获取图片失败，请联系开发人员", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PhotoUtils.saveBitmap();
        // For codes 102 and 103, a denied first result shows `dPermission`. An empty results
        // array, which happens when the request was interrupted, shows nothing.
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 权限被拒绝
                dPermission.show();
            }
        } else if (requestCode == 103) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 权限被拒绝
                dPermission.show();
            }

            // This runs for every 103 result, granted or not, and switches the shared title to the
            // storage-permission message.
            mTvDTitle.setText("请到设置->应用权限管理，打开手机储存权限");
        }
    }

    /***
     * 关于权限
     **/
    private void initPermissionDialog() {
        // The confirm button dismisses the dialog and opens the permission settings page. The
        // cancel button dismisses it and closes this activity.
        View view = View.inflate(this, R.layout.permission_dialog_collect, null);
        mTvDTitle = (TextView) view.findViewById(R.id.tv_title);

        TextView mTvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView mTvCanncel = (TextView) view.findViewById(R.id.tv_cancel);

        mTvDTitle.setText("请到设置->应用权限管理，打开相机权限");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        mTvOk.setText("立即设置");
        mTvCanncel.setText("取消");

        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
                //开启权限
                PermissionUtils mPermissionUtils = new PermissionUtils();
                mPermissionUtils.toPermissionPager(RegisterAddInfoActivity.this);
            }
        });

        mTvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
                RegisterAddInfoActivity.this.finish();
            }
        });

        dPermission = com.cynono.fighting.utils.Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
    }


    /**
     * If the pick returns no county, only a toast with province and city appears, and `address`
     * stays unchanged.
     */
    public void onAddressPicker() {
        // 城市选择
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                T.showShort(RegisterAddInfoActivity.this, "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                if (county == null) {
                    T.showShort(RegisterAddInfoActivity.this, province.getAreaName() + city.getAreaName());
                } else {
                    // The stored address joins the names with no separator, while the display uses
                    // spaces. For example, names A, B and C store "ABC" and show "A B C".
                    address = province.getAreaName() + city.getAreaName() + county.getAreaName();
                    tvAddress.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                    tvAddress.setTextColor(Color.parseColor("#333333"));
                    tvAddress.setFocusable(true);
                }

            }
        });
        task.execute("贵州", "毕节", "纳雍");
    }

    /**
     * The views are bound right after `super.onCreate`, so the annotated fields are null before
     * this line.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }


    /***
     * 身份证图片Dialog
     **/

    private void initPhotoDialog() {
        View view = View.inflate(this, R.layout.dialog_card_photo, null);
        LinearLayout mLlDBg = (LinearLayout) view.findViewById(R.id.ll_d_bg);

        TextView mTvDTake = (TextView) view.findViewById(R.id.tv_d_take);
        TextView mTvDPhoto = (TextView) view.findViewById(R.id.tv_d_photo);
        TextView mTvDOk = (TextView) view.findViewById(R.id.tv_d_ok);

        Tools.setBgCircle(mLlDBg, 10, R.color.white);
        Tools.setBgCircle(mTvDOk, 10, R.color.white);

        Dialog dialog = DialogUtils.dialogBottom(this, view, true);
        com.cynono.fighting.utils.Tools.showDialog(dialog);

        // These statics are set again here, so the photo path uses the same 400 by 250, 8:5
        // targets even if something else changed them.
        PhotoUtils.DEFAULT_COMPRESS_HEIGHT = 250;
        PhotoUtils.DEFAULT_COMPRESS_WIDTH = 400;
        PhotoUtils.DEFAULT_ASPECT_WIDTH = 8;
        PhotoUtils.DEFAULT_ASPECT_HEIGHT = 5;

        mTvDTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtils.isHasCameraPermission(RegisterAddInfoActivity.this)) {
                    SelectPicUtil.getByCamera(registerAddInfoActivity);
                    com.cynono.fighting.utils.Tools.dimssDialog(dialog);
                }

            }
        });

        mTvDPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtils.isHasFileReadPermission(RegisterAddInfoActivity.this)) {
                    SelectPicUtil.getByAlbum(registerAddInfoActivity);
                    com.cynono.fighting.utils.Tools.dimssDialog(dialog);
                }

            }
        });

        mTvDOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                com.cynono.fighting.utils.Tools.dimssDialog(dialog);
            }
        });
    }

    /**
     * Previews `PhotoUtils.bitmap` in a centered dialog. Cancel closes it without uploading.
     */
    private void initShowDialog() {
        View view = View.inflate(this, R.layout.dialog_card_show, null);
        TextView mTvDCanncel = (TextView) view.findViewById(R.id.tv_d_canncel);
        ImageView mIVDPhoto = (ImageView) view.findViewById(R.id.iv_d_photo);
        mIVDPhoto.setImageBitmap(PhotoUtils.bitmap);
        TextView mTvDOk = (TextView) view.findViewById(R.id.tv_d_ok);

        Tools.setBgCircle(mTvDOk, 10, R.color.text_red_EE1515);

        Dialog dialog = DialogUtils.dialogCenter(this, view, true, true);
        com.cynono.fighting.utils.Tools.showDialog(dialog);


        mTvDCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                com.cynono.fighting.utils.Tools.dimssDialog(dialog);
            }
        });

        mTvDOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                com.cynono.fighting.utils.Tools.dimssDialog(dialog);
                // On confirm, the bitmap is shown on the side chosen by `currentClick`, and a file
                // made from it is uploaded. A value of 0 does nothing beyond closing the dialog.
                if (currentClick == 1) {
                    ivIdFront.setImageBitmap(PhotoUtils.bitmap);
                    ivIdFront.setVisibility(View.VISIBLE);

                    requestidCardImgUpload(SelectPicUtil.getFile(PhotoUtils.bitmap).toString());
                } else if (currentClick == 2) {
                    ivIdBackside.setImageBitmap(PhotoUtils.bitmap);
                    ivIdBackside.setVisibility(View.VISIBLE);

                    requestidCardImgUpload(SelectPicUtil.getFile(PhotoUtils.bitmap).toString());
                }
            }
        });
    }
}
