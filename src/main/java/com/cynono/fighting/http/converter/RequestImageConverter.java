package com.cynono.fighting.http.converter;

import android.text.TextUtils;

import com.nanchen.compresshelper.CompressHelper;
import com.cynono.fighting.BuddhismApp;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * 将文件file转成RequestBody,然后才能上传
 */
public class RequestImageConverter implements Converter<File, RequestBody> {

    @Override
    public RequestBody convert(File value) throws IOException {
        // Every file is sent with the generic multipart/form-data type, whatever its real content
        // type.
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /**
     * 每次请求时将文件压缩后包装成multiPart
     */
    public MultipartBody getMultipartBody(List<String> strfiles) throws IOException {

        if(strfiles!=null){
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            boolean hasPart = false;

            for(String strFile:strfiles){
                // An empty path is skipped, and later paths in the list are still sent.
                if(TextUtils.isEmpty(strFile))
                    continue;
                File file= CompressHelper.getDefault(BuddhismApp.getInstance()).compressToFile(new File(strFile));
                RequestBody body=convert(file);
                // Every part uses the same field name "file".
                builder.addFormDataPart("file",file.getName(),body);
                hasPart = true;
            }

            // OkHttp's build() throws if no part was added, so a list with no path gives null.
            if (hasPart)
                return builder.build();
        }
        // A null list gives null, not an empty body.
        return null;

    }

}
