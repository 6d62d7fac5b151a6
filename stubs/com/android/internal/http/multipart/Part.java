// Stand-in for Android's hidden com.android.internal.http.multipart.Part (one part of a multipart/form-data body).
package com.android.internal.http.multipart;

import java.io.IOException;
import java.io.OutputStream;

public abstract class Part {
    abstract void send(OutputStream out, String boundary) throws IOException;
}
