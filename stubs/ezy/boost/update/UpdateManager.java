// Stand-in for the update checker ezy.boost.update.UpdateManager: fetches the version JSON
// {"version_code", "version_name", "content", "url"} and offers the download when the server's version is newer.
package ezy.boost.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import org.json.JSONObject;

public class UpdateManager {
    private static String url;
    private static boolean debuggable;

    /** Sets the version URL; the channel is not sent. */
    public static void setUrl(String checkUrl, String channel) { url = checkUrl; }

    /** Debuggable: logs the server's reply. */
    public static void setDebuggable(boolean debug) { debuggable = debug; }

    /** Checks in the background; tells the user only of a newer version. */
    public static void check(Context context) { check(context, false); }

    /** Checks at the user's request; also says when there is nothing newer or the check failed. */
    public static void checkManual(Context context) { check(context, true); }

    private static void check(final Context context, final boolean manual) {
        final String checkUrl = url;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                JSONObject info = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(checkUrl).openConnection();
                    try {
                        Scanner s = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
                        String body = s.hasNext() ? s.next() : "";
                        if (debuggable) Log.d("update", body);
                        info = new JSONObject(body);
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception ex) {
                    Log.w("update", ex);
                }
                final JSONObject result = info;
                main.post(new Runnable() {
                    @Override
                    public void run() { show(context, result, manual); }
                });
            }
        }.start();
    }

    private static void show(final Context context, JSONObject info, boolean manual) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        int current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            return;
        }
        if (info == null || info.optInt("version_code") <= current) {
            if (manual) Toast.makeText(context, info == null ? "检查更新失败" : "已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        final String apk = info.optString("url");
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + info.optString("version_name"))
                .setMessage(info.optString("content"))
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands the link to whatever app views it, while the update library
                        // downloads the package itself.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apk)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
