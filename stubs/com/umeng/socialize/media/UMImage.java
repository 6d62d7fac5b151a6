// Stand-in for Umeng social share's com.umeng.socialize.media.UMImage (an image to share, from a URL).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String imageUrl) {
    }
}
