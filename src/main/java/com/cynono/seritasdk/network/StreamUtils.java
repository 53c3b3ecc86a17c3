/*
 * Drains a stream fully and decodes the bytes as UTF-8 text.
 */
package com.cynono.seritasdk.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    public static String readToString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The buffer is 4096 bytes (8192>>1). An empty stream yields "", and the stream is left
        // open for the caller.
        byte[] buff = new byte[8192>>1];
        int lenght = 0;
        while((lenght = inputStream.read(buff,0,buff.length))!=-1){
            byteArrayOutputStream.write(buff,0,lenght);
        }

        return new String(byteArrayOutputStream.toByteArray(),"UTF-8");
    }

}
