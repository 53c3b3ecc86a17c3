/*
 * Shows certificate images full screen in a pager and lets the user save the current image or
 * share it to QQ or WeChat. The field `position` holds the shown page. It is read from the
 * "bundle" extra and updated on each page change, and download, the download-state icon, QQ
 * sharing and the background decode that fills `bmp` for WeChat all read it. A page change
 * refreshes the icon and restarts the decode. A photo tap closes the screen, and finish plays the
 * zoom-out exit. QQ results come back through getQShareSuccess and getQShareFail once initData has
 * registered this activity with QqLoginUtils.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.rd.Orientation;
import com.rd.PageIndicatorView;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.home.HomePhotoPagerAdapter;
import com.cynono.fighting.login.qqLogin.QqLoginUtils;
import com.cynono.fighting.login.qqLogin.Util;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.utils.Md5Util;
import com.cynono.fighting.utils.SavePictureUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.fighting.view.PhotoViewPager;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.photocroper.PhotoUtils;
import com.cynono.gclibrary.utils.ScrUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class HomeCertificateZoomActivity extends BaseActivity implements View.OnClickListener, HomePhotoPagerAdapter.OnPhotoTapclickListener, QqLoginUtils.QShareSuccess {

    private PhotoViewPager vpPhoto;
    private HomePhotoPagerAdapter homePhotoPagerAdapter;
    /**
     * This is the index into `images` for the shown page. The decode thread compares its own page
     * against it.
     */
    private int position;
    private ImageView ivDownload;
    /**
     * Only the values 1, 2 and 3 have an effect in initState, the download click and the QQ share.
     * Types 1 and 2 behave the same everywhere, and type 3 changes only the QQ text.
     */
    private int type;
    private ArrayList<String> images;
    private ImageView ivShare;
    //判断分享类型 0：QQ  1：微信
    private int shareType = 0;
    private Dialog dShare;
    /**
     * This holds the decoded image of the current page. A background thread writes it, and
     * weChatShare reads it.
     */
    private Bitmap bmp;
    private IWXAPI mIwxapi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_certificate_zoom;
    }

    @Override
    protected void initView() {
        // The app id is registered with the WeChat API here, before weChatShare calls sendReq.
        mIwxapi = WXAPIFactory.createWXAPI(HomeCertificateZoomActivity.this, "YOUR_WECHAT_APP_ID");
        mIwxapi.registerApp("YOUR_WECHAT_APP_ID");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This entry animation pairs with the zoom-out exit in finish.
        overridePendingTransition(R.anim.expand_vertical_entry, R.anim.hold);

        vpPhoto = (PhotoViewPager) findViewById(R.id.vp_photo);

        ivDownload = (ImageView) findViewById(R.id.iv_download);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivDownload.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The field is updated before initState and getBitmap run, because both read it,
                // and the decode thread checks against it.
                HomeCertificateZoomActivity.this.position = position;
                initState();
                getBitmap(position);
            }
        });
    }

    @Override
    protected void initData() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));

        Bundle bundle = getIntent().getBundleExtra("bundle");
        // With no extra, `images` stays null and `position` stays 0, and the adapter receives
        // null.
        if (bundle != null) {
            position = bundle.getInt("position");
            type = bundle.getInt("type");
            images = bundle.getStringArrayList("images");
        }
        homePhotoPagerAdapter = new HomePhotoPagerAdapter(this, images);
        vpPhoto.setAdapter(homePhotoPagerAdapter);
        vpPhoto.setCurrentItem(position);

        PageIndicatorView indicatorView = (PageIndicatorView) findViewById(R.id.pageIndicatorView);
        indicatorView.setViewPager(vpPhoto);
        indicatorView.setOrientation(Orientation.HORIZONTAL);

        homePhotoPagerAdapter.setOnPhotoTapclickListener(this);
        // The first page gets its icon state and decode here, because the page listener reacts
        // only to later page changes.
        initState();
        initShare();
        // QQ is initialised and this activity registered for share results before any share can be
        // chosen.
        QqLoginUtils.init(this);
        QqLoginUtils.setQShareSuccess(this);
        getBitmap(position);
    }

    /**
     * Decodes the image on a new thread and stores it in `bmp` if its page is still shown. Until
     * then `bmp` is null, so weChatShare fails rather than send another page's image.
     */
    public void getBitmap(final int position) {
        bmp = null;
        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap decoded = SavePictureUtils.toBitmap(images.get(position));
                if (position == HomeCertificateZoomActivity.this.position) {
                    bmp = decoded;
                }
            }
        }.start();
    }

    public void weChatShare() {
        //初始化WXImageObject和WXMediaMessage对象
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //设置缩略图
        Bitmap bitmap = PhotoUtils.bitmap;
        // The image is scaled to an 80x80 thumbnail for thumbData. If `bmp` is still null,
        // createScaledBitmap throws, and the catch in shareType shows the failure toast.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 80, 80, true);
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img";
        req.message = msg;
        // The Timeline scene posts to the user's moments rather than to a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        mIwxapi.sendReq(req);
    }

    private void initShare() {
        View view=View.inflate(this, R.layout.dialog_share, null);
        PercentLinearLayout llQQ = (PercentLinearLayout) view.findViewById(R.id.ll_qq);
        PercentLinearLayout llWechat= (PercentLinearLayout) view.findViewById(R.id.ll_we_chat);
        TextView tvNotice= (TextView) view.findViewById(R.id.tv_notice);
        // The dialog is centred and 7/10 of the screen width, computed in integers: a width of
        // 1080 px gives 1080*7/10 = 756 px.
        dShare = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER,true);
        tvNotice.setVisibility(View.GONE);
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share target is recorded and the dialog closed before shareType reads
                // shareType.
                shareType = 0;
                Tools.dimssDialog(dShare);
                shareType();
            }
        });
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1;
                Tools.dimssDialog(dShare);
                shareType();
            }
        });
    }

    private void shareType(){
        if (shareType == 0) {
            // The QQ share passes the current image URL for both of its last two arguments. Types
            // 1 and 2 share one title and text, and type 3 uses another. Any other type sends
            // nothing.
            if (type == 1||type==2) {
                QqLoginUtils.shareToQQ(this, "荣誉证书", "我爱捐，用心点燃希望，用爱撒播人间", images.get(position), images.get(position));
            } else if (type == 3) {
                QqLoginUtils.shareToQQ(this, "爱心捐款", "这是心的呼唤，这是爱的奉献，这是人间的春风，这是生命的源泉……只要人人都献出一点爱，世界将变成美好的人间", images.get(position), images.get(position));
            }
        }
        if (shareType == 1) {
            // The install check comes first, so the "not installed" message appears instead of an
            // attempted send.
            if (WXManager.instance().isWXAppInstalled()) {
                // This catch also covers the case where the decode has not yet finished and `bmp`
                // is null.
                try {
                    weChatShare();
                } catch (Exception e) {
                    Tools.isStrEmptyShow(this, "分享失败");
                }
            } else {
                Tools.isStrEmptyShow(this, getString(R.string.wechat_not_installed));
            }
        }
    }

    @Override
    public void getQShareSuccess() {
        Tools.isStrEmptyShow(this, "分享成功!");
    }

    @Override
    public void getQShareFail(String msg) {
        Tools.isStrEmptyShow(this, msg);
    }

    @Override
    public void finish() {
        super.finish();
        // Because the exit animation is set here, every path that calls finish gets it, including
        // the photo tap and the back key.
        overridePendingTransition(R.anim.hold, R.anim.zoom_out_exit);
    }

    /**
     * `bmp` is kept for every WeChat share of its page, so it is recycled only here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bmp != null) {
            bmp.recycle();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_download:
                if (type == 1) {
                    // All three types use the same folder and name scheme: the MD5 of the image
                    // URL, with the position appended in download.
                    download("certificate", Md5Util.encoder(images.get(position)));
                } else if (type == 2) {
                    download("certificate", Md5Util.encoder(images.get(position)));
                } else if (type == 3) {
                    download("certificate", Md5Util.encoder(images.get(position)));
                }
                break;
            case R.id.iv_share:
                Tools.showDialog(dShare);
                break;
            default:
                break;
        }
    }

    private void download(String dir, String fileName) {
        // The saved name is fileName + position. For example, an MD5 "ab12…" at page 2 gives
        // "ab12…2". setDownloadState builds the same name, so the icon and the download check
        // agree.
        if (SavePictureUtils.isHasDownload(this, fileName + position, dir)) {
            Tools.isStrEmptyShow(this, "已经下载");
        } else {
            SavePictureUtils.saveFileFormUrl(this, images.get(position), fileName + position, dir);
        }
        // The icon is marked as downloaded in both branches, whether the file already existed or a
        // save was just requested.
        ivDownload.setSelected(true);
    }

    /**
     * The download icon is recomputed for the current `position` on start and on each page change.
     */
    private void initState() {
        if (type == 1) {
            setDownloadState("certificate", Md5Util.encoder(images.get(position)));
        } else if (type == 2) {
            setDownloadState("certificate", Md5Util.encoder(images.get(position)));
        } else if (type == 3) {
            setDownloadState("certificate", Md5Util.encoder(images.get(position)));
        }
    }

    private void setDownloadState(String dir, String fileName) {
        // The icon is selected when a file with that name already exists in the folder, and
        // cleared otherwise.
        if (SavePictureUtils.isHasDownload(this, fileName + position, dir)) {
            ivDownload.setSelected(true);
        } else {
            ivDownload.setSelected(false);
        }
    }

    @Override
    public void onPhotoTapclick(View view, float x, float y) {
        finish();
    }

}
