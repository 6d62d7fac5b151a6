/*
 * Drives the app under Robolectric from its launcher screen, following each activity it starts,
 * for at most eight screens. The server's URL properties are set through TestServer before any
 * activity loads. Each screen is built from the intent the previous one started, given time by
 * settle, then saved and its texts printed by show. When the main activity starts nothing further,
 * each of its three tabs is clicked and captured as a numbered screen of its own.
 */
package com.ixretix.cc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixretix.cc.activity.MainActivity;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.util.UserPrefs;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): launches the manifest's launcher activity against a fresh stand-in server, follows
 * the screens it starts, and writes each screen to target/screens/*.png with its visible texts on stdout.
 * -Dcc.phone=... -Dcc.password=... signs in first (the seed account is 13800000000 / 123456).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {

  @Test
  public void start() throws Exception {
    // Runs first so the URL properties are set before the app reads them; a URL already given by
    // cc.apiUrl is reused and no new server starts.
    String url = TestServer.start();
    System.out.println("stand-in API server: " + url);
    Context context = RuntimeEnvironment.getApplication();
    // The login reply is parsed straight into UserBO and saved, so the app opens signed in; a
    // missing cc.password posts an empty password.
    if (System.getProperty("cc.phone") != null) {
      UserPrefs.saveUser(JSON.parseObject(TestServer.post("api/account/login/", "phone_number="
          + System.getProperty("cc.phone") + "&password=" + System.getProperty("cc.password", "")), UserBO.class), context);
    }
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // Eight caps a chain of activities that keep starting one another; a null intent (no launcher
    // activity, or nothing started) ends the loop.
    for (int screen = 1; intent != null && screen <= 8; screen++) {
      Activity activity = Robolectric.buildActivity(
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
      settle();
      show(activity, screen);
      // getNextStartedActivity removes the intent it returns, so each started activity is followed
      // only once.
      intent = Shadows.shadowOf(activity).getNextStartedActivity();
      if (intent == null && activity instanceof MainActivity) {
        int[] tabs = {R.id.tab_fresh_things, R.id.tab_tools, R.id.tab_user};
        for (int tab = 0; tab < tabs.length; tab++) {
          activity.findViewById(tabs[tab]).performClick();
          settle();
          show(activity, screen + tab + 1);
        }
        // The tabs took numbers screen+1 to screen+3, so a main activity at 2 gives tabs 3, 4 and
        // 5; intent is null here, so the loop ends after this.
        screen += tabs.length;
      }
    }
  }

  private static void settle() throws Exception {
    // Fifty rounds give 2.5 s of looper time, and the real sleep lets other threads post their
    // replies for the next idle to run.
    for (int i = 0; i < 50; i++) {
      Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
      Thread.sleep(40);
    }
  }

  static void show(Activity activity, int screen) throws Exception {
    View root = activity.getWindow().getDecorView();
    String name = screen + "-" + activity.getClass().getSimpleName();
    draw(root, name);
    System.out.println("== " + name + " (target/screens/" + name + ".png)");
    printTexts(root);
  }

  /** Draws the view to target/screens/NAME.png, to look at. */
  static void draw(View root, String name) throws Exception {
    new File("target/screens").mkdirs();
    // A decor view that has not been laid out has zero width or height, and createBitmap throws on
    // a zero size.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (OutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  private static void printTexts(View view) {
    // A hidden or gone view skips its whole subtree, so texts of tabs not on show are left out.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
