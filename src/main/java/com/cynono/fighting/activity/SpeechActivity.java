/*
 * Turns text typed by the user into audio built from mp3 clips. At setup it creates two folders on
 * external storage. Once write permission is held, it copies every asset under raw into the raw
 * folder and records each copy in files and newpaths at the same index. Pressing play posts the
 * text to the server, and a successful reply supplies a list of clip indexes that is passed
 * through mHandler to mergeRadioandplay. That method looks up each clip, joins the clips behind a
 * fixed lead clip into one temporary mp3, plays it with mediaPlayer1 and deletes it.
 */
package com.cynono.fighting.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.MergeUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SpeechActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SpeechActivity";
    /**
     * Both permissions are asked for in one runtime request, and the answer comes back to
     * onRequestPermissionsResult.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * onRequestPermissionsResult compares against this value to recognise the answer to this
     * request.
     */
    private static int REQUEST_CODE = 0x01; //请求码
    File appendFile;
    String appendPath = "/sdcard/趣加油/append/";
    String rawPath = "/sdcard/趣加油/raw";
    File rawFile;
    String[] assetslist;
    /**
     * Stays null until copyFileToSdCard has run, and mergeRadioandplay does nothing while it is
     * null.
     */
    String[] newpaths;
    EditText et_value;
    Button btn_paly;
    MediaPlayer mediaPlayer;
    /**
     * Kept parallel to newpaths, so files.get(i) is the copied clip whose path is newpaths[i].
     */
    List<File> files;
    ImageView iv_back;
    TextView tv_title;
    public List<String> indexList;
    List<String> palypath;
    private CustomProgressDialog pd;
    List<File> unitFiles;
    MediaPlayer mediaPlayer1;
    /**
     * Created in a field initializer, so it is bound to the main thread's looper, and merging and
     * playback run there.
     */
    Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // msg.obj is the indexList field itself, as sent by onSuccess, so this
                    // assignment keeps the same list.
                    indexList = (List) msg.obj;
                    if (indexList != null && indexList.size() > 0) {
                        mergeRadioandplay(indexList);
                    }
                    break;

            }


        }
    };

    /**
     * Builds the clip list, merges it into one file and plays that file, all on the main thread.
     */
    private void mergeRadioandplay(List<String> indexList) {

        if (newpaths == null) {
            return;
        }
        unitFiles = new ArrayList<>();
        palypath = new ArrayList<>();


        // The clip named 16.mp3 always opens the merged audio, ahead of the requested clips.
        unitFiles.add(new File("/sdcard/趣加油/raw/16.mp3"));


        // Requested clips follow in the order the server listed them.
        for (int i = 0; i < indexList.size(); i++) {
            File mergefile = mergeRule1(indexList.get(i));
            unitFiles.add(mergefile);
        }


        palypath.add("/sdcard/趣加油/raw/16.mp3");
        // The lead clip counts as one entry, so at least two indexes are needed: for ["3","7"] the
        // list is [16.mp3, 3.mp3, 7.mp3], with size 3, and the clips are merged.
        if (unitFiles != null && unitFiles.size() > 2) {

            // The output is yuyin.mp3 inside the append folder, and each run reuses this name.
            File file = new File(appendFile.getPath() + "/yuyin.mp3");
            String absolutePath = file.getAbsolutePath();
            Log.e("ab-path", absolutePath);
            Log.e("unitFiles", unitFiles.size() + "");
            try {
                boolean newFile = file.createNewFile();
                Log.e("newFile", newFile + "");
            } catch (IOException e2) {
                e2.printStackTrace();
            }

            MergeUtils.mergeFiles(unitFiles, file.getAbsolutePath());


            if (!TextUtils.isEmpty(file.getAbsolutePath())) {

                try {
                    // The player is reused across presses, and reset returns it to the idle state
                    // in which setDataSource is allowed.
                    mediaPlayer1.reset();
                    mediaPlayer1.setDataSource(file.getAbsolutePath());
                    // prepare is the blocking form, so the main thread waits until the file is
                    // ready.
                    mediaPlayer1.prepare();
                    mediaPlayer1.start();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    Toast.makeText(this, "播放失败", Toast.LENGTH_SHORT).show();
                }
            }
            // The merged file is removed right after playback starts.
            file.delete();
        }
    }

    /**
     * Finds the copied clip named index plus ".mp3": for "5", the entry "/sdcard/趣加油/raw/5.mp3"
     * loses its folder prefix, matches "5.mp3", and the File at the same position in files is
     * returned. If no entry matches, the result is null.
     */
    public File mergeRule1(String index) {

        File file = null;
        for (int i = 0; i < newpaths.length; i++) {
            if (newpaths[i].replace("/sdcard/趣加油/raw/", "").equals(index + ".mp3")) {
                file = files.get(i);

                return file;
            }

        }
        return file;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_speech;
    }


    @Override
    protected void initView() {
        // Both lists are created here, before initData, because copyFileToSdCard appends to files.
        files = new ArrayList<>();
        indexList = new ArrayList<>();

        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_value = (EditText) findViewById(R.id.et_value);
        btn_paly = (Button) findViewById(R.id.btn_play);


        tv_title.setText("语音播报");
        iv_back.setVisibility(View.VISIBLE);
        btn_paly.setOnClickListener(this);
        iv_back.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        pd = Tools.initCPD(this);
        // mediaPlayer1 plays the merged audio, and both players are released in onDestroy.
        mediaPlayer = new MediaPlayer();
        mediaPlayer1 = new MediaPlayer();
        appendFile = null;
        rawFile = null;

        appendFile = new File(appendPath);
        if (!appendFile.exists()) {
            appendFile.mkdirs();
        }

        rawFile = new File(rawPath);
        if (!rawFile.exists()) {
            rawFile.mkdirs();
        }

        // Assets are copied here only when storage write permission is already held. Otherwise
        // copying waits for onRequestPermissionsResult. For SDK 21 and below this method copies
        // at once.
        if (Build.VERSION.SDK_INT > 21) {//6.0才用动态权限
            //检查是否有读写手机内存权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // When permission is missing the copy is postponed, and the result arrives with
                // REQUEST_CODE.
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_CODE);
            } else {
                Log.d(TAG, "已有权限");
                copyFileToSdCard();
            }

        } else {
            Log.d(TAG, "小于 6.0");
            copyFileToSdCard();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped first, so that no queued message can reach
        // mergeRadioandplay and use mediaPlayer1 after it has been released.
        mHandler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        mediaPlayer1.release();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.btn_play://播放
                String value = et_value.getText().toString().trim();

                if (!TextUtils.isEmpty(value)) {

                    // The reply is delivered to onSuccess or onFailure on this activity. Empty or
                    // blank input sends nothing.
                    mHttp.post(RequestUrl.requestgetRadioIndex(this, value), this);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void onSuccess(int requestId, Response response) {
        super.onSuccess(requestId, response);
        Tools.dimssDialog(pd);
        Log.i("语音播报-", response.toString() + "---" + requestId);
        if (null != response) {
            Result result = (Result) response;

            // Playback needs three things: the reply must belong to the index request,
            // Code.setCode must accept the result, and the index list must not be empty.
            if (requestId == RequestUrl.getRedioIndex && Code.setCode(this, result) && result
                    .indexList != null && result.indexList.size() > 0) {


                // The contents are replaced while the same list object is kept, and the handler
                // receives that object.
                indexList.clear();
                indexList.addAll(result.indexList);
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = indexList;
                mHandler.sendMessage(msg);

            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //监听返回码 6.0权限
        if (requestCode == REQUEST_CODE) {

            // The copy runs once for each granted entry, so granting both requested permissions
            // runs it twice.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                    Log.d(TAG, "获取权限成功");
                    copyFileToSdCard();
                } else {
                    Log.d(TAG, "获取权限失败");
                    Toast.makeText(this, "权限被拒绝,请点击设置允许储存权限", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }


    private void copyFileToSdCard() {
        assetslist = getfilesFromAssets(this, "raw");
        Log.e("ttt", assetslist.length + "");


        // newpaths is rebuilt on every call, while files keeps appending.
        newpaths = new String[assetslist.length];
        for (int j = 0; j < assetslist.length; j++) {
            // File joins the folder and the "/name" child with one separator, for example
            // "/sdcard/趣加油/raw/16.mp3". mergeRule1 strips that prefix back off.
            File file = new File(rawPath, "/" + assetslist[j]);

            files.add(file);
            newpaths[j] = file.getPath();
            try {
                file.createNewFile();
                MergeUtils.copyBigDataToSD(SpeechActivity.this, assetslist[j], file.getPath());

            } catch (IOException e1) {
                e1.printStackTrace();
            }


        }
    }

    /**
     * 获取asset下所有文件的名称
     *
     * @param cxt  上下文
     * @param path assest文件夹下的文件夹
     * @return
     */
    public static String[] getfilesFromAssets(Context cxt, String path) {
        // Only the names of entries directly under the given assets folder are returned, not full
        // paths.
        AssetManager assetManager = cxt.getAssets();
        String[] files = null;
        try {
            files = assetManager.list(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String str : files) {
            Log.e("str--", str);
        }
        return files;
    }


}
