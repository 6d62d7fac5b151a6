package com.ixretix.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.MainActivity;
import com.ixretix.cc.activity.account.LoginActivity;
import com.ixretix.cc.activity.community.CommunityActivity;
import com.ixretix.cc.bean.ShortcutBO;
import com.ixretix.cc.util.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Community topics of a subject and club actions (jobs 17-18), driven through their screens by two users. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityTest {

  @BeforeClass
  public static void server() throws Exception {
    TestServer.start();
  }

  private static void signIn(String phone) throws Exception {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((EditText) login.findViewById(R.id.user_phone)).setText(phone);
    ((EditText) login.findViewById(R.id.user_password)).setText("123456");
    login.findViewById(R.id.login_button).performClick();
    TestServer.await(login::isFinishing);
  }

  /** The subject screen, opened as the home page's banner entry for it opens it. */
  private static CommunityActivity subjectScreen() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShortcutBO banner = JSON.parseObject("{\"key\":\"subject\",\"name\":\"新生问答\",\"object_id\":1}", ShortcutBO.class);
    Global.handleShortcutBean(banner, main);
    Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
    CommunityActivity screen = Robolectric.buildActivity(CommunityActivity.class, intent).setup().get();
    TestServer.await(() -> texts(screen.getWindow().getDecorView()).contains("报到那天宿舍楼下能买到被褥吗？"));
    settle();
    return screen;
  }

  @Test
  public void subjectFeedShowsEachTopicOnce() throws Exception {
    signIn("13800000002");
    CommunityActivity screen = subjectScreen();
    show(screen, "subject");
    List<String> shown = texts(screen.getWindow().getDecorView());
    System.out.println(shown);
    assertEquals(1, shown.stream().filter("报到那天宿舍楼下能买到被褥吗？"::equals).count());
  }

  static void settle() throws Exception {
    for (int i = 0; i < 10; i++) {
      TestServer.await(() -> true);
    }
  }

  static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    collect(view, out);
    return out;
  }

  private static void collect(View view, List<String> out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  static void show(Activity activity, String name) throws Exception {
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    new File("target/screens").mkdirs();
    try (OutputStream out = new FileOutputStream("target/screens/community-" + name + ".png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
