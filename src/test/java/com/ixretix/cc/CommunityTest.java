/*
 * Drives the community subject screen, the topic compose and detail screens, the club action
 * compose, detail and profile screens and the registration audit screen under Robolectric, against
 * a TestServer started once per class. Each flow builds one activity with its controller, clicks
 * its views, reads the next started intent from the shadow, stops the earlier controller and
 * builds the next activity from that intent. On the way back, back() restarts the earlier
 * controller and hands it the finished screen's result code and intent before resuming it.
 * Network-backed checks wait through TestServer.await on a condition about visible text or state.
 * Helpers walk the view tree to find list rows, tappable views and visible pictures, and show()
 * renders each screen to an image.
 */
package com.ixretix.cc;

import static com.ixretix.cc.Screens.drainStarted;
import static com.ixretix.cc.Screens.open;
import static com.ixretix.cc.Screens.signIn;
import static com.ixretix.cc.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.MainActivity;
import com.ixretix.cc.activity.community.CommunityActivity;
import com.ixretix.cc.activity.community.CommunityAddActivity;
import com.ixretix.cc.activity.community.CommunityDetailActivity;
import com.ixretix.cc.activity.imagepicker.GalleryActivity;
import com.ixretix.cc.adapter.SendImgGridViewAdapter;
import com.ixretix.cc.bean.ClubActionBO;
import com.ixretix.cc.bean.LocalImage;
import com.ixretix.cc.bean.ShortcutBO;
import com.ixretix.cc.activity.club.ActionRegistrationAuditActivity;
import com.ixretix.cc.activity.club.ActionRegistrationListActivity;
import com.ixretix.cc.activity.club.ClubActionAddActivity;
import com.ixretix.cc.activity.club.ClubActionDetailActivity;
import com.ixretix.cc.activity.club.ClubActionFragment;
import com.ixretix.cc.activity.club.ClubInfoDetailActivity;
import com.ixretix.cc.activity.user.MyReleaseActivity;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.TokenManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Community topics of a subject and club actions, driven through their screens by two users. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityTest {

  @BeforeClass
  public static void server() throws Exception {
    // Runs once before any test in the class, so every test shares one server.
    TestServer.start();
  }

  /** The subject screen, opened as the home page's banner entry for it (seed: subject 1) opens it. */
  private static ActivityController<CommunityActivity> subjectScreen(String shownText) throws Exception {
    // Pending started activities are drained first, so the intent read after handleShortcutBean is
    // the one the shortcut started.
    ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = home.get();
    drainStarted(main);
    Global.handleShortcutBean(JSON.parseObject("{\"key\":\"subject\",\"name\":\"新生问答\",\"object_id\":1}", ShortcutBO.class), main);
    Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
    // The home screen is paused and stopped as Android would when another screen comes on top of
    // it.
    home.pause().stop();
    ActivityController<CommunityActivity> controller = Robolectric.buildActivity(CommunityActivity.class, intent).setup();
    // The subject list fills only after its request returns, so the screen is not handed back
    // until the expected text is visible.
    TestServer.await(() -> texts(controller.get().getWindow().getDecorView()).contains(shownText));
    settle();
    return controller;
  }

  /** Picks two pictures from the gallery into a compose screen's grid, as the grid's add cell leads there. */
  private static void attachTwoPictures(Activity compose) throws Exception {
    GridView grid = (GridView) compose.findViewById(R.id.image_grid);
    // Clicking position 0 of the grid opens a choice dialog, and item 1 of that dialog's list
    // leads to the gallery, as the next assertion checks.
    grid.performItemClick(null, 0, 0);
    ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_normal_list);
    choices.performItemClick(null, 1, 1);
    Intent gallery = Shadows.shadowOf(compose).getNextStartedActivity();
    assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
    ArrayList<LocalImage> picked = new ArrayList<>();
    // Writes two 40x30 PNG files, the first red and the second blue. Each LocalImage gets its
    // index as a string for its first argument and the file path for the other two.
    for (int i = 0; i < 2; i++) {
      File file = File.createTempFile("picture", ".png");
      Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
      bitmap.eraseColor(i == 0 ? Color.RED : Color.BLUE);
      try (OutputStream out = new FileOutputStream(file)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      picked.add(new LocalImage(String.valueOf(i), file.getPath(), file.getPath()));
    }
    // The compose screen gets the list back under "image_data" with RESULT_OK, the same reply a
    // gallery pick would give.
    Shadows.shadowOf(compose).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("image_data", picked));
    // The grid loads the pictures asynchronously, so this waits until its adapter counts both.
    TestServer.await(() -> ((SendImgGridViewAdapter) grid.getAdapter()).getImageCount() == 2);
  }

  /** Sends a compose screen from its toolbar, and goes back to the screen that started it with its result. */
  private static void send(Activity compose, ActivityController<? extends Activity> host, Intent started) throws Exception {
    Shadows.shadowOf(compose).clickMenuItem(R.id.action_send);
    // The compose screen is handed back only once it is finishing, so its result code and intent
    // are already set.
    TestServer.await(compose::isFinishing);
    back(compose, host, started);
  }

  /** Goes back from a finished screen to the one that started it, which gets its result before it resumes. */
  private static void back(Activity finished, ActivityController<? extends Activity> host, Intent started) throws Exception {
    // restart() and start() take the stopped controller through onRestart and onStart. The result
    // is delivered after that and before resume(), the same order Android uses for
    // onActivityResult.
    host.restart().start();
    Shadows.shadowOf(host.get()).receiveResult(started, Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent());
    host.resume();
    settle();
  }

  /** The row of a list on the screen whose texts hold the text. */
  private static View row(Activity screen, String text) throws Exception {
    // List rows come from a network reply, so this waits until a matching row exists and then
    // searches again to return it.
    TestServer.await(() -> rowOf(screen.getWindow().getDecorView(), text) != null);
    return rowOf(screen.getWindow().getDecorView(), text);
  }

  /**
   * Searches depth-first in child order. A view counts as a row only when its direct parent is a
   * RecyclerView and its texts hold the text, so the first matching row wins and null means none
   * matched.
   */
  private static View rowOf(View view, String text) {
    if (view.getParent() instanceof RecyclerView && texts(view).contains(text)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = rowOf(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Taps the innermost tappable view that shows the text. */
  private static boolean tap(View view, String text) {
    // Children are tried before the view itself, so a parent with a listener is clicked only when
    // none of its descendants handled the tap. The result is true once some performClick has run a
    // listener.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (tap(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return view.hasOnClickListeners() && texts(view).contains(text) && view.performClick();
  }

  /**
   * Counts the view itself and every descendant that is a VISIBLE ImageView. Only each view's own
   * visibility is checked, so a visible ImageView inside a GONE parent still counts.
   */
  private static int pictures(View view) {
    int count = view instanceof ImageView && view.getVisibility() == View.VISIBLE ? 1 : 0;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        count += pictures(((ViewGroup) view).getChildAt(i));
      }
    }
    return count;
  }

  @Test
  public void topicWithTwoPicturesIsSeenVotedOnAndCommentedOnByAnotherUser() throws Exception {
    // The first user writes the topic, and a second user signs in later to see it.
    signIn("13800000002", "123456");
    ActivityController<CommunityActivity> subject = subjectScreen("报到那天宿舍楼下能买到被褥吗？");
    CommunityActivity screen = subject.get();
    show(screen, "subject");
    // The already-present topic must appear exactly once, so a list that shows an item twice fails
    // here.
    assertEquals(1, texts(screen.getWindow().getDecorView()).stream().filter("报到那天宿舍楼下能买到被褥吗？"::equals).count());
    // Another topic in the list shows the anonymous author label instead of a name.
    assertTrue(texts(row(screen, "新生可以带电脑吗？宿舍有网吗？")).contains("匿名用户"));
    screen.findViewById(R.id.fab_found_add).performClick();
    Intent started = Shadows.shadowOf(screen).getNextStartedActivity();
    subject.pause().stop();
    CommunityAddActivity add = Robolectric.buildActivity(CommunityAddActivity.class, started).setup().get();
    // Opened from the subject screen, the compose screen shows the anonymous box. Built without an
    // intent it stays GONE, as the last test checks.
    assertEquals(View.VISIBLE, add.findViewById(R.id.anonymous_check).getVisibility());
    ((EditText) add.findViewById(R.id.descriptionEdt)).setText("宿舍能用电热毯吗？附两张宿舍照片");
    attachTwoPictures(add);
    show(add, "add");
    send(add, subject, started);
    // Waits for the new topic to be listed on the subject screen after sending.
    row(screen, "宿舍能用电热毯吗？附两张宿舍照片");
    subject.pause().stop();

    signIn("13800000000", "123456");
    ActivityController<CommunityActivity> otherSubject = subjectScreen("宿舍能用电热毯吗？附两张宿舍照片");
    CommunityActivity other = otherSubject.get();
    View topic = row(other, "宿舍能用电热毯吗？附两张宿舍照片");
    // The list row for the new topic shows both attached pictures.
    assertEquals(2, pictures(topic.findViewById(R.id.cc_message_imgv_multi)));
    show(other, "subject-other");
    topic.performClick();
    Intent detailIntent = Shadows.shadowOf(other).getNextStartedActivity();
    otherSubject.pause().stop();
    CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class, detailIntent).setup().get();
    TestServer.await(() -> texts(detail.getWindow().getDecorView()).contains("宿舍能用电热毯吗？附两张宿舍照片"));
    assertEquals(2, pictures(detail.findViewById(R.id.cc_message_imgv_multi)));
    // The follow tap counts as a vote, and the count text must read "1" after the server replies.
    detail.findViewById(R.id.control_bar_follow).performClick();
    TestServer.await(() -> "1".contentEquals(((TextView) detail.findViewById(R.id.txv_follow)).getText()));
    ((EditText) detail.findViewById(R.id.enter_edittext)).setText("可以，但要用安全的那种");
    detail.findViewById(R.id.enter_send).performClick();
    // The comment counts as sent only once its text is visible on the detail screen.
    TestServer.await(() -> texts(detail.getWindow().getDecorView()).contains("可以，但要用安全的那种"));
    show(detail, "detail");
  }

  @Test
  public void deletingOnesOwnTopicRemovesItFromTheServer() throws Exception {
    signIn("13800000002", "123456");
    // The topic is created straight on the server with the signed-in user's token. Its content is
    // URL-encoded as UTF-8 so the Chinese text survives the form body.
    TestServer.post("api/cc_community/topics/", "subject=1&content=" + java.net.URLEncoder.encode("食堂几点关门？", "UTF-8"), TokenManager.getToken());
    ActivityController<CommunityActivity> subject = subjectScreen("食堂几点关门？");
    CommunityActivity screen = subject.get();
    row(screen, "食堂几点关门？").performClick();
    Intent detailIntent = Shadows.shadowOf(screen).getNextStartedActivity();
    subject.pause().stop();
    CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class, detailIntent).setup().get();
    TestServer.await(() -> texts(detail.getWindow().getDecorView()).contains("食堂几点关门？"));
    // The menu opens a popup window, and the delete entry is found by its text inside that popup's
    // content view.
    Shadows.shadowOf(detail).clickMenuItem(R.id.action_menu);
    tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "删除");
    TestServer.await(detail::isFinishing);
    back(detail, subject, detailIntent);
    // After returning, the subject screen no longer lists the deleted topic.
    assertTrue(!texts(screen.getWindow().getDecorView()).contains("食堂几点关门？"));
    // A newly built subject screen is awaited on its title text and must not list the topic
    // either, so the deletion is checked against what the server returns.
    CommunityActivity reopened = subjectScreen("新生入学问答").get();
    assertTrue(!texts(reopened.getWindow().getDecorView()).contains("食堂几点关门？"));
  }

  @Test
  public void clubActionPostedByTheClubAdministratorShowsInTheClubsProfileWithItsPictures() throws Exception {
    signIn("13800000000", "123456");
    ActivityController<MyReleaseActivity> releaseScreen = Robolectric.buildActivity(MyReleaseActivity.class).setup();
    MyReleaseActivity release = releaseScreen.get();
    ((ViewPager) release.findViewById(R.id.vpPager)).setCurrentItem(2, false);
    row(release, "街舞社招新");
    settle();
    assertEquals(1, texts(release.getWindow().getDecorView()).stream().filter("街舞社招新"::equals).count());
    // Clears earlier started activities so that the intent read after onComplete is the club
    // action compose screen.
    drainStarted(release);
    // Calls onComplete on each ClubActionFragment page. The intent it starts is built into
    // ClubActionAddActivity right after.
    for (Fragment page : release.getSupportFragmentManager().getFragments()) {
      if (page instanceof ClubActionFragment) {
        ((ClubActionFragment) page).onComplete();
      }
    }
    Intent started = Shadows.shadowOf(release).getNextStartedActivity();
    releaseScreen.pause().stop();
    ClubActionAddActivity add = Robolectric.buildActivity(ClubActionAddActivity.class, started).setup().get();
    ((EditText) add.findViewById(R.id.title_edt)).setText("街舞快闪");
    ((EditText) add.findViewById(R.id.time_edt)).setText("2026-12-30 18:00");
    ((EditText) add.findViewById(R.id.location_edt)).setText("五四广场");
    ((EditText) add.findViewById(R.id.descriptionEdt)).setText("跨年前的街舞快闪，欢迎围观");
    attachTwoPictures(add);
    show(add, "club-action-add");
    send(add, releaseScreen, started);
    View action = row(release, "街舞快闪");
    assertEquals(2, pictures(action.findViewById(R.id.cc_message_imgv_multi)));
    show(release, "my-release-club");
    // Drained again so that the intent read after the row click is the detail screen's.
    drainStarted(release);
    action.performClick();
    Intent detailIntent = Shadows.shadowOf(release).getNextStartedActivity();
    releaseScreen.pause().stop();
    ClubActionDetailActivity detail = Robolectric.buildActivity(ClubActionDetailActivity.class, detailIntent).setup().get();
    TestServer.await(() -> texts(detail.getWindow().getDecorView()).contains("跨年前的街舞快闪，欢迎围观"));
    detail.findViewById(R.id.control_bar_follow).performClick();
    settle();
    // The action's id is read from the parcelable extra "club_action_detail" in the detail intent,
    // and the server is asked for its vote count.
    long id = ((ClubActionBO) detailIntent.getParcelableExtra("club_action_detail")).getId();
    assertEquals(1, JSON.parseObject(TestServer.get("api/club/action/" + id + "/")).getIntValue("vote_count"));
    show(detail, "club-action-detail");
    // onBackPressed finishes the detail screen, and back() then returns its result to the release
    // screen.
    detail.onBackPressed();
    back(detail, releaseScreen, detailIntent);

    // The row is looked up again after returning rather than reusing the view found before the
    // detail screen opened.
    action = row(release, "街舞快闪");
    action.findViewById(R.id.cc_message_imgv_avatar).performClick();
    ClubInfoDetailActivity profile = open(release, ClubInfoDetailActivity.class);
    TestServer.await(() -> texts(profile.getWindow().getDecorView()).contains("街舞快闪"));
    View latest = profile.findViewById(R.id.club_info_vpPager);
    // In the club profile pager, the innermost view holding the action's title and a picture table
    // shows both pictures.
    assertEquals(2, pictures(rowWith(latest, "街舞快闪").findViewById(R.id.cc_message_imgv_multi)));
    ((ViewPager) latest).setCurrentItem(1, false);
    settle();
    show(profile, "club-profile");
  }

  @Test
  public void anApplicationShowsInTheRegistrationListAndItsStatusChanges() throws Exception {
    signIn("13800000000", "123456");
    // The action id is passed as a long under "action_id_tag", and the same intent is reused at
    // the end to build a second list screen.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActionRegistrationListActivity.class).putExtra("action_id_tag", 1L);
    ActivityController<ActionRegistrationListActivity> listScreen = Robolectric.buildActivity(ActionRegistrationListActivity.class, intent).setup();
    ActionRegistrationListActivity list = listScreen.get();
    View application = row(list, "阿毛");
    // An application that has not been read yet shows the unread tip.
    assertEquals(View.VISIBLE, application.findViewById(R.id.is_unread_tip).getVisibility());
    show(list, "registrations");
    // Drained so that the intent read after the row click is the audit screen's.
    drainStarted(list);
    application.performClick();
    Intent auditIntent = Shadows.shadowOf(list).getNextStartedActivity();
    listScreen.pause().stop();
    ActionRegistrationAuditActivity audit = Robolectric.buildActivity(ActionRegistrationAuditActivity.class, auditIntent).setup().get();
    assertTrue(texts(audit.getWindow().getDecorView()).contains("零基础，想学breaking，每周都能来训练。"));
    // while the action is moved out of the organizer's club the submit is refused, and the button stays for a retry
    TestServer.call(TokenManager.getToken(), "PUT", "api/club/action/1/", "club=2");
    audit.findViewById(R.id.registration_pass).performClick();
    ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_normal_list)).performItemClick(null, 0, 0);
    TestServer.await(() -> "没有权限".equals(ShadowToast.getTextOfLatestToast()));
    // After the refusal the pass button stays enabled, so the same submit can be tried again.
    assertTrue(audit.findViewById(R.id.registration_pass).isEnabled());
    // Puts the action back in club 1 so that the second submit is accepted.
    TestServer.call(TokenManager.getToken(), "PUT", "api/club/action/1/", "club=1");
    audit.findViewById(R.id.registration_pass).performClick();
    ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_normal_list)).performItemClick(null, 0, 0);
    TestServer.await(() -> RuntimeEnvironment.getApplication().getString(R.string.submit_successful).equals(ShadowToast.getTextOfLatestToast()));
    // After a successful submit the pass button is disabled.
    assertFalse(audit.findViewById(R.id.registration_pass).isEnabled());
    show(audit, "audit");
    audit.onBackPressed();
    back(audit, listScreen, auditIntent);
    // After the audit the unread tip is INVISIBLE rather than GONE.
    assertEquals(View.INVISIBLE, row(list, "阿毛").findViewById(R.id.is_unread_tip).getVisibility());

    ActionRegistrationListActivity reopened = Robolectric.buildActivity(ActionRegistrationListActivity.class, intent).setup().get();
    // A newly built list screen also shows the tip INVISIBLE, so the read state outlives the first
    // screen instance.
    assertEquals(View.INVISIBLE, row(reopened, "阿毛").findViewById(R.id.is_unread_tip).getVisibility());
  }

  /** The innermost view holding the text together with a picture table. */
  private static View rowWith(View view, String text) {
    // Children are searched before the view itself, so the innermost match is returned.
    // findViewById also matches the view itself, so a view that is the picture table can qualify.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = rowWith(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return texts(view).contains(text) && view.findViewById(R.id.cc_message_imgv_multi) != null ? view : null;
  }

  @Test
  public void anonymousBoxShowsOnlyWhereTheStarterAllowsIt() {
    // Built with no starting intent, the compose screen hides the anonymous box.
    CommunityAddActivity add = Robolectric.buildActivity(CommunityAddActivity.class).setup().get();
    assertEquals(View.GONE, add.findViewById(R.id.anonymous_check).getVisibility());
  }

  static void settle() throws Exception {
    // Calls TestServer.await ten times with a condition that already holds, so whatever each call
    // processes before checking gets ten rounds.
    for (int i = 0; i < 10; i++) {
      TestServer.await(() -> true);
    }
  }

  /** Draws the screen to target/screens/community-NAME.png. */
  static void show(Activity activity, String name) throws Exception {
    // Every file name gets the "community-" prefix, so callers pass only the screen's own name.
    StartRunner.draw(activity.getWindow().getDecorView(), "community-" + name);
  }
}
