package com.ixretix.cc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixretix.cc.activity.MainActivity;
import com.ixretix.cc.activity.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** What the screen tests do alike: sign in on the login screen, open the screens that others start, type and read. */
public final class Screens {

  /** A new login screen with the phone and password typed in. */
  public static LoginActivity loginScreen(String phone, String password) {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    type(login, R.id.user_phone, phone);
    type(login, R.id.user_password, password);
    return login;
  }

  /** Signs in on the login screen, which finishes once the server has taken the phone and password. */
  public static LoginActivity signIn(String phone, String password) throws Exception {
    LoginActivity login = loginScreen(phone, password);
    login.findViewById(R.id.login_button).performClick();
    TestServer.await(login::isFinishing);
    return login;
  }

  /** Registers the phone with the password 12345678 and signs it in on the login screen. */
  public static LoginActivity signInNewUser(String phone) throws Exception {
    TestServer.register(phone, "12345678");
    return signIn(phone, "12345678");
  }

  /** Signs in, then opens the main screen with its first replies in. */
  public static MainActivity signedInMain(String phone, String password) throws Exception {
    // Glide outlives a test: a picture load that an earlier test left unfinished would hold this one's load forever
    java.lang.reflect.Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
    tearDown.setAccessible(true);
    tearDown.invoke(null);
    signIn(phone, password);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    TestServer.await(() -> true);
    return main;
  }

  /** Builds the screen that the activity started last, as the system would, and lets its first requests come back. */
  public static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
    Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
    T activity = Robolectric.buildActivity(screen, intent).setup().get();
    TestServer.await(() -> true);
    return activity;
  }

  /** Takes the screens started so far off the app-wide list, so that the next one taken is the one a tap starts. */
  public static void drainStarted(Activity activity) {
    while (Shadows.shadowOf(activity).getNextStartedActivity() != null) {
      continue;
    }
  }

  /** Taps the shortcut with the name in the home tab's grid, once the home page's data has filled it. */
  public static void tapShortcut(MainActivity main, String name) throws Exception {
    AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.home_page_shortcut_gv);
    TestServer.await(() -> find(grid, name) != null);
    View cell = (View) find(grid, name).getParent();
    grid.performItemClick(cell, grid.indexOfChild(cell), grid.indexOfChild(cell));
    TestServer.await(() -> true);
  }

  public static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  /** The first visible view under the root whose text is the text, or null. */
  public static View find(View root, String text) {
    return find(root, text, true);
  }

  /** The row of the list (a RecyclerView's child) that holds the view. */
  public static View listRow(View view) {
    while (!(view.getParent() instanceof RecyclerView)) {
      view = (View) view.getParent();
    }
    return view;
  }

  /** The first visible view under the root whose text holds the part, or null. */
  public static View findContaining(View root, String part) {
    return find(root, part, false);
  }

  private static View find(View view, String text, boolean whole) {
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (view instanceof TextView) {
      String shown = ((TextView) view).getText().toString();
      if (whole ? shown.equals(text) : shown.contains(text)) {
        return view;
      }
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = find(((ViewGroup) view).getChildAt(i), text, whole);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  public static boolean shows(View root, String text) {
    return find(root, text) != null;
  }

  public static boolean shows(Activity activity, String text) {
    return shows(activity.getWindow().getDecorView(), text);
  }

  /** The texts of the visible text views under the view, in order, empty ones left out. */
  public static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    if (view.getVisibility() != View.VISIBLE) {
      return texts;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
    }
    return texts;
  }
}
