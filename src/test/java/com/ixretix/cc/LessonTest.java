/*
 * Robolectric tests that start the shared TestServer, sign a fresh user in through the login
 * screen, and then use the timetable, lesson detail, grade and empty-classroom screens as a user
 * would. Each JW login needs a captcha that the server prints. Before the action that asks for a
 * captcha, the test records how many codes have been printed so far (the mark), and afterwards it
 * reads the newest matching code printed after that mark. Server replies arrive asynchronously, so
 * every check waits in TestServer.await until the screen reaches the expected state. Within a
 * test, signUp must come before verifyJw or importLessons, and awaitJwDialog must come before
 * submitJw.
 */
package com.ixretix.cc;

import static com.ixretix.cc.Screens.open;
import static com.ixretix.cc.Screens.signInNewUser;
import static com.ixretix.cc.Screens.texts;
import static com.ixretix.cc.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.ixretix.cc.activity.account.AuthJWActivity;
import com.ixretix.cc.activity.classroom.EmptyRoomActivity;
import com.ixretix.cc.activity.classroom.EmptyRoomResultActivity;
import com.ixretix.cc.activity.grade.GradeQueryActivity;
import com.ixretix.cc.activity.lesson.LessonDetailActivity;
import com.ixretix.cc.activity.lesson.LessonUsersActivity;
import com.ixretix.cc.activity.lesson.LessonWeekActivity;
import com.ixretix.cc.green.DaoManager;
import com.ixretix.cc.ui.WheelView;
import com.ixretix.cc.util.UserPrefs;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Timetable import and semesters, lesson detail, grades and empty classrooms, driven through the screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LessonTest {

  /**
   * Starts the server before any test in this class runs, because every screen exercised here
   * talks to it.
   */
  @BeforeClass
  public static void server() throws Exception {
    TestServer.start();
  }

  /**
   * Collects the codes the server prints. Its size serves as a mark, and lastCode(mark, pattern)
   * reads only codes printed after that mark.
   */
  @Rule
  public final TestServer.PrintedCodes printed = new TestServer.PrintedCodes();

  /** Registers the phone with the SMS code the server printed and signs in on the login screen; returns the user id. */
  private long signUp(String phone) throws Exception {
    // The greenDAO session outlives a test's app; a new user's device holds no timetable.
    DaoManager.getExistingInstance().getDaoSession().clearAll();
    // Clearing the identity scopes as well drops entities still cached in memory, so lookups
    // cannot hand back rows that clearAll just deleted.
    DaoManager.getExistingInstance().getDaoSession().clearIdentityScopes();
    Activity login = signInNewUser(phone);
    // Takes the activity that the login screen started off the started-activities queue, so later
    // getNextStartedActivity and started() checks see only what the test itself triggers.
    Shadows.shadowOf(login).getNextStartedActivity();
    // This id is what the lesson-detail test compares against the user_id_tag extra that each
    // avatar click sends.
    return UserPrefs.getId(login);
  }

  private void verifyJw(String studentId, String password) throws Exception {
    // The mark is taken before the screen is built, because building it requests the captcha whose
    // code has to be read.
    int mark = printed.size();
    AuthJWActivity jw = Robolectric.buildActivity(AuthJWActivity.class).setup().get();
    // The captcha is shown once its reply is delivered; a retried request has printed its code by then.
    TestServer.await(() -> ((ImageView) jw.findViewById(R.id.verify_code_image)).getDrawable() != null);
    type(jw, R.id.student_num_edt, studentId);
    type(jw, R.id.student_password_edt, password);
    // The pattern's single group captures the digits printed after the jsession token. lastCode
    // uses the most recent match after the mark, so a retried captcha request wins over an earlier
    // one.
    type(jw, R.id.verify_code_edt, printed.lastCode(mark, "JW captcha for jsession \\w+: (\\d+)"));
    jw.findViewById(R.id.startBtn).performClick();
    // Waits until the screen finishes, which the test takes as the sign that the JW account was
    // accepted.
    TestServer.await(jw::isFinishing);
  }

  /** Waits for the JW dialog that the action opens and its captcha, and returns the dialog. */
  private Dialog awaitJwDialog(int mark) throws Exception {
    // The dialog counts as ready only when it is showing, has the captcha field and its captcha
    // image has loaded. Before that, the captcha code may not have been printed yet.
    TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && ShadowDialog.getLatestDialog().findViewById(R.id.verify_code_edt) != null
        && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.verify_code_image)).getDrawable() != null);
    return ShadowDialog.getLatestDialog();
  }

  /** Types the password and the captcha (and the student id where the dialog asks for it) and submits. */
  private void submitJw(Dialog dialog, int mark, String studentId, String password, boolean save) throws Exception {
    // Awaiting a condition that is already true lets work already queued run before the fields are
    // filled.
    TestServer.await(() -> true);
    // Passing null leaves the student-number field untouched, for dialogs that do not ask for it.
    if (studentId != null) {
      ((EditText) dialog.findViewById(R.id.student_num_et)).setText(studentId);
    }
    ((EditText) dialog.findViewById(R.id.student_password_edt)).setText(password);
    ((EditText) dialog.findViewById(R.id.verify_code_edt)).setText(printed.lastCode(mark, "JW captcha for jsession \\w+: (\\d+)"));
    ((android.widget.CheckBox) dialog.findViewById(R.id.save_password_checkbox)).setChecked(save);
    // After submit, the dialog may close or stay open with a toast. The first test relies on it
    // staying open after an empty password.
    dialog.findViewById(R.id.dlg_btn_sure).performClick();
  }

  /** Opens the timetable as a new device would and imports the term through the JW dialog it offers. */
  private LessonWeekActivity importLessons(String studentId, String password) throws Exception {
    // The mark comes first because building the week screen on a device with no timetable opens
    // the JW dialog and requests its captcha.
    int mark = printed.size();
    LessonWeekActivity week = Robolectric.buildActivity(LessonWeekActivity.class).setup().get();
    Dialog jw = awaitJwDialog(mark);
    // A new device holds no saved student id, so the field shows the empty-id hint instead of a
    // value.
    assertEquals(week.getString(R.string.empty_user_student_id_hint), ((EditText) jw.findViewById(R.id.student_num_et)).getHint());
    submitJw(jw, mark, studentId, password, true);
    // The test uses September 2026 as a month the imported term covers. Waiting for it to have
    // events confirms that the import reached the week view.
    TestServer.await(() -> !events(week, 2026, 9).isEmpty());
    return week;
  }

  /**
   * Calls the WeekView's month listener directly, the same call the view makes when it pages to a
   * month, so events can be checked without scrolling.
   */
  private static List<? extends WeekViewEvent> events(Activity week, int year, int month) {
    return ((WeekView) week.findViewById(R.id.week_lesson)).getMonthChangeListener().onMonthChange(year, month);
  }

  /** Draws the window to target/screens/lesson-NAME.png, to look at. */
  private static void draw(View root, String name) throws Exception {
    // Lets pending layout and image loads finish so the screenshot shows the settled screen.
    TestServer.await(() -> true);
    StartRunner.draw(root, "lesson-" + name);
  }

  /**
   * Peeks without consuming the intent, so a later open() can still start the activity it names.
   * Returns null when nothing has been started.
   */
  private static String started(Activity activity) {
    Intent next = Shadows.shadowOf(activity).peekNextStartedActivity();
    return next == null ? null : next.getComponent().getClassName();
  }

  @Test
  public void importWithTheTypedJwAccountShowsTheWeekAndAnotherSemesterCanBeChosen() throws Exception {
    signUp("13911000001");
    int mark = printed.size();
    LessonWeekActivity week = Robolectric.buildActivity(LessonWeekActivity.class).setup().get();
    Dialog jw = awaitJwDialog(mark);
    // An empty password must be refused locally with the password-hint toast while the dialog
    // stays open, so the same dialog and mark are reused below.
    submitJw(jw, mark, "201540700001", "", true);
    assertEquals(week.getString(R.string.empty_user_password_hint), ShadowToast.getTextOfLatestToast());
    assertTrue(jw.isShowing());
    draw(jw.getWindow().getDecorView(), "jw-dialog");
    submitJw(jw, mark, "201540700001", "123456", true);
    TestServer.await(() -> !events(week, 2026, 9).isEmpty());
    for (WeekViewEvent event : events(week, 2026, 9)) {
      // The timetable must place this course only on Monday or Wednesday in that month.
      if (event.getName().equals("数据结构")) {
        int day = event.getStartTime().get(Calendar.DAY_OF_WEEK);
        assertTrue(day == Calendar.MONDAY || day == Calendar.WEDNESDAY);
      }
    }
    draw(week.getWindow().getDecorView(), "week");

    // Tapping the title opens the week picker dialog. Its list fills asynchronously, hence the
    // wait before drawing.
    week.getTitleView().performClick();
    RecyclerView weeks = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_lesson_select);
    TestServer.await(() -> weeks.getChildCount() > 0);
    draw(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "weeks");
    ShadowDialog.getLatestDialog().dismiss();

    // The add menu item opens a dialog whose semester field opens a second list. The wait requires
    // exactly two semester rows.
    Shadows.shadowOf(week).clickMenuItem(R.id.action_add);
    TestServer.await(() -> true);
    ShadowDialog.getLatestDialog().findViewById(R.id.fl_semester).performClick();
    TestServer.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_lesson_select) != null
        && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_lesson_select)).getChildCount() == 2);
    RecyclerView semesters = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_lesson_select);
    draw(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "semesters");
    View spring = null;
    for (int i = 0; i < semesters.getChildCount(); i++) {
      if (texts(semesters.getChildAt(i)).contains("2025-2026学年第二学期")) {
        spring = semesters.getChildAt(i);
      }
    }
    // Choosing the spring term reloads the timetable. March 2026 must then have events, the first
    // being this course, and the title must read week 19.
    spring.performClick();
    TestServer.await(() -> !events(week, 2026, 3).isEmpty());
    assertEquals("高等数学", events(week, 2026, 3).get(0).getName());
    assertEquals(week.getString(R.string.week_format, 19), week.getTitle().toString());
    draw(week.getWindow().getDecorView(), "week-spring");
  }

  @Test
  public void aLessonsDetailListsItsClassmates() throws Exception {
    // The classmate imports a different JW account first. The second user's timetable must share
    // this course, so both users appear among its avatars.
    long classmate = signUp("13911000002");
    importLessons("201640700002", "654321");
    long me = signUp("13911000003");
    LessonWeekActivity week = importLessons("201540700001", "123456");
    WeekViewEvent english = null;
    for (WeekViewEvent event : events(week, 2026, 9)) {
      // Keeps the last event with the name, so the click below uses an event of this course.
      english = event.getName().equals("大学英语") ? event : english;
    }
    ((WeekView) week.findViewById(R.id.week_lesson)).getEventClickListener().onEventClick(english, new RectF());
    LessonDetailActivity detail = open(week, LessonDetailActivity.class);
    ViewGroup avatars = (ViewGroup) detail.findViewById(R.id.lly_lesson_users);
    TestServer.await(() -> avatars.getChildCount() > 0);
    assertTrue(texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("博文楼310", "3-4", "10:00-11:40")));
    draw(detail.getWindow().getDecorView(), "detail");
    Set<Long> shown = new HashSet<>();
    for (int i = 0; i < avatars.getChildCount(); i++) {
      avatars.getChildAt(i).findViewById(R.id.iv_user_avatar).performClick();
      // Each avatar click starts a profile screen. getNextStartedActivity consumes that intent, so
      // each pass reads the intent from its own click.
      shown.add(Shadows.shadowOf(detail).getNextStartedActivity().getLongExtra("user_id_tag", 0));
    }
    assertTrue(shown.contains(classmate));
    assertTrue(shown.contains(me));

    detail.findViewById(R.id.iv_lesson_users_all).performClick();
    LessonUsersActivity all = open(detail, LessonUsersActivity.class);
    RecyclerView users = (RecyclerView) all.findViewById(R.id.recyclerView);
    TestServer.await(() -> users.getAdapter() != null && users.getChildCount() >= 2);
    draw(all.getWindow().getDecorView(), "classmates");
  }

  @Test
  public void gradesImportAndShowForTheSignedInUserOnly() throws Exception {
    signUp("13911000004");
    // Binds a JW account to the user before the grade screen opens. That screen still shows its
    // not-imported view until grades are imported.
    verifyJw("201540700001", "123456");
    GradeQueryActivity grades = Robolectric.buildActivity(GradeQueryActivity.class).setup().get();
    TestServer.await(() -> grades.findViewById(R.id.grade_not_import).isShown());
    int mark = printed.size();
    grades.findViewById(R.id.import_grade_button).performClick();
    Dialog jw = awaitJwDialog(mark);
    // A wrong password must produce the server's error toast and leave the not-imported view
    // showing. A new mark is needed for the next dialog.
    submitJw(jw, mark, "201540700001", "wrong", false);
    TestServer.await(() -> "学号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(grades.findViewById(R.id.grade_not_import).isShown());

    mark = printed.size();
    grades.findViewById(R.id.import_grade_button).performClick();
    submitJw(awaitJwDialog(mark), mark, "201540700001", "123456", false);
    TestServer.await(() -> texts(grades.findViewById(R.id.recyclerView)).contains("高等数学"));
    // A course without a score must show this placeholder text instead of being left out.
    assertTrue(texts(grades.findViewById(R.id.recyclerView)).contains("无成绩"));
    assertFalse(grades.findViewById(R.id.grade_not_import).isShown());
    draw(grades.getWindow().getDecorView(), "grades");

    // A second user with another JW account must see only their own grades after refreshing, not
    // the first user's course.
    signUp("13911000005");
    verifyJw("201640700002", "654321");
    GradeQueryActivity other = Robolectric.buildActivity(GradeQueryActivity.class).setup().get();
    TestServer.await(() -> other.findViewById(R.id.grade_not_import).isShown());
    Shadows.shadowOf(other).clickMenuItem(R.id.action_refresh);
    TestServer.await(() -> texts(other.findViewById(R.id.recyclerView)).contains("现代汉语"));
    assertFalse(texts(other.findViewById(R.id.recyclerView)).contains("高等数学"));
  }

  /** Swipes a ScrollTextView up, to its next item. */
  private static void swipeUp(View view) {
    // Presses at y=300, moves to y=100 after 50 ms and lifts after 100 ms: a 200-pixel upward drag
    // at a fixed x.
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 100, 0));
  }

  /**
   * Tapping inquiry starts the result screen once the query finishes. The wait polls started(),
   * which peeks, so open() can still take that intent.
   */
  private static List<String> queryRooms(EmptyRoomActivity rooms, String name) throws Exception {
    rooms.findViewById(R.id.inquiry_btn).performClick();
    TestServer.await(() -> started(rooms) != null);
    EmptyRoomResultActivity result = open(rooms, EmptyRoomResultActivity.class);
    draw(result.getWindow().getDecorView(), name);
    return texts(result.findViewById(R.id.empty_room_list));
  }

  @Test
  public void classroomQueryReturnsOnlyRoomsFreeAtThatTime() throws Exception {
    signUp("13911000006");
    EmptyRoomActivity rooms = Robolectric.buildActivity(EmptyRoomActivity.class).setup().get();
    // Adds two common buildings, picking wheel index 0 and then 1 in the picker.
    for (int building = 0; building < 2; building++) {
      // The tap sits inside the condition, so it is repeated on each check until a picker with the
      // building wheel is showing.
      TestServer.await(() -> {
        rooms.findViewById(R.id.add_common_info).performClick();
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && ShadowDialog.getLatestDialog().findViewById(R.id.section_2) != null;
      });
      Dialog picker = ShadowDialog.getLatestDialog();
      ((WheelView) picker.findViewById(R.id.section_2)).setSeletion(building);
      TestServer.await(() -> true);
      picker.findViewById(R.id.dlg_btn_sure).performClick();
      TestServer.await(() -> true);
    }
    // Counts the swipes from today to the next Monday, one per day: on a Wednesday (4) it gives (2
    // - 4 + 7) % 7 = 5, and on a Monday it gives 0.
    for (int day = (Calendar.MONDAY - Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 7) % 7; day > 0; day--) {
      swipeUp(rooms.findViewById(R.id.date));
    }
    draw(rooms.getWindow().getDecorView(), "query");
    List<String> morning = queryRooms(rooms, "rooms-morning");
    assertTrue(morning.containsAll(java.util.Arrays.asList("203教室", "204教室", "310教室")));
    assertFalse(morning.contains("101教室"));
    assertFalse(morning.contains("201教室"));

    // Moves the time wheel one item on, for the second query, whose free rooms must differ from
    // the first.
    swipeUp(rooms.findViewById(R.id.time));
    List<String> afternoon = queryRooms(rooms, "rooms-afternoon");
    assertTrue(afternoon.contains("101教室"));
    assertTrue(afternoon.contains("201教室"));
    assertFalse(afternoon.contains("402教室"));
  }
}
