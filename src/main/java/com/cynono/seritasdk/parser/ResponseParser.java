/*
 * Turns the service's JSON reply into a Result2. Code 1 carries the announcer id, and any other
 * code carries the server's error text.
 */
package com.cynono.seritasdk.parser;

import com.cynono.seritasdk.model.Announcer;
import com.cynono.seritasdk.model.Result2;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    public static Result2 parse(String response)
    {
        Result2 result = new Result2();
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            result.code = jsonObject.getInt("code");
            if(result.code ==1)
            {
                JSONObject announcerObj = jsonObject.getJSONObject("announcer");
                Announcer announcer = new Announcer();
                announcer.announcerId = announcerObj.getLong("id");
                result.announcer = announcer;
            }
            else
            {
                result.error = jsonObject.getString("error");
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            result.error = "数据解析错误!!!";
        }

        return  result;
    }
}
