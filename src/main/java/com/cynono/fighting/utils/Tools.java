/*
 * Gathers static helpers used across the app's pages. They cover starting activities with a
 * "bundle" extra, building and showing dialogs and popups, empty and format checks for input,
 * number and text formatting, list sizing, Glide image loading, QR codes and WeChat sharing. Most
 * helpers stand alone. The dialog helpers go together: initCPD builds the dialog, then showDialog
 * and dimssDialog toggle it. loadImageToWx feeds shareToWx once the thumbnail load ends.
 */
package com.cynono.fighting.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.domain.PageMes;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.glideTransform.RoundBitmapTarget;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.cynono.gclibrary.view.LoadingPage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 通用工具: 页面跳转、对话框、空值与格式判断、图片加载、列表与刷新控件设置
 */
public class Tools {

    public static Context getContext() {
        // The application context, for work that must not keep a page alive.
        return BuddhismApp.context;
    }

    /**
     * 用应用 context 填充布局
     */
    public static View inflate(int layoutId) {
        return View.inflate(getContext(), layoutId, null);
    }

    public static void removeParent(View view) {
        // A view can have only one parent, so it must be detached before it is added elsewhere.
        // Views without a ViewGroup parent are left alone.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * 沉浸式状态栏: 状态栏透明, view 撑出状态栏的高度
     */
    public static void setStateBg(Activity activity, View view) {
        // The window draws under a translucent status bar, and view is resized to the status-bar
        // height to fill the space the bar covers.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ScrUtils.getStatusHeight(activity);
        view.setLayoutParams(params);
    }

    /**
     * 打开 cls 页面, bundle 放在 extra "bundle" 中; finish 为 true 时关闭当前页面
     */
    public static void invoke(Context context, Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // finish applies only when the context is an Activity and is ignored otherwise.
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Same as invoke when called with an Activity.
     */
    public static void invoke1(Activity activity, Class<?> cls, Bundle bundle, boolean finish) {
        invoke(activity, cls, bundle, finish);
    }

    public static void invokeForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle, boolean finish) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        activity.startActivityForResult(intent, requestCode);
        // finish also closes the calling page right after the child starts.
        if (finish) {
            activity.finish();
        }
    }

    /**
     * 返回: finish 为 true 时关闭页面
     */
    public static void invokeBack(Activity activity, boolean finish) {
        // Does nothing when finish is false.
        if (finish) {
            activity.finish();
        }
    }

    public static void addFragementToActivity(FragmentActivity activity, int containerId, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    /**
     * 切换加载页的状态: 1 加载中, 2 失败, 3 无数据, 4 成功
     */
    public static void loadPage(LoadingPage loadingPage, int state) {
        // A null page is ignored. The state is set before showPage so that the page shows the new
        // state.
        if (loadingPage != null) {
            loadingPage.state = state;
            loadingPage.showPage();
        }
    }

    /**
     * 按服务器分页信息设置刷新方式: 还有下一页时可上拉加载, 否则只能下拉刷新
     */
    public static void setPullToRefresh(PullToRefreshBase view, Result result) {
        PageMes pageMes = result.pageMes;
        // Pull-up loading is offered only while pageNum < totlePage. Page 2 of 3 gives BOTH; page
        // 3 of 3, or a missing pageMes, gives PULL_FROM_START.
        view.setMode(pageMes != null && pageMes.pageNum < pageMes.totlePage
                ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
    }

    public static void initRefreshLayout(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeResources(R.color.title_bg);
    }

    public static void initXRecyclerView(Context context, XRecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public static CustomProgressDialog initCPD(Context context) {
        return initCPD(context, "加载中...");
    }

    public static CustomProgressDialog initCPD(Context context, String message) {
        return new CustomProgressDialog(context, message);
    }

    public static void showDialog(Dialog dialog) {
        // These checks turn repeated show or dismiss calls, and null dialogs, into no-ops.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dimssDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 居中、宽为屏幕 7/10 的对话框
     */
    public static Dialog dialog(Context context, View view) {
        // A 1080 px wide screen gives a 756 px dialog. Touching outside it closes it.
        return dialog(context, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(context) * 7 / 10, Gravity.CENTER, true);
    }

    /**
     * 以 view 为内容的对话框: 窗口动画 animStyle, 宽 width, 位置 gravity, 点击外部是否关闭 cancelOutside
     */
    public static Dialog dialog(Context context, View view, int animStyle, int width, int gravity, boolean cancelOutside) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(animStyle);
        window.setGravity(gravity);
        // setLayout after setContentView fixes the window width, while the height wraps the
        // content.
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        return dialog;
    }

    /**
     * 在 anchor 下方偏移 xOff 弹出 view, 点击外部关闭
     */
    public static PopupWindow popueWindows(Context context, View view, View anchor, int xOff, int width, int height) {
        // The last argument makes the popup focusable. The transparent background together with
        // setOutsideTouchable lets a tap outside dismiss it.
        PopupWindow popupWindow = new PopupWindow(view, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor, xOff, 0);
        return popupWindow;
    }

    /**
     * 吐司提示
     */
    public static void isStrEmptyShow(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isStrEmpty(String str) {
        // Strings holding only whitespace count as empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isObjectEmpty(Object object) {
        return object == null;
    }

    /**
     * null 或 0 都算空(如未定位时的经纬度)
     */
    public static boolean isDoubleEmpty(Double d) {
        // Unboxing compares the numeric value, so both 0.0 and -0.0 count as empty.
        return d == null || d == 0;
    }

    /**
     * 只含汉字和字母
     */
    public static boolean isHzAndZm(String str) {
        // matches needs the whole string to match, and + needs at least one character, so "" gives
        // false. The range covers the common CJK ideographs. A null str throws.
        return str.matches("[\\u4e00-\\u9fa5a-zA-Z]+");
    }

    /**
     * 只含数字和字母
     */
    public static boolean isSzAndZm(String str) {
        return str.matches("[0-9a-zA-Z]+");
    }

    public static boolean isContainsLetter(String str) {
        // (?s) lets . cross line breaks, so a letter on any line counts.
        return str.matches("(?s).*[a-zA-Z].*");
    }

    /**
     * 车牌号: 省份简称 + 字母 + 5 位(新能源 6 位)字母或数字, 末位可为挂学警港澳
     */
    public static boolean isPlatenumber(String str) {
        // The full string must be 7 or 8 characters: one listed province character, a letter, 4 or
        // 5 letters or digits, then a final letter, digit or one of the listed suffix characters.
        return str.matches("[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Za-z][A-Za-z0-9]{4,5}[A-Za-z0-9挂学警港澳]");
    }

    /**
     * 二代身份证号: 18 位, 末位校验码按 GB 11643 计算
     */
    public static boolean isIDCard(String str) {
        // This format check keeps the arithmetic below valid: only digits reach the loop, and X or
        // x can appear only in the last place.
        if (str == null || !str.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (str.charAt(i) - '0') * weights[i];
        }
        // The remainder of the weighted sum selects the expected check character. Remainder 0
        // wants '1', 2 wants 'X' and 10 wants '2'. A lowercase x is accepted because it is
        // uppercased first.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(str.charAt(17));
    }

    public static String md5(String str) {
        return MD5Utils.string2MD5(str);
    }

    /**
     * 供 Html.fromHtml 显示的彩色文字
     */
    public static String setTextColor(String color, String text) {
        return "<font color='" + color + "'>" + text + "</font>";
    }

    public static String tvSetText(Context context, int resId) {
        return context.getString(resId);
    }

    public static int tvSetBackgroundColor(Context context, int colorId) {
        return context.getResources().getColor(colorId);
    }

    /**
     * 四舍五入保留两位小数, 去掉末尾的 0(如 40.00 显示为 40)
     */
    public static String doubleRound(double d) {
        // BigDecimal.valueOf works from the double's shortest decimal string, so 2.675 rounds to
        // 2.68. 40.0 gives "40", and toPlainString keeps 100.0 as "100" rather than "1E+2".
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 隐藏手机号中间四位, 如 138****0001
     */
    public static String hidePhoneNumber(String phone) {
        // Null, or a string under 11 characters, comes back unchanged. Longer strings keep
        // everything from index 7 on.
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String toymdhms(long time) {
        // time is in epoch milliseconds and is formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    public static String getPhoneInfo(Context context) {
        return "品牌: " + DeviceUtil.getPhoneBrand() + ", 型号: " + DeviceUtil.getPhoneModel()
                + ", 系统版本: " + DeviceUtil.getBuildVersion() + ", SDK: " + Build.VERSION.SDK_INT;
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        if (!isStrEmpty(phone)) {
            // ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    /**
     * 语音播报: 在已复制到存储卡的音频中找出 index 对应的 index.mp3
     */
    public static String mergeRule(List<String> paths, String index) {
        for (String path : paths) {
            // The file name must match exactly: index "3" matches .../3.mp3 but not 13.mp3. The
            // first match wins, and null means none matched.
            if (new File(path).getName().equals(index + ".mp3")) {
                return path;
            }
        }
        return null;
    }

    public static void changeVH(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setListViewDividerHeight(Context context, ListView listView, int height) {
        listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.view_bg)));
        listView.setDividerHeight(height);
    }

    /**
     * 嵌在滚动控件中的 ListView 按全部条目设高
     */
    public static void measureLVHeight(ListView listView) {
        measureLVHeight(listView, Integer.MAX_VALUE);
    }

    /**
     * 按前 max 个条目设置 ListView 的高度
     */
    public static void measureLVHeight(ListView listView, int max) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // max caps how many items are measured, so the list shows at most that many rows.
        int count = Math.min(adapter.getCount(), max), height = 0;
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            // Zero specs are UNSPECIFIED, so each item reports its natural height.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        // count items have count-1 dividers. For example, 3 items of 100 px with 2 px dividers
        // give 304 px.
        changeVH(listView, height + listView.getDividerHeight() * Math.max(count - 1, 0));
    }

    /**
     * 二维码图片
     */
    public static Bitmap setCodeBitmap(int width, int height, String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row at index y*width + x. Set modules become black
                    // and the rest white.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding failure gives null, so callers must check before showing the image.
            return null;
        }
    }

    public static void loadImage(Object url, ImageView imageView, int defaultRes) {
        // The same image shows while loading and on error. url is an Object, so any model Glide
        // accepts can be passed.
        Glide.with(imageView.getContext()).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    public static void loadImageCircle(String url, ImageView imageView, int defaultRes) {
        GlideUtils.loadImageCircle(imageView.getContext(), url, imageView, defaultRes);
    }

    /**
     * 圆角图片
     */
    public static void loadRoundImage(String url, ImageView imageView, int defaultRes) {
        Glide.with(imageView.getContext()).load(url).asBitmap().placeholder(defaultRes).error(defaultRes)
                .into(new RoundBitmapTarget(imageView));
    }

    /**
     * 分享应用下载页到微信(timeline 为 true 时分享到朋友圈), 以 url 的图片为缩略图; 图片加载失败时不带缩略图
     */
    public static void loadImageToWx(String url, final ImageView imageView, final boolean timeline) {
        // Glide scales the thumbnail to 100×100 before the share is built.
        Glide.with(imageView.getContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>(100, 100) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                shareToWx(imageView.getContext(), resource, timeline);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A failed image load still shares, only without a thumbnail.
                shareToWx(imageView.getContext(), null, timeline);
            }
        });
    }

    private static void shareToWx(Context context, Bitmap thumb, boolean timeline) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = new WXWebpageObject(Constant.shareChain);
        msg.title = Constant.shareTitle;
        msg.description = Constant.shareContent;
        if (thumb != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The thumbnail goes into thumbData as JPEG bytes at quality 80.
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
            msg.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix gives each request its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : 0;
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }
}
