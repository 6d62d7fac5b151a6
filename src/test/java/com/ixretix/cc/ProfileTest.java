/*
 * Robolectric tests that drive the profile side of the app (profile editing, own lists, ignoring
 * another user, points, settings, password and phone change, notifications and chat) against the
 * TestServer started once for the class. Each test signs in, often as a newly registered phone,
 * and builds MainActivity. It then follows each started intent with Screens.open, which builds the
 * screen that was started last and waits for its first replies. Because Robolectric hands no
 * results back, the tests forward them with receiveResult. Server state is shared across tests, so
 * each test registers its own phone number, and the seeded account 13800000000 with password
 * 123456 appears as 小青.
 */
package com.ixretix.cc;

import static com.ixretix.cc.Screens.drainStarted;
import static com.ixretix.cc.Screens.find;
import static com.ixretix.cc.Screens.loginScreen;
import static com.ixretix.cc.Screens.open;
import static com.ixretix.cc.Screens.shows;
import static com.ixretix.cc.Screens.signIn;
import static com.ixretix.cc.Screens.signInNewUser;
import static com.ixretix.cc.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixretix.cc.activity.ArticleActivity;
import com.ixretix.cc.activity.ChatMessageActivity;
import com.ixretix.cc.activity.CommentActivity;
import com.ixretix.cc.activity.IgnoreListActivity;
import com.ixretix.cc.activity.MainActivity;
import com.ixretix.cc.activity.SettingActivity;
import com.ixretix.cc.activity.account.ChangePasswordActivity;
import com.ixretix.cc.activity.account.LoginActivity;
import com.ixretix.cc.activity.account.PushSettingActivity;
import com.ixretix.cc.activity.community.CommunityActivity;
import com.ixretix.cc.activity.integral.IntegralDetailActivity;
import com.ixretix.cc.activity.marketing.MarketActivity;
import com.ixretix.cc.activity.marketing.MarketDetailActivity;
import com.ixretix.cc.activity.news.MessageActivity;
import com.ixretix.cc.activity.news.NewsActivity;
import com.ixretix.cc.activity.search.SearchActivity;
import com.ixretix.cc.activity.user.BasicInfoActivity;
import com.ixretix.cc.activity.user.MyAttentionActivity;
import com.ixretix.cc.activity.user.MyCollectionActivity;
import com.ixretix.cc.activity.user.MyReleaseActivity;
import com.ixretix.cc.activity.user.OthersInfoActivity;
import com.ixretix.cc.activity.user.PublicTextActivity;
import com.ixretix.cc.activity.user.UserListInfoActivity;
import com.ixretix.cc.bean.NewsUnreadBO;
import com.ixretix.cc.bean.ShortcutBO;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.TokenManager;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.util.volley.RequestManager;

import java.net.URLEncoder;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Profile, account, notifications and chat, each driven through the screens from the profile tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileTest {

  /**
   * Runs once before any test of the class, so every test talks to the same server and sees what
   * earlier tests stored there.
   */
  @BeforeClass
  public static void server() throws Exception {
    TestServer.start();
  }

  /**
   * Records the SMS codes the server issues; smsCode(phone) stays null until a code for that phone
   * has been recorded, and reset clears what was seen before.
   */
  @Rule
  public final TestServer.PrintedCodes printed = new TestServer.PrintedCodes();

  /** A new user, signed in from the login screen, on the profile tab. */
  private MainActivity profileOfNewUser(String phone) throws Exception {
    // signInNewUser waits until the login screen finishes, so the token is stored before
    // MainActivity is built and sends its first requests.
    signInNewUser(phone);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.tab_user).performClick();
    // Waits for the new account's text CC新人 to show, which proves the profile reply has reached
    // the tab.
    TestServer.await(() -> shows(main, "CC新人"));
    return main;
  }

  /** Runs the main looper until Volley holds no request (its filter sees each one and cancels none). */
  private static void settle() throws Exception {
    // The predicate post-increments and compares the old count with zero, which is never below
    // zero, so it returns false for every queued request. It therefore only counts. For example,
    // two pending requests leave pending at 2, and await keeps looping until a pass counts 0.
    TestServer.await(() -> {
      int[] pending = {0};
      RequestManager.getInstance().getRequestQueue().cancelAll(request -> pending[0]++ < 0);
      return pending[0] == 0;
    });
  }

  /** Taps the view showing the text, or its nearest clickable parent. */
  private static void tap(View root, String text) throws Exception {
    // find matches the whole text of a visible TextView only. If nothing matches it returns null,
    // and the loop below fails the test with an exception.
    View view = find(root, text);
    // Labels are often plain TextViews inside a clickable row, so the walk climbs until it reaches
    // the view that owns the click listener.
    while (!view.isClickable()) {
      view = (View) view.getParent();
    }
    view.performClick();
    // Uses an await whose condition already holds, as Screens.open does after building a screen,
    // to let what the click posted run before the caller reads the screen.
    TestServer.await(() -> true);
  }

  private static View popup() {
    // Takes the latest popup window app-wide, which is the one a menu item such as action_no_see
    // or refresh has just opened.
    return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
  }

  /** The latest shown dialog that holds the view: a dialog of another screen may have opened after it. */
  private static View inDialog(int id) {
    java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
    // Walks from the newest dialog backwards and skips dismissed ones. A confirm dialog stays
    // found even when a newer dialog from another screen lacks the view.
    for (int i = shown.size() - 1; i >= 0; i--) {
      if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
        return shown.get(i).findViewById(id);
      }
    }
    throw new AssertionError("no dialog shows " + id);
  }

  private static void tapDialogButton(int id) throws Exception {
    inDialog(id).performClick();
    TestServer.await(() -> true);
  }

  private static void chooseFromListDialog(int position) throws Exception {
    ListView list = (ListView) inDialog(R.id.dlg_normal_list);
    // Passes the position as both position and id. getChildAt(position) matches the item only
    // while the list shows its rows from the first one.
    list.performItemClick(list.getChildAt(position), position, position);
    TestServer.await(() -> true);
  }

  @Test
  public void editNicknameHobbyAndGender() throws Exception {
    MainActivity main = profileOfNewUser("13700080009");
    // The number passed to StartRunner.show differs at each call in the document.
    StartRunner.show(main, 901);

    main.findViewById(R.id.nickname).performClick();
    // Peeks rather than takes, so open below can still take the intent. The intent is kept so the
    // result can be handed back to main as a startActivityForResult caller would get it.
    Intent nicknameIntent = Shadows.shadowOf(main).peekNextStartedActivity();
    PublicTextActivity nickname = open(main, PublicTextActivity.class);
    type(nickname, R.id.publicEditText, "浮山小王");
    Shadows.shadowOf(nickname).clickMenuItem(R.id.action_save);
    TestServer.await(nickname::isFinishing);
    // The newest dialog shown, including any raised while saving, must be closed once the editor
    // has finished.
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    // Robolectric does not return results by itself; RESULT_OK makes main reload the profile, and
    // the next await sees the new nickname.
    Shadows.shadowOf(main).receiveResult(nicknameIntent, Activity.RESULT_OK, null);
    TestServer.await(() -> shows(main, "浮山小王"));

    main.findViewById(R.id.info_detailed).performClick();
    Intent infoIntent = Shadows.shadowOf(main).peekNextStartedActivity();
    BasicInfoActivity info = open(main, BasicInfoActivity.class);
    info.findViewById(R.id.fonds).performClick();
    Intent fondsIntent = Shadows.shadowOf(info).peekNextStartedActivity();
    UserListInfoActivity fonds = open(info, UserListInfoActivity.class);
    ListView list = (ListView) fonds.findViewById(R.id.list_view);
    // Waits until the hobby list has filled with at least two rows before tapping row 1.
    TestServer.await(() -> list.getCount() > 1);
    list.performItemClick(list.getChildAt(1), 1, 1);
    settle();
    // three hobbies at most: a fourth tap is refused
    for (int row = 2; row <= 4; row++) {
      list.performItemClick(list.getChildAt(row), row, row);
      settle();
    }
    assertEquals(fonds.getString(R.string.select_item_upper_limit, 3), ShadowToast.getTextOfLatestToast());
    assertEquals(View.INVISIBLE, list.getChildAt(4).findViewById(R.id.item_selected).getVisibility());
    // Rows 2 and 3 are tapped a second time before saving, and the summary is checked only after
    // the result comes back.
    list.performItemClick(list.getChildAt(2), 2, 2);
    settle();
    list.performItemClick(list.getChildAt(3), 3, 3);
    settle();
    StartRunner.show(fonds, 902);
    Shadows.shadowOf(fonds).clickMenuItem(R.id.action_save);
    TestServer.await(fonds::isFinishing);
    // Forwards the hobby screen's own result intent, so info receives the data that the hobby
    // screen set.
    Shadows.shadowOf(info).receiveResult(fondsIntent, Activity.RESULT_OK, Shadows.shadowOf(fonds).getResultIntent());
    assertEquals("街舞...", ((TextView) info.findViewById(R.id.fonds_info)).getText().toString());

    info.findViewById(R.id.sex).performClick();
    // Row 1 of the gender dialog is the one asserted below as 女.
    chooseFromListDialog(1);
    settle();
    info.findViewById(R.id.love_state).performClick();
    // The love-state tap is settled before its dialog is chosen from, so whatever the tap
    // requested has come back first.
    settle();
    chooseFromListDialog(0);
    settle();
    // Finishing info and sending RESULT_OK to main mirrors a return from the screen.
    info.finish();
    Shadows.shadowOf(main).receiveResult(infoIntent, Activity.RESULT_OK, null);
    settle();

    main.findViewById(R.id.info_detailed).performClick();
    // A freshly built screen reads its values anew, so the asserts below check what was stored and
    // not the views the edits touched.
    BasicInfoActivity reopened = open(main, BasicInfoActivity.class);
    StartRunner.show(reopened, 903);
    assertEquals("街舞...", ((TextView) reopened.findViewById(R.id.fonds_info)).getText().toString());
    assertEquals("女", ((TextView) reopened.findViewById(R.id.sex_in_person_info)).getText().toString());
    assertEquals("单身", ((TextView) reopened.findViewById(R.id.love_state_in_person_info)).getText().toString());
  }

  @Test
  public void aLongerNicknameOpensCutToTheLimitAndAnEmptyOneIsRefused() throws Exception {
    // a nickname longer than the editor's limit, saved by another client
    String longer = "浮山校区计算机学院二零二六级新生小王同学你好呀朋友";
    // Sets the nickname through the API with the new user's token, which bypasses the editor's
    // length limit. signInNewUser returns the login screen that UserPrefs reads the token from.
    TestServer.post("api/account/my_info/", "nick_name=" + longer, UserPrefs.getToken(signInNewUser("13700080019")));
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.tab_user).performClick();
    TestServer.await(() -> shows(main, longer));
    main.findViewById(R.id.nickname).performClick();
    PublicTextActivity nickname = open(main, PublicTextActivity.class);
    // The 25-character nickname arrives in the editor cut to its first 20 characters.
    assertEquals(20, ((EditText) nickname.findViewById(R.id.publicEditText)).length());
    type(nickname, R.id.publicEditText, "");
    Shadows.shadowOf(nickname).clickMenuItem(R.id.action_save);
    assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
    // An empty nickname raises the toast and keeps the editor open rather than finishing.
    assertFalse(nickname.isFinishing());
  }

  @Test
  public void collectionAndReleasesListTheUsersOwnItems() throws Exception {
    signIn("13800000000", "123456");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.tab_user).performClick();
    // The shortcut with id 3 must start ArticleActivity, which open asserts.
    Global.handleShortcutWithId("article", 3, main);
    ArticleActivity reader = open(main, ArticleActivity.class);
    reader.findViewById(R.id.control_bar_collection).performClick();
    TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

    main.findViewById(R.id.collection).performClick();
    MyCollectionActivity collection = open(main, MyCollectionActivity.class);
    TestServer.await(() -> shows(collection, "街舞社招新"));
    StartRunner.show(collection, 909);
    // An article that was not collected must not appear in the list.
    assertFalse(shows(collection, "图书馆冬季开放时间调整"));

    main.findViewById(R.id.release).performClick();
    // The activity is built by hand and its controller is kept, so that its lifecycle can be
    // stepped through later.
    ActivityController<MyReleaseActivity> releaseScreen = Robolectric.buildActivity(MyReleaseActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup();
    MyReleaseActivity releases = releaseScreen.get();
    // Switches the release screen to its goods page before looking for the bicycle listing.
    tap(releases.getWindow().getDecorView(), "商品");
    TestServer.await(() -> shows(releases, "捷安特山地车，骑了一年"));
    StartRunner.show(releases, 910);
    // A goods row, back (the topics page, not shown, stays deaf), then one tap on a row's comment opens one screen.
    tap(releases.getWindow().getDecorView(), "捷安特山地车，骑了一年");
    Intent detail = Shadows.shadowOf(releases).getNextStartedActivity();
    // Replays a return from the detail screen in Android's order: restart and start, then the
    // result, then resume.
    releaseScreen.pause().stop().restart().start();
    Shadows.shadowOf(releases).receiveResult(detail, Activity.RESULT_CANCELED, null);
    releaseScreen.resume();
    settle();
    View goods = Screens.listRow(find(releases.getWindow().getDecorView(), "捷安特山地车，骑了一年"));
    // Empties the started list, so the single take after the comment tap sees only what that tap
    // started.
    drainStarted(releases);
    goods.findViewById(R.id.control_bar_comment).performClick();
    assertEquals(MarketDetailActivity.class.getName(), Shadows.shadowOf(releases).getNextStartedActivity().getComponent().getClassName());
    // A second take returning null proves the tap started exactly one screen.
    assertNull(Shadows.shadowOf(releases).getNextStartedActivity());
    settle();

    main.findViewById(R.id.attention).performClick();
    MyAttentionActivity attention = open(main, MyAttentionActivity.class);
    assertTrue(shows(attention, "话题"));
  }

  @Test
  public void anotherUsersProfileRemembersWhatIsIgnored() throws Exception {
    // Logs the seeded account in directly on the server to post a topic under its name without
    // touching the app's stored token.
    String his = JSON.parseObject(TestServer.post("api/account/login/", "phone_number=13800000000&password=123456")).getString("token");
    TestServer.post("api/cc_community/topics/", "subject=1&content=" + URLEncoder.encode("谁有多余的台灯？", "UTF-8"), his);
    MainActivity main = profileOfNewUser("13700080011");
    // The new user's own goods and topic must stay visible after the other user's items are
    // ignored.
    TestServer.post("api/marketing/goods/", "title=" + URLEncoder.encode("自行车打气筒", "UTF-8") + "&desc=" + URLEncoder.encode("自行车打气筒，九成新", "UTF-8"), TokenManager.getToken());
    TestServer.post("api/cc_community/topics/", "subject=1&content=" + URLEncoder.encode("台灯宿舍能用吗？", "UTF-8"), TokenManager.getToken());
    // User id 1 is the seeded account shown as 小青, whose topic must vanish from the feed.
    Global.handleShortcutWithId("user_info", 1, main);
    OthersInfoActivity other = open(main, OthersInfoActivity.class);
    TestServer.await(() -> shows(other, "小青"));
    StartRunner.show(other, 911);
    Shadows.shadowOf(other).clickMenuItem(R.id.action_no_see);
    tap(popup(), "不看他的话题");
    tapDialogButton(R.id.dlg_btn_sure);
    TestServer.await(() -> "已屏蔽该用户".equals(ShadowToast.getTextOfLatestToast()));
    Global.handleShortcutBean(JSON.parseObject("{\"key\":\"subject\",\"name\":\"新生问答\",\"object_id\":1}", ShortcutBO.class), main);
    CommunityActivity feed = open(main, CommunityActivity.class);
    TestServer.await(() -> shows(feed, "台灯宿舍能用吗？"));
    // The topic posted under the ignored account is gone, while the user's own topic in the same
    // subject is shown.
    assertFalse(shows(feed, "谁有多余的台灯？"));
    StartRunner.show(feed, 921);

    Global.handleShortcutWithId("user_info", 1, main);
    OthersInfoActivity reopened = open(main, OthersInfoActivity.class);
    settle();
    Shadows.shadowOf(reopened).clickMenuItem(R.id.action_no_see);
    // find compares whole texts, so 看他的话题 matches only the undo entry and not 不看他的话题; seeing it
    // proves the topic ignore was kept.
    assertTrue(shows(popup(), "看他的话题"));
    assertTrue(shows(popup(), "不看他的商品"));
    tap(popup(), "不看他的商品");
    tapDialogButton(R.id.dlg_btn_sure);
    settle();
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    type(search, R.id.editText, "自行车");
    ((EditText) search.findViewById(R.id.editText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    MarketActivity goods = open(search, MarketActivity.class);
    TestServer.await(() -> shows(goods, "自行车打气筒，九成新"));
    // The ignored account's bicycle listing must be missing while the user's own goods match the
    // same word.
    assertFalse(shows(goods, "捷安特山地车，骑了一年"));
    StartRunner.show(goods, 922);
    Shadows.shadowOf(main).clickMenuItem(R.id.action_app_setting);
    SettingActivity settings = open(main, SettingActivity.class);
    settings.findViewById(R.id.ignore).performClick();
    IgnoreListActivity ignores = open(settings, IgnoreListActivity.class);
    TestServer.await(() -> shows(ignores, "不看他的话题") && shows(ignores, "不看他的商品"));
    StartRunner.show(ignores, 923);

    // Uses the profile screen still built from earlier; choosing 看他的话题 lifts the topic ignore, and
    // the server confirms with 删除成功.
    Shadows.shadowOf(reopened).clickMenuItem(R.id.action_no_see);
    tap(popup(), "看他的话题");
    tapDialogButton(R.id.dlg_btn_sure);
    TestServer.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void pointsGrowByAnInviteCodeThatWorksOnce() throws Exception {
    MainActivity main = profileOfNewUser("13700080012");
    main.findViewById(R.id.integral).performClick();
    IntegralDetailActivity points = open(main, IntegralDetailActivity.class);
    points.findViewById(R.id.c_exchange).performClick();
    ((EditText) inDialog(R.id.dlg_edt_content)).setText("13800000000");
    tapDialogButton(R.id.dlg_btn_sure);
    TestServer.await(() -> shows(points, "邀请奖励"));
    settle();
    StartRunner.show(points, 912);
    // After the single invite reward the points total reads 10.
    assertEquals("10", ((TextView) points.findViewById(R.id.integral_num)).getText().toString());

    points.findViewById(R.id.c_exchange).performClick();
    ((EditText) inDialog(R.id.dlg_edt_content)).setText("13800000000");
    tapDialogButton(R.id.dlg_btn_sure);
    // The same code entered a second time is refused with a toast, so the reward is granted once
    // per user.
    TestServer.await(() -> "已兑换过邀请码".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void logoutFromTheSettings() throws Exception {
    MainActivity main = profileOfNewUser("13700080013");
    Shadows.shadowOf(main).clickMenuItem(R.id.action_app_setting);
    SettingActivity settings = open(main, SettingActivity.class);
    StartRunner.show(settings, 913);
    settings.findViewById(R.id.push_setting).performClick();
    // Taps the push switch once, on a screen that is left open.
    open(settings, PushSettingActivity.class).findViewById(R.id.push_switch).performClick();
    settings.findViewById(R.id.clear_cache).performClick();
    tapDialogButton(R.id.dlg_btn_sure);
    TestServer.await(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
    // Clearing the log first means only lines from the next main screen's build are checked.
    ShadowLog.clear();
    Robolectric.buildActivity(MainActivity.class).setup();
    assertTrue(ShadowLog.getLogsForTag("cc").stream().anyMatch(log -> log.msg.equals("success  *")));
    settings.findViewById(R.id.push_setting).performClick();
    PushSettingActivity push = open(settings, PushSettingActivity.class);
    // A new push settings screen shows the switch off, so the earlier tap was stored.
    assertFalse(((Checkable) push.findViewById(R.id.push_switch)).isChecked());
    StartRunner.show(push, 924);
    settings.findViewById(R.id.logout).performClick();
    tapDialogButton(R.id.dlg_btn_sure);
    assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    // Confirming logout starts the login screen and leaves TokenManager with no token.
    assertNull(TokenManager.getToken());
  }

  @Test
  public void passwordChangeNeedsTheSmsCodeAndTheNewPasswordLogsIn() throws Exception {
    MainActivity main = profileOfNewUser("13700080014");
    main.findViewById(R.id.info_detailed).performClick();
    BasicInfoActivity info = open(main, BasicInfoActivity.class);
    Shadows.shadowOf(info).clickMenuItem(R.id.refresh);
    tap(popup(), "修改账户密码");
    Intent changeIntent = Shadows.shadowOf(info).peekNextStartedActivity();
    ChangePasswordActivity change = open(info, ChangePasswordActivity.class);
    type(change, R.id.user_phone, "13700080014");
    // Clears old codes so that the code read below belongs to this request.
    printed.reset();
    change.findViewById(R.id.get_verify_code).performClick();
    TestServer.await(() -> printed.smsCode("13700080014") != null);
    type(change, R.id.user_new_password, "abcdefgh");
    // Picks a code that can never match: 111111 if the printed code is 000000, otherwise 000000.
    type(change, R.id.verify_code, printed.smsCode("13700080014").equals("000000") ? "111111" : "000000");
    StartRunner.show(change, 914);
    change.findViewById(R.id.change_password_button).performClick();
    TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(change.isFinishing());

    type(change, R.id.verify_code, printed.smsCode("13700080014"));
    change.findViewById(R.id.change_password_button).performClick();
    TestServer.await(change::isFinishing);
    // Forwards whatever result code the change screen set, and info answers it by starting the
    // login screen.
    Shadows.shadowOf(info).receiveResult(changeIntent, Shadows.shadowOf(change).getResultCode(), null);
    assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(info).getNextStartedActivity().getComponent().getClassName());

    LoginActivity refused = loginScreen("13700080014", "12345678");
    // Resetting the toasts makes the await below wait for a new toast, and it also stops if the
    // screen finishes, so a wrong login cannot hang the test.
    ShadowToast.reset();
    refused.findViewById(R.id.login_button).performClick();
    TestServer.await(() -> refused.isFinishing() || ShadowToast.getLatestToast() != null);
    assertFalse(refused.isFinishing());
    assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    // signIn waits for the login screen to finish, so this only passes when the new password
    // works.
    signIn("13700080014", "abcdefgh");

    MainActivity main2 = Robolectric.buildActivity(MainActivity.class).setup().get();
    main2.findViewById(R.id.tab_user).performClick();
    settle();
    main2.findViewById(R.id.info_detailed).performClick();
    BasicInfoActivity info2 = open(main2, BasicInfoActivity.class);
    Shadows.shadowOf(info2).clickMenuItem(R.id.refresh);
    tap(popup(), "修改手机号");
    ((EditText) inDialog(R.id.et_phone_number)).setText("13700080024");
    inDialog(R.id.get_verify_code).performClick();
    TestServer.await(() -> printed.smsCode("13700080024") != null);
    ((EditText) inDialog(R.id.et_verify_code)).setText(printed.smsCode("13700080024"));
    inDialog(R.id.dlg_btn_sure).performClick();
    TestServer.await(() -> "手机号已更换".equals(ShadowToast.getTextOfLatestToast()));
    // The account now signs in with the new phone and the password set earlier.
    signIn("13700080024", "abcdefgh");
  }

  /** The messages screen as its own start opens it (nothing in the program starts it), with its list loaded. */
  private static MessageActivity messages(MainActivity main) throws Exception {
    // An empty NewsUnreadBO is enough to open the screen; settle lets its list requests finish
    // before it is returned.
    MessageActivity.start(main, new NewsUnreadBO());
    MessageActivity messages = open(main, MessageActivity.class);
    settle();
    return messages;
  }

  @Test
  public void aCommentByAnotherUserShowsInTheCommentNotifications() throws Exception {
    MainActivity other = profileOfNewUser("13700080015");
    Global.handleShortcutWithId("article", 1, other);
    ArticleActivity reader = open(other, ArticleActivity.class);
    reader.findViewById(R.id.control_bar_vote).performClick();
    settle();
    Shadows.shadowOf(reader).clickMenuItem(R.id.action_comment);
    CommentActivity comments = open(reader, CommentActivity.class);
    ((EditText) comments.findViewById(R.id.enter_edittext)).setText("报到那天见");
    comments.findViewById(R.id.enter_send).performClick();
    TestServer.await(() -> shows(comments, "报到那天见"));

    // Switches to the seeded account, whose notification lists are checked next.
    signIn("13800000000", "123456");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    MessageActivity messages = messages(main);
    StartRunner.show(messages, 915);
    tap(messages.getWindow().getDecorView(), "评论");
    NewsActivity news = open(messages, NewsActivity.class);
    TestServer.await(() -> shows(news, "报到那天见"));
    StartRunner.show(news, 916);
    RecyclerView list = (RecyclerView) news.findViewById(R.id.recyclerView);
    // Row 0 pairs the comment with the title of article 1, on which it was written.
    assertTrue(shows(list.getChildAt(0), "报到那天见"));
    assertTrue(shows(list.getChildAt(0), "2026级新生报到指南"));
    list.getChildAt(0).performClick();
    assertEquals(ArticleActivity.class.getName(), Shadows.shadowOf(news).getNextStartedActivity().getComponent().getClassName());

    // The messages screen is still built, so its vote entry opens a second NewsActivity.
    tap(messages.getWindow().getDecorView(), "赞");
    NewsActivity votes = open(messages, NewsActivity.class);
    TestServer.await(() -> ((RecyclerView) votes.findViewById(R.id.recyclerView)).getChildCount() > 0);
    StartRunner.show(votes, 920);
    assertTrue(shows(((RecyclerView) votes.findViewById(R.id.recyclerView)).getChildAt(0), "2026级新生报到指南"));
  }

  @Test
  public void chatIsSeenByTheOtherUserAndListedNewestFirst() throws Exception {
    TestServer.register("13700080026", "12345678");
    // The id comes from the login reply and is used as the user_info shortcut id to open the
    // receiver's profile.
    long receiver = JSON.parseObject(TestServer.post("api/account/login/", "phone_number=13700080026&password=12345678")).getLongValue("id");
    MainActivity main = profileOfNewUser("13700080016");
    // The first talk goes to user 1; the next two go to the new receiver, whose last message is
    // 八点见.
    String[][] talks = {{"1", "你好，自行车还在吗"}, {String.valueOf(receiver), "明天一起去图书馆吗"}, {String.valueOf(receiver), "八点见"}};
    for (String[] talk : talks) {
      Global.handleShortcutWithId("user_info", Long.parseLong(talk[0]), main);
      OthersInfoActivity profile = open(main, OthersInfoActivity.class);
      settle();
      profile.findViewById(R.id.recent_message).performClick();
      ChatMessageActivity chat = open(profile, ChatMessageActivity.class);
      settle();
      ((EditText) chat.findViewById(R.id.enter_edittext)).setText(talk[1]);
      chat.findViewById(R.id.enter_send).performClick();
      TestServer.await(() -> shows(chat, talk[1]));
      StartRunner.show(chat, 917);
    }
    RecyclerView mine = (RecyclerView) messages(main).findViewById(R.id.recyclerView);
    // The receiver's conversation, with 八点见 sent last, sits above the older talk with 小青; row 0 is
    // not asserted.
    assertTrue(shows(mine.getChildAt(1), "八点见"));
    assertTrue(shows(mine.getChildAt(2), "你好，自行车还在吗"));
    assertTrue(shows(mine.getChildAt(2), "小青"));

    signIn("13700080026", "12345678");
    MainActivity theirs = Robolectric.buildActivity(MainActivity.class).setup().get();
    MessageActivity messages = messages(theirs);
    StartRunner.show(messages, 918);
    RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerView);
    // The receiver has two rows, and the conversation with this sender is row 1.
    assertEquals(2, list.getAdapter().getItemCount());
    assertTrue(shows(list.getChildAt(1), "八点见"));
    // Either name is accepted for the sender's row.
    assertTrue(shows(list.getChildAt(1), "浮山小王") || shows(list.getChildAt(1), "CC新人"));
    list.getChildAt(1).performClick();
    ChatMessageActivity chat = open(messages, ChatMessageActivity.class);
    TestServer.await(() -> shows(chat, "明天一起去图书馆吗") && shows(chat, "八点见"));

    list.getChildAt(1).performLongClick();
    // Item 0 of the long-press dialog removes the conversation, leaving one row.
    chooseFromListDialog(0);
    settle();
    assertEquals(1, list.getAdapter().getItemCount());
    // A newly opened messages screen also lists one row, so the removal outlasts the screen.
    assertEquals(1, ((RecyclerView) messages(theirs).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
  }
}
