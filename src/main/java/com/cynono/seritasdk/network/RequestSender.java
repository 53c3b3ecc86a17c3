/*
 * Sends form-encoded POST requests to the configured service and reports the result through a
 * ResponseCallback. sendAsync starts a thread running RequestTask, which looks up the endpoint
 * name and calls post. post builds the body, sends it, and calls the callback on that background
 * thread.
 */
package com.cynono.seritasdk.network;

import com.cynono.seritasdk.AppConfig;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestSender {
    /**
     * Returns at once, and the callback runs later on the new thread, not on the caller's.
     */
    public static void sendAsync(int index, Map params, ResponseCallback callback)
    {
        new Thread(new RequestTask(index,params,callback)).start();
    }

    static void post(int index, String method,Map params,ResponseCallback  callback)
    {
        HttpURLConnection connection = null;
        try
        {
            StringBuilder sb = new StringBuilder();
            if ( params != null) {
                // Pairs are joined in key-set iteration order, so {a=1, b=x y} gives "a=1&b=x+y".
                // A null value makes URLEncoder throw, which ends in onFail.
                List<String> list = new ArrayList(params.keySet());
                for (int i = 0; i < params.size(); i++) {
                    if (i != 0) {
                        sb.append("&");
                    }
                    String key = list.get(i);
                    String value = (String) params.get(key);
                    value = URLEncoder.encode(value,"UTF-8");
                    sb.append(key + "=" + value);
                }
            }
            byte[] parms = sb.toString().getBytes();



            // For index 0 the method is "checkService", so the URL is AppConfig.mobileUrl followed
            // by "checkService.json".
            URL url = new URL(AppConfig.mobileUrl + method + ".json");
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(AppConfig.timeoutMs);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setInstanceFollowRedirects(true);
            connection.connect();
            DataOutputStream outputStream= new DataOutputStream(connection.getOutputStream());
            outputStream.write(parms);
            outputStream.flush();
            outputStream.close();

            // Any status other than 200 becomes an exception carrying the code, so it reaches
            // onFail.
            if(connection.getResponseCode() !=200)
            {
                throw new Exception("请求失败:"+connection.getResponseCode());
            }

            InputStream inputStream = connection.getInputStream();
            String responseString = StreamUtils.readToString(inputStream);
            if(callback !=null)
            {
                callback.onSuccess(index,responseString);
            }
        }
        catch (Exception e)
        {
            if(callback !=null)
            {
                callback.onFail(index,e);
            }
        }
        finally {
            // Runs after either callback returns, so the connection is released even when a
            // callback throws.
            if(connection != null)
            {
                connection.disconnect();
            }
        }
    }
}
