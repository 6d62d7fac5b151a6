// Stand-in for Android's hidden com.android.internal.http.multipart.MultipartEntity (multipart/form-data body writer).
package com.android.internal.http.multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.util.AbstractMap;
import java.util.Map;
import java.util.UUID;

public class MultipartEntity {
    private final Part[] parts;
    private final String boundary = UUID.randomUUID().toString().replace("-", "");

    public MultipartEntity(Part[] parts) {
        this.parts = parts;
    }

    /** The Content-Type header, as a name/value pair. */
    public Map.Entry<String, String> getContentType() {
        // This stub returns a Map.Entry, unlike Android's class, which returns an HTTP Header.
        return new AbstractMap.SimpleEntry<>("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    public void writeTo(OutputStream out) throws IOException {
        for (Part part : parts) part.send(out, boundary);
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }
}
