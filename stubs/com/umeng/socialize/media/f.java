// Stand-in for Umeng social share's obfuscated com.umeng.socialize.media.f (UMImage: an image to share, from a URL).
package com.umeng.socialize.media;

import android.content.Context;

public class f {
    public f(Context context, String imageUrl) {
    }
}
