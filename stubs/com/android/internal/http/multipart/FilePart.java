// Stand-in for Android's hidden com.android.internal.http.multipart.FilePart (a file field of a multipart/form-data body).
package com.android.internal.http.multipart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePart extends Part {
    private final String name, contentType, charset;
    private final File file;

    public FilePart(String name, File file, String contentType, String charset) throws FileNotFoundException {
        if (!file.isFile()) throw new FileNotFoundException(file.getPath());
        this.name = name;
        this.file = file;
        this.contentType = contentType;
        this.charset = charset;
    }

    @Override
    void send(OutputStream out, String boundary) throws IOException {
        // A null content type or charset is written here as the word null, unlike Android's class,
        // which falls back to application/octet-stream and ISO-8859-1.
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName()
                + "\"\r\nContent-Type: " + contentType + "; charset=" + charset
                + "\r\nContent-Transfer-Encoding: binary\r\n\r\n").getBytes("UTF-8"));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } finally {
            in.close();
        }
        out.write("\r\n".getBytes("UTF-8"));
    }
}
