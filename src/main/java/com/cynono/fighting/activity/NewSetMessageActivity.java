/*
 * Lets the user edit their profile nickname and avatar, sending each change to the server and
 * keeping the local user record in step. For the avatar, a bottom dialog offers camera capture
 * (after a camera permission check) or gallery pick. Either result goes to the system crop
 * activity, which writes a 300×300 image to uritempFile. The cropped bitmap is re-encoded as a
 * JPEG file and uploaded, and onSuccess then chains changeUserImage and userBaseMessage. For the
 * nickname, the submit button sends changeNickName, then userBaseMessage, then opens MainActivity.
 * The Loading dialog, the ISCLICK gate and the Uri fields are shared state carried between these
 * asynchronous callbacks.
 */
package com.cynono.fighting.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 设置个人信息
 */

public class NewSetMessageActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request codes that onActivityResult uses to tell which started activity returned: gallery
     * pick, camera capture or crop.
     */
    private static final int PHOTO_TK = 0; // 选择图片
    private static final int PHOTO_PZ = 1;  // 拍摄图片
    private static final int PHOTO_CLIP  = 2;  // 调用剪裁功能；
    private EditText ed_get_nickname;
    private LinearLayout ll_nickname;
    private LinearLayout ll_image_head;
    private ImageView iv_image_head;
    private TextView tv_nickname;
    private RelativeLayout ll_set_view;
    private LinearLayout ll_set_nickname;
    private LinearLayout ll_left;
    private TextView tv_left;
    private TextView tv_right;
    private TextView tv_title;
    private LinearLayout ll_title;
    private Button bt_insert_message;
    private TextView tv_no_message;
    private CustomProgressDialog Loading ;
    /**
     * Uri the camera writes its picture to; it is set in the take-photo handler before
     * checkPermission and cropped when PHOTO_PZ returns.
     */
    private Uri imageUri;
    private File outputImage;
    /**
     * Crop output Uri, assigned in startPhotoZoom and read back when PHOTO_CLIP returns.
     */
    private Uri uritempFile;
    private Bitmap picture;
    private String imageURL;
    /**
     * Id returned by a successful uploadImage reply and sent on by requestchangeUserImage.
     */
    private Long cacheId;
    private User user ;
    /**
     * Static, so the interval measured by isFastClick carries across instances of this activity.
     */
    private static long lastClickTime;
    /**
     * Static gate for the nickname submit: 1 means no request is pending. It is cleared on submit
     * and set back to 1 by onSuccess and onFailure for any request id.
     */
    private static int ISCLICK = 1;
    private static final int MIN_DELAY_TIME= 1000;  // 两次点击间隔不能少于1000ms
    private TextView mTvDTitle;
    private Dialog dPermission;
    private String nickName;
    /**
     * Set to 1 on nickname submit. A later successful userBaseMessage reply opens MainActivity
     * only while it is 1, so an avatar-only change stays on this page.
     */
    private int toMain = 0;
    private CustomProgressDialog isloading;
    private int location = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_set_message;
    }

    @Override
    protected void initView() {
        ll_image_head = (LinearLayout) findViewById(R.id.ll_image_head);
        iv_image_head = (ImageView) findViewById(R.id.iv_image_head);
        ll_nickname = (LinearLayout) findViewById(R.id.ll_nickname);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        ll_set_view = (RelativeLayout) findViewById(R.id.ll_set_view);
        ll_set_nickname = (LinearLayout) findViewById(R.id.ll_set_nickname);
        ed_get_nickname = (EditText) findViewById(R.id.ed_get_nickname);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        bt_insert_message = (Button) findViewById(R.id.bt_insert_message);
        tv_no_message = (TextView) findViewById(R.id.tv_no_message);
        // Shows the title bar and settings view and hides the right-hand text and the separate
        // nickname row.
        ll_title.setVisibility(View.VISIBLE);
        tv_title.setText("个人资料");
        ll_left.setVisibility(View.VISIBLE);
        ll_set_view.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        ll_set_nickname.setVisibility(View.GONE);
        ll_left.setOnClickListener(this);
        ll_image_head.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        bt_insert_message.setOnClickListener(this);
        tv_no_message.setOnClickListener(this);
        setStatusBarColor(this);

    }

    @Override
    protected void initData() {
        // Loading is created before initUser and is shown and dismissed around every request made
        // below.
        Loading = Tools.initCPD(this);
        initUser();
    }

    private void initUser() {
        // Looks up the stored user by the id saved in SharePreference; if none is found, the
        // avatar and nickname keep their layout defaults.
        user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
        if (!Tools.isObjectEmpty(user)) {
            Tools.loadImageCircle(user.image, iv_image_head, R.mipmap.new_head);
            ed_get_nickname.setText(user.nickName);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invoke(this, MainActivity.class, null, true);
                break;
            case R.id.ll_image_head:
                showBottomDialog();
                break;
            case R.id.tv_no_message:
                Tools.invoke(this, MainActivity.class, null, true);
                break;
            case R.id.bt_insert_message:
                // isFastClick updates its timestamp even when it rejects a tap. Taps at 0, 600 and
                // 1200 ms: the second is rejected (600 < 1000), and the third is too, because it
                // is measured from 600 (600 < 1000).
                if (isFastClick()){
                    Toast.makeText(this,"点击过快请稍后点击哦~",Toast.LENGTH_SHORT).show();
                }else{
                    // Only the length is checked, so a nickname of spaces passes.
                    if (ed_get_nickname.getText().length() == 0) {
                        Toast.makeText(this,"您还未输入昵称",Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // Blocks a second submit while a request is still pending.
                    if (ISCLICK == 1) {
                        ISCLICK = 0;
                        // Makes the user-info refresh that follows a successful rename open
                        // MainActivity.
                        toMain = 1;
                        nickName = ed_get_nickname.getText().toString();
                        // The label changes at once, before the server replies.
                        tv_nickname.setText(ed_get_nickname.getText().toString());
                        Tools.showDialog(Loading);
                        requestchangeNickName();
                    } else {
                        L.i("还未返回或连接错误");
                        break;
                    }
                }
        }
    }
    /**
     * Returns true when less than MIN_DELAY_TIME ms has passed since the previous call. On the
     * first call lastClickTime is 0, so the difference is the current epoch time and the result is
     * false.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * 选择相机弹框
     */
    private void showBottomDialog() {
        // Full-width dialog at the bottom of the screen that is not cancellable, so it closes only
        // through one of its three buttons.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view1 = View.inflate(this, R.layout.dialog_new_wayofpic, null);
        dialog.setContentView(view1);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //将拍取的照片保存到外部缓存目录
                outputImage = new File(getExternalCacheDir(), "small.jpg");
                try {
                    //删除上一次存在的文件
                    if (outputImage.exists()) {
                        outputImage.delete();
                    }
                    //创建文件
                    outputImage.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // From API 24 the camera app needs a content Uri from FileProvider, whose
                // authority string must match the provider declared in the manifest; older
                // versions take a plain file Uri.
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(NewSetMessageActivity.this, "com.cynono.fighting.FileProvider", outputImage);
                }
                else {
                    imageUri = Uri.fromFile(outputImage);
                }
                // The camera is started only through checkPermission, which launches it directly
                // when CAMERA is already granted.
                checkPermission();
            }
        });
        dialog.findViewById(R.id.chose_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The picked image's Uri comes back in data.getData() under PHOTO_TK.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, PHOTO_TK);
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 检查相机权限
     */
    private void checkPermission(){
        // Three paths: if granted, start the camera; if denied and a rationale should be shown,
        // show the settings dialog; otherwise ask the system with request code 100, answered in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) !=PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CAMERA)) {
                PermissionUtils.isHasCameraPermission(this);
                initPermissionDialog();
            } else {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA}, 100);
            }
        } else {
            // With EXTRA_OUTPUT the camera writes the full image to imageUri, which is why
            // PHOTO_PZ crops imageUri rather than reading the result intent.
            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent1, PHOTO_PZ);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant leads back into checkPermission, which now starts the camera; a denial does
        // nothing.
        if (requestCode == 100 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermission();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 在onActivityResult拦截返回数据
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_TK:
                    startPhotoZoom(data.getData());
                    break;
                case PHOTO_PZ:
                    startPhotoZoom(imageUri);
                    break;
                case PHOTO_CLIP:
                    // 从剪切图片返回的数据
                    try {
                        // Reads the file the crop activity wrote; return-data is false, so no
                        // bitmap comes back in the intent.
                        InputStream in = getContentResolver().openInputStream(uritempFile);
                        try {
                            picture = BitmapFactory.decodeStream(in);
                        } finally {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        iv_image_head.setImageBitmap(picture); // 将图片显示在ImageView里
                        // The dialog stays up until onSuccess or onFailure handles the upload
                        // reply.
                        Tools.showDialog(Loading);
                        // Starts the avatar chain: upload, then changeUserImage, then
                        // userBaseMessage, each started from onSuccess.
                        requestuploadImage(getFile(picture));
                        L.i("上传头像");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Starts the system crop activity on uri with a 1:1 frame and 300×300 output, writing to
     * uritempFile and returning under PHOTO_CLIP.
     */
    public void startPhotoZoom(Uri uri) {
        Log.e("uri=====", uri + "");
        Intent intent = new Intent("com.android.camera.action.CROP"); // 打开系统自带的裁剪图片的intent
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true"); // 设置在开启的裁剪图片的界面可以设置图片的宽高
        intent.putExtra("aspectX", 1); // 裁剪区的x比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);   // 裁剪区的宽
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);  //是否返回数据
        // On API 24+ the crop writes to a separate content Uri in the cache directory, so the crop app gets temporary
        // read and write grants. The ClipData carries those grants to the output Uri.
        if (Build.VERSION.SDK_INT >= 24) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uritempFile = FileProvider.getUriForFile(this, "com.cynono.fighting.FileProvider", new File(getExternalCacheDir(), "crop.jpg"));
            intent.setClipData(ClipData.newRawUri("output", uritempFile));
        }
        else {
            // Before API 24 the crop is written to small.jpg at the root of external storage.
            uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
        }
        L.i(uritempFile.toString());
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // The crop activity saves its result to this Uri instead of returning data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);  // 裁剪后保存到裁剪那个Uri地址

        intent.putExtra("return-data", false); // 是否返回一个缩略图
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 输出格式
        intent.putExtra("noFaceDetection", true); // 关闭人脸检测
        startActivityForResult(intent, PHOTO_CLIP);
    }

    //bitmap转file
    public  File getFile(Bitmap bitmap) {

        // Compresses at JPEG quality 50 into memory, then copies the bytes into temp.jpg at the
        // root of external storage, reusing that name on every call.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        File file = new File(Environment.getExternalStorageDirectory()+"/temp.jpg");
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            // 100 KB buffer: a 250,000-byte JPEG is written in three reads of 102400, 102400 and
            // 45200 bytes.
            byte[] b = new byte[1024*100];
            int x=0;
            while((x=is.read(b))!=-1){
                fos.write(b, 0, x);
            }
            fos.close();
            return  file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    private void requestuploadImage(File file){
        // Each request method builds its request through RequestUrl and posts it with this
        // activity as callback, so the reply reaches onSuccess or onFailure with the matching
        // request id.
        mHttp.post(RequestUrl.requestuploadImage(this,file),this);
    }

    private void requestchangeUserImage(){
        // cacheId comes from the preceding uploadImage reply.
        mHttp.post(RequestUrl.requestchangeUserImage(this,cacheId),this);
    }

    private void requestuserBaseMessage(){
        mHttp.post(RequestUrl.requestuserBaseMessage(this),this);
    }

    private void requestchangeNickName(){
        mHttp.post(RequestUrl.requestchangeNickName(this,nickName),this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Runs for every reply; branches that chain another request show the dialog again.
        ISCLICK = 1;
        Tools.dimssDialog(Loading);
        if (response != null) {
            // The cast assumes every reply is a Result.
            Result result = (Result) response;
            // Each branch runs only when its request id matches and Code.setCode returns true for
            // the result.
            if (requestId == RequestUrl.uploadImage && Code.setCode(this,result)) {
                //上传头像
                cacheId = result.cacheId;
                imageURL = result.imageURL;
                //访问服务器修改用户头像
                Tools.showDialog(Loading);
                requestchangeUserImage();
            }
            //修改用户图像
            if (requestId == RequestUrl.changeUserImage && Code.setCode(this,result)) {
                // The local record is updated, saved and sent over RxBus so subscribers get the
                // new avatar before the user info refresh.
                user.image = result.imageURL;
                UserDao.getInstance(this).saveOrUpdate(user);
                RxBus.getInstance().send(user);
                Tools.showDialog(Loading);
                requestuserBaseMessage();
            }
            //获取用户信息
            if (requestId == RequestUrl.userBaseMessage && Code.setCode(this,result)) {
                // The server's user replaces the stored id and local record.
                SharePreference.getInstance(this).setId(result.user.id);
                UserDao.getInstance(this).saveOrUpdate(result.user);
                if (toMain == 1) {
                    Tools.invoke(this, MainActivity.class, null, true);
                }
            }
            //修改用户昵称
            if (requestId == RequestUrl.changeNickName && Code.setCode(this,result)) {
                // Uses nickName captured at submit time, not the current text in the field.
                user.nickName = nickName;
                UserDao.getInstance(this).saveOrUpdate(user);
                RxBus.getInstance().send(user);
                Tools.showDialog(Loading);
                requestuserBaseMessage();
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Any failure re-enables the submit button, hides the dialog and shows a generic network
        // message.
        ISCLICK = 1;
        Tools.dimssDialog(Loading);
        Tools.isStrEmptyShow(this, "网络故障，请稍后再试！");
    }

    @Override
    public void onBackPressed() {
        // With location at 0 this then opens MainActivity.
        super.onBackPressed();
        if (location == 1){
            initView();
        }else {
            Tools.invoke(this, MainActivity.class, null, true);
        }

    }

    //权限弹出框
    private void initPermissionDialog() {
        // Shown when a camera permission rationale applies: OK opens the permission settings
        // through PermissionUtils, and Cancel closes the dialog and finishes this activity.
        View view=View.inflate(this,R.layout.permission_dialog_collect,null);
        mTvDTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvOk= (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel= (TextView) view.findViewById(R.id.tv_cancel);
        mTvDTitle.setText("请到设置->应用权限管理，打开相机权限");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        tvOk.setText("立即设置");
        tvCanncel.setText("取消");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
                // 转到手机设置界面，设置相机权限
                new PermissionUtils().toPermissionPager(NewSetMessageActivity.this);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
                NewSetMessageActivity.this.finish();
            }
        });
        // The dialog is 70% of screen width; on a 1080 px screen, 1080*7/10 = 756 px.
        dPermission= Tools.dialog(this,view,R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this)*7/10, Gravity.CENTER,true);
    }


    /**
     * On API 21 and up this sets a gray status bar and asks for dark icons; on older versions
     * nothing changes.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            // 5.0及以上
            Window window = activity.getWindow();
            // Translucent status must be cleared and system bar backgrounds enabled, or
            // setStatusBarColor has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.GRAY);

            //状态栏使用深色图标
            View decor = window.getDecorView();
            int ui = decor.getSystemUiVisibility();
            // OR keeps the flags already set; the light-status-bar flag only takes effect from API
            // 23.
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
    }

}
