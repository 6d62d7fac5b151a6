// Stand-in for the outside share dialog share.ShareDialogBuilder: lists the share platforms and shares through Umeng's ShareAction.
package share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareDialogBuilder {
    private final Activity activity;
    private String userName, description, url, iconUrl;
    private UMShareListener listener;

    public ShareDialogBuilder(Activity activity) { this.activity = activity; }

    public ShareDialogBuilder setUserName(String userName) { this.userName = userName; return this; }

    public ShareDialogBuilder setDescription(String description) { this.description = description; return this; }

    public ShareDialogBuilder setUrl(String url) { this.url = url; return this; }

    public ShareDialogBuilder setIconUrl(String iconUrl) { this.iconUrl = iconUrl; return this; }

    public ShareDialogBuilder setShareListener(UMShareListener listener) { this.listener = listener; return this; }

    public AlertDialog build() {
        final SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
        String[] names = new String[platforms.length];
        for (int i = 0; i < names.length; i++) names[i] = platforms[i].name();
        return new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new ShareAction(activity).setPlatform(platforms[which]).withTitle(userName).withText(description)
                        .withTargetUrl(url).withMedia(new UMImage(activity, iconUrl)).setCallback(listener).share();
            }
        }).create();
    }
}
