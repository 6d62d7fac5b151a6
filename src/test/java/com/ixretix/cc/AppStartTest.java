package com.ixretix.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixretix.cc.activity.MainActivity;
import com.ixretix.cc.activity.RegisterActivity;
import com.ixretix.cc.activity.account.AuthJWActivity;
import com.ixretix.cc.activity.account.LoginActivity;
import com.ixretix.cc.bean.NoticeBO;
import com.ixretix.cc.util.TokenManager;
import com.ixretix.cc.util.UserPrefs;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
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

  private final Application app = RuntimeEnvironment.getApplication();
  private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
  private PrintStream out;

  @Before
  public void readServerOutput() {
    out = System.out;
    System.setOut(new PrintStream(new OutputStream() {
      @Override
      public void write(int b) {
        printed.write(b);
        out.write(b);
      }
    }, true));
  }

  @After
  public void restoreOutput() {
    System.setOut(out);
  }

  /** The code that the stand-in server printed last for the pattern, as a person reads it off. */
  private String printedCode(String pattern) {
    Matcher matcher = Pattern.compile(pattern).matcher(printed.toString());
    String last = null;
    while (matcher.find()) {
      last = matcher.group(1);
    }
    return last;
  }

  /** The text of the latest toast; the screens' own helper reuses one toast and sets its text again. */
  private static String lastToast() {
    return ShadowToast.getTextOfLatestToast();
  }

  private static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  private static String started(Activity activity) {
    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    return next == null ? null : next.getComponent().getClassName();
  }

  private MainActivity signedInMain() throws Exception {
    return signedInMain("13800000000", "123456");
  }

  private static void signIn(String phone, String password) throws Exception {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    type(login, R.id.user_phone, phone);
    type(login, R.id.user_password, password);
    login.findViewById(R.id.login_button).performClick();
    TestServer.await(login::isFinishing);
  }

  private MainActivity signedInMain(String phone, String password) throws Exception {
    signIn(phone, password);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    TestServer.await(() -> true);
    return main;
  }

  @Test
  public void newUserLandsOnTheLoginScreen() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    TestServer.await(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
    assertEquals(LoginActivity.class.getName(), started(main));
  }

  @Test
  public void registerWithTheSmsCodeThenLogIn() throws Exception {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.findViewById(R.id.register_button).performClick();
    Intent registerIntent = Shadows.shadowOf(login).getNextStartedActivity();
    RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, registerIntent).setup().get();
    type(register, R.id.user_phone, "13900000001");
    register.findViewById(R.id.get_verify_code).performClick();
    TestServer.await(() -> printedCode("SMS code for 13900000001: (\\d+)") != null);
    type(register, R.id.user_password, "12345678");
    type(register, R.id.verify_code, "000000".equals(printedCode("SMS code for 13900000001: (\\d+)")) ? "111111" : "000000");
    register.findViewById(R.id.register_button).performClick();
    TestServer.await(() -> "验证码错误".equals(lastToast()));

    type(register, R.id.verify_code, printedCode("SMS code for 13900000001: (\\d+)"));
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
    assertEquals(TokenManager.getToken(), UserPrefs.getToken(app));
    assertNotNull(TokenManager.getToken());
  }

  @Test
  public void emptyPhoneIsCaughtByTheLoginScreen() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.findViewById(R.id.login_button).performClick();
    assertEquals(app.getString(R.string.empty_phone_hint), lastToast());
    assertNull(started(login));
  }

  @Test
  public void jwVerificationWithTheCaptchaGoesOnToTheTabs() throws Exception {
    TestServer.post("api/sms/auth_sms/", "phone_number=13900000002");
    TestServer.post("api/account/user/", "phone_number=13900000002&password=12345678&auth_code="
        + printedCode("SMS code for 13900000002: (\\d+)"));
    signedInMain("13900000002", "12345678");
    AuthJWActivity jw = Robolectric.buildActivity(AuthJWActivity.class).setup().get();
    // The captcha the screen shows is the one of the jsession it holds (a retried request prints another).
    java.lang.reflect.Field jsession = AuthJWActivity.class.getDeclaredField("jsession");
    jsession.setAccessible(true);
    TestServer.await(() -> jsession.get(jw) != null);
    String captcha = "JW captcha for jsession " + jsession.get(jw) + ": (\\d+)";
    type(jw, R.id.student_num_edt, "201540700001");
    type(jw, R.id.student_password_edt, "123456");
    type(jw, R.id.verify_code_edt, printedCode(captcha));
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
    TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
    ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_sure).performClick();
    TestServer.await(jw::isFinishing);
    assertEquals(MainActivity.class.getName(), started(jw));
  }

  @Test
  public void homeAndProfileShowServerDataAndToolboxRowsOpenTheirScreens() throws Exception {
    MainActivity main = signedInMain();
    TestServer.await(() -> hasText(main.getWindow().getDecorView(), "2026级新生报到指南"));
    main.findViewById(R.id.tab_user).performClick();
    TestServer.await(() -> hasText(main.getWindow().getDecorView(), "小青"));
    main.findViewById(R.id.tab_tools).performClick();
    TestServer.await(() -> true);
    ListView tools = (ListView) main.getSupportFragmentManager().findFragmentByTag("2").getView();
    String[] screens = {"", "lesson.LessonWeekActivity", "classroom.EmptyRoomActivity", "", "CampusTelephoneActivity",
        "MustKnowActivity", "", "express.ExpressActivity"};
    for (int row = 1; row < screens.length; row++) {
      if (!screens[row].isEmpty()) {
        tools.performItemClick(tools.getChildAt(row), row, row);
        TestServer.await(() -> true);
        assertEquals("com.ixretix.cc.activity." + screens[row], started(main));
      }
    }
  }

  private static boolean hasText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return true;
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  @Test
  public void aNoticeIsShownOncePerId() throws Exception {
    MainActivity main = signedInMain();
    NoticeBO notice = com.alibaba.fastjson.JSON.parseObject("{\"id\":100,\"key\":\"web\"}", NoticeBO.class);
    int before = ShadowDialog.getShownDialogs().size();
    main.showNotice(notice);
    assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
    main.showNotice(notice);
    assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
  }

  @Test
  public void aNewerServerVersionIsOfferedAndTheSameIsNot() throws Exception {
    MainActivity main = signedInMain();
    Thread.sleep(500);
    TestServer.await(() -> true);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    System.setProperty("cc.serverVersionCode", "2");
    try {
      main.checkUpdate();
      TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    } finally {
      System.clearProperty("cc.serverVersionCode");
    }
  }
}
