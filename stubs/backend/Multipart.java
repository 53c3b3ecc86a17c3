/*
 * Part of the replacement backend (stubs/backend): reads a multipart/form-data body. Text fields
 * become parameters; a file part is saved under stubs/backend's upload folder and its parameter holds
 * the saved file's name.
 */
package backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

class Multipart {

    static final File UPLOADS = new File(System.getProperty("java.io.tmpdir"), "backend-uploads");

    static void parse(byte[] body, String contentType, Map<String, String> into) throws IOException {
        byte[] boundary = ("--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                UPLOADS.mkdirs();
                File file = File.createTempFile("upload", headers.replaceAll("(?s).*filename=\"[^\"]*?(\\.[^.\"]*)?\".*", "$1"), UPLOADS);
                Files.write(file.toPath(), content);
                into.put(name, file.getName());
            } else {
                into.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
