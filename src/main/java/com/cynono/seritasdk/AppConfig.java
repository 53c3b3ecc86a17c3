package com.cynono.seritasdk;

public class AppConfig {
    // the live-SDK server, from the setting "live.server" (else the app's own "fighting.server")
    private static String baseUrl = System.getProperty("live.server", System.getProperty("fighting.server", "http://127.0.0.1:8080")) + "/";
    public static String mobileUrl = baseUrl + "mobile/";

    public static String liveApkUrl = baseUrl + "download/live.apk";//apk下载路径
    public static String liveDirName = "live";//下载的apk存放的文件夹名

    public static int downloadMode = 1;
    public static int retryIntervalMs = 1000;
    public static int timeoutMs = 12000;


    public static String livePackageName = "com.cynono.live";//直播客户端包名

    public static String receiverAction = "com.cynono.seritasdk.RECEIVER";//接收进度广播的action

    //启动直播界面的action
    public static String liveAction = "com.android.activity.cynonoSDK.LIVE";

    public static String colorOrange = "#ffa800";//橙色
    public static String colorRed = "#ff5650";//红色
    public static String colorBlue = "#295ea2";//蓝色
    public static String colorGray = "#999999";//灰色
    public static String colorWhite = "#ffffff";//白色
}
