/*
 * Robolectric tests that drive the real start screens against a TestServer started once per class.
 * Screens are built with Robolectric or reached through the Screens helpers, and each step polls
 * with TestServer.await until the server's answer shows up as a toast, a finishing activity or a
 * started intent. Codes the server prints, such as SMS and captcha codes, are read through the
 * PrintedCodes rule, so the tests type the code a user would receive.
 */
package com.ixretix.cc;

import static com.ixretix.cc.Screens.drainStarted;
import static com.ixretix.cc.Screens.open;
import static com.ixretix.cc.Screens.shows;
import static com.ixretix.cc.Screens.signIn;
import static com.ixretix.cc.Screens.signedInMain;
import static com.ixretix.cc.Screens.tapShortcut;
import static com.ixretix.cc.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixretix.cc.activity.MainActivity;
import com.ixretix.cc.activity.RegisterActivity;
import com.ixretix.cc.activity.account.AuthJWActivity;
import com.ixretix.cc.activity.account.LoginActivity;
import com.ixretix.cc.bean.NoticeBO;
import com.ixretix.cc.util.TokenManager;
import com.ixretix.cc.util.UserPrefs;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The program's start: launcher, sign-up, login, JW verification, tabs, notice and update check. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @BeforeClass
  public static void server() throws Exception {
    TestServer.start();
  }

  /**
   * Collects the codes the server prints during a test, read back by phone number or by pattern.
   */
  @Rule
  public final TestServer.PrintedCodes printed = new TestServer.PrintedCodes();

  private final Application app = RuntimeEnvironment.getApplication();

  /** The text of the latest toast; the screens' own helper reuses one toast and sets its text again. */
  private static String lastToast() {
    return ShadowToast.getTextOfLatestToast();
  }

  private static String started(Activity activity) {
    // getNextStartedActivity removes the intent it returns, so each call sees the next one; the
    // awaits use peekNextStartedActivity so that the intent is left for this helper.
    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    return next == null ? null : next.getComponent().getClassName();
  }

  @Test
  public void newUserLandsOnTheLoginScreen() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Without signing in, the main screen starts the login screen.
    TestServer.await(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
    assertEquals(LoginActivity.class.getName(), started(main));
  }

  @Test
  public void registerWithTheSmsCodeThenLogIn() throws Exception {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.findViewById(R.id.register_button).performClick();
    RegisterActivity register = open(login, RegisterActivity.class);
    // The code button starts disabled and is enabled by typing a phone number.
    assertFalse(register.findViewById(R.id.get_verify_code).isEnabled());
    type(register, R.id.user_phone, "13900000001");
    register.findViewById(R.id.get_verify_code).performClick();
    TestServer.await(() -> printed.smsCode("13900000001") != null);
    type(register, R.id.user_password, "12345678");
    // Picks a code that must differ from the printed one, 111111 when the printed code is 000000
    // and 000000 otherwise, so the first attempt is refused.
    type(register, R.id.verify_code, "000000".equals(printed.smsCode("13900000001")) ? "111111" : "000000");
    register.findViewById(R.id.register_button).performClick();
    TestServer.await(() -> "验证码错误".equals(lastToast()));

    // A second attempt with the printed code must succeed and finish the screen with RESULT_OK.
    type(register, R.id.verify_code, printed.smsCode("13900000001"));
    register.findViewById(R.id.register_button).performClick();
    TestServer.await(register::isFinishing);
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(register).getResultCode());

    type(login, R.id.user_phone, "13900000001");
    type(login, R.id.user_password, "wrong");
    login.findViewById(R.id.login_button).performClick();
    TestServer.await(() -> "手机号或密码错误".equals(lastToast()));
    type(login, R.id.user_password, "12345678");
    login.findViewById(R.id.login_button).performClick();
    TestServer.await(login::isFinishing);
    assertEquals(MainActivity.class.getName(), started(login));
    // The token held in memory and the one stored in prefs must match and must not be null.
    assertEquals(TokenManager.getToken(), UserPrefs.getToken(app));
    assertNotNull(TokenManager.getToken());
  }

  @Test
  public void emptyPhoneIsCaughtByTheLoginScreen() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.findViewById(R.id.login_button).performClick();
    // The empty phone is caught before any request is made, so the toast is there at once, without
    // await, and no screen starts.
    assertEquals(app.getString(R.string.empty_phone_hint), lastToast());
    assertNull(started(login));
  }

  @Test
  public void jwVerificationWithTheCaptchaGoesOnToTheTabs() throws Exception {
    TestServer.register("13900000002", "12345678");
    signedInMain("13900000002", "12345678");
    AuthJWActivity jw = Robolectric.buildActivity(AuthJWActivity.class).setup().get();
    // The captcha the screen shows is the one of the jsession it holds (a retried request prints another).
    java.lang.reflect.Field jsession = AuthJWActivity.class.getDeclaredField("jsession");
    jsession.setAccessible(true);
    TestServer.await(() -> jsession.get(jw) != null);
    // The pattern names the held jsession, so the captcha typed is the one for this session and
    // not one printed for another.
    String captcha = "JW captcha for jsession " + jsession.get(jw) + ": (\\d+)";
    type(jw, R.id.student_num_edt, "201540700001");
    type(jw, R.id.student_password_edt, "123456");
    type(jw, R.id.verify_code_edt, printed.lastCode(captcha));
    jw.findViewById(R.id.startBtn).performClick();
    TestServer.await(jw::isFinishing);
    assertEquals(MainActivity.class.getName(), started(jw));
    assertTrue(UserPrefs.isQduAuthed(jw));
  }

  @Test
  public void freshmanPathGoesOnToTheTabs() throws Exception {
    signIn("13800000000", "123456");
    AuthJWActivity jw = Robolectric.buildActivity(AuthJWActivity.class).setup().get();
    jw.findViewById(R.id.freshman_btn).performClick();
    // The freshman button opens a dialog whose confirm button finishes the screen.
    TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
    ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_sure).performClick();
    TestServer.await(jw::isFinishing);
    assertEquals(MainActivity.class.getName(), started(jw));
  }

  @Test
  public void homeAndProfileShowServerDataAndToolboxRowsOpenTheirScreens() throws Exception {
    MainActivity main = signedInMain("13800000000", "123456");
    TestServer.await(() -> shows(main, "2026级新生报到指南"));
    TestServer.await(() -> ((ImageView) main.findViewById(R.id.cc_subject_image_view)).getDrawable() != null);
    // Screens started while the main screen loaded are cleared, so started() then sees only the
    // shortcut's.
    drainStarted(main);
    tapShortcut(main, "作息时间");
    assertEquals("com.ixretix.cc.activity.WebActivity", started(main));
    main.findViewById(R.id.tab_user).performClick();
    TestServer.await(() -> shows(main, "小青"));
    main.findViewById(R.id.tab_tools).performClick();
    TestServer.await(() -> true);
    // The tools tab's fragment is found by the tag "2", and its root view is the ListView.
    ListView tools = (ListView) main.getSupportFragmentManager().findFragmentByTag("2").getView();
    // The array index is the list row. Rows with an empty name, and row 0, which the loop skips,
    // are not checked; every other row must start the named activity under
    // com.ixretix.cc.activity.
    String[] screens = {"", "lesson.LessonWeekActivity", "classroom.EmptyRoomActivity", "", "CampusTelephoneActivity",
        "MustKnowActivity", "", "express.ExpressActivity"};
    for (int row = 1; row < screens.length; row++) {
      if (!screens[row].isEmpty()) {
        // getChildAt counts from the first visible row, so this relies on every checked row being
        // on screen.
        tools.performItemClick(tools.getChildAt(row), row, row);
        TestServer.await(() -> true);
        assertEquals("com.ixretix.cc.activity." + screens[row], started(main));
      }
    }
  }

  @Test
  public void aNoticeIsShownOncePerId() throws Exception {
    MainActivity main = signedInMain("13800000000", "123456");
    NoticeBO notice = com.alibaba.fastjson.JSON.parseObject("{\"id\":100,\"key\":\"web\"}", NoticeBO.class);
    // Dialogs already shown are counted first; showing the same notice id twice adds only one
    // dialog.
    int before = ShadowDialog.getShownDialogs().size();
    main.showNotice(notice);
    assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
    main.showNotice(notice);
    assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
  }

  @Test
  public void aNewerServerVersionIsOfferedAndTheSameIsNot() throws Exception {
    MainActivity main = signedInMain("13800000000", "123456");
    // The start-up update check gets time to answer; with the server's default version, no alert
    // may appear.
    Thread.sleep(500);
    TestServer.await(() -> true);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    // The property is cleared in finally so that later tests see the default version again.
    System.setProperty("cc.serverVersionCode", "2");
    try {
      main.checkUpdate();
      TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    } finally {
      System.clearProperty("cc.serverVersionCode");
    }
  }
}
