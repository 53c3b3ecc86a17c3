/*
 * Decodes a barcode from an image rather than from a live camera feed. The image is either the Uri
 * the activity was started with or one the user picks with the 相册 button. The bundle's type
 * chooses where the decoded text goes. Type 1 sends it as a CodeResult over RxBus and closes. Any
 * other type opens PayActivity with the text as ScanStr, but only if JsonParser.ParserResult
 * accepts it. Every failure shows the same retry prompt.
 */
package com.cynono.fighting.zxing2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.activitynew.update253.PayActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.jsonparser.JsonParser;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.RxBus;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫描站点二维码. 相机属于设备, 这里解码交给它的图片: intent 的 data (图片 Uri) 或从相册选的图.
 * bundle 中 type 0: 以扫出的内容(ScanStr)打开支付页; type 1: 经 RxBus 发出 CodeResult 交回打开者后关闭
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int PICK_IMAGE = 1;
    /**
     * Stays 0 when the intent carries no bundle, and 0 selects the payment path.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView() {
        PercentLinearLayout llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        llLeft.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_title)).setText("扫一扫");
        tvRight.setText("相册");
        llLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        Tools.setStateBg(this, findViewById(R.id.v_title));
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // type must be set before the decode call below, because decode branches on it.
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        if (getIntent().getData() != null) {
            decode(getIntent().getData());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_left) {
            Tools.invokeBack(this, true);
        } else if (v.getId() == R.id.tv_right) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri is ignored silently.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            decode(data.getData());
        }
    }

    /**
     * 解不出码, 或 type 0 时内容不是订单 json(站点码), 都提示重新扫码
     */
    private void decode(Uri uri) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // decodeStream returns null when the stream is not a decodable image, and the getWidth
            // call then throws into the catch, which shows the retry prompt.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            // RGBLuminanceSource takes packed ARGB ints, one per pixel, row by row, so the stride
            // equals the width.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // MultiFormatReader tries each format it supports and throws when none is found, and
            // the catch handles that.
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
            if (type == 1) {
                CodeResult codeResult = new CodeResult();
                codeResult.result = text;
                RxBus.getInstance().send(codeResult);
                finish();
            } else if (JsonParser.ParserResult(text) != null) {
                Bundle bundle = new Bundle();
                bundle.putString("ScanStr", text);
                Tools.invoke(this, PayActivity.class, bundle, true);
            } else {
                Tools.isStrEmptyShow(this, "请重新扫码");
            }
        } catch (Exception e) {
            // Stream, bitmap and decoding failures all end here, so the user sees one message for
            // all of them.
            Tools.isStrEmptyShow(this, "请重新扫码");
        } finally {
            // The stream is closed on every path, and a failure to close is ignored because the
            // outcome has already been handled.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
