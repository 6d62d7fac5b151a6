/*
 * Robolectric tests of the article screens against the TestServer: the feed tab, its column sheet
 * and column screen with paging, the must-know list, the reader with votes, collection, sharing
 * and comments, and web pages opened from several screens. The last test talks to the server over
 * HTTP directly, with a token from the login call, to check stored pictures and the refusal of
 * unknown paths. Rows are read through view holders, which exist only for bound positions, so the
 * helpers scroll or lay out lists before reading them.
 */
package com.ixretix.cc;

import static com.ixretix.cc.Screens.open;
import static com.ixretix.cc.Screens.signedInMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixretix.cc.activity.ArticleActivity;
import com.ixretix.cc.activity.CommentActivity;
import com.ixretix.cc.activity.MainActivity;
import com.ixretix.cc.activity.MustKnowActivity;
import com.ixretix.cc.activity.SettingActivity;
import com.ixretix.cc.activity.WebActivity;
import com.ixretix.cc.activity.WebViewActivity;
import com.ixretix.cc.activity.integral.IntegralDetailActivity;
import com.ixretix.cc.activity.tings.ColumnArticleActivity;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.widget.BottomSheetDialog;

import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Articles (feed, columns, must-know), the reader with its comments, and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

  @BeforeClass
  public static void server() throws Exception {
    TestServer.start();
  }

  private static RecyclerView list(Activity activity) {
    return (RecyclerView) activity.findViewById(R.id.recyclerView);
  }

  private static String rowTitle(RecyclerView list, int position) throws Exception {
    // findViewHolderForAdapterPosition returns null for rows that are not bound, so the row is
    // scrolled into view first.
    list.scrollToPosition(position);
    TestServer.await(() -> true);
    return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
  }

  @Test
  public void feedColumnSheetColumnScreenAndMustKnow() throws Exception {
    MainActivity main = signedInMain("13800000000", "123456");
    main.findViewById(R.id.tab_fresh_things).performClick();
    // The first feed page holds ten articles.
    TestServer.await(() -> list(main) != null && list(main).getAdapter().getItemCount() == 10);
    assertEquals("2026级新生报到指南", rowTitle(list(main), 0));

    Shadows.shadowOf(main).clickMenuItem(R.id.action_menu);
    // The menu item opens a BottomSheetDialog that lists the columns.
    TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    RecyclerView sheet = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
    // The sheet's list is measured and laid out by hand at 1000 by 2000 px so that its view
    // holders exist before row 1 is tapped.
    sheet.measure(0, 0);
    sheet.layout(0, 0, 1000, 2000);
    sheet.findViewHolderForAdapterPosition(1).itemView.performClick();
    ColumnArticleActivity column = open(main, ColumnArticleActivity.class);
    // The column screen opens with eleven items.
    TestServer.await(() -> list(column).getAdapter().getItemCount() == 11);
    assertEquals("校园新闻", column.getTitle().toString());

    // Scrolling to the end loads the column's older page once: twelve different articles, newest first.
    RecyclerView rows = list(column);
    rows.scrollToPosition(10);
    // Scrolling to position 10 loads the older page, taking the count from 11 to 13.
    TestServer.await(() -> rows.getAdapter().getItemCount() == 13);
    // Scrolling to the new end must not load again, so the count stays at 13.
    rows.scrollToPosition(12);
    TestServer.await(() -> true);
    assertEquals(13, rows.getAdapter().getItemCount());
    Set<String> titles = new HashSet<>();
    for (int position = 1; position < 13; position++) {
      titles.add(rowTitle(rows, position));
    }
    // Positions 1 to 12 give twelve distinct titles, so no article repeats across the two pages.
    assertEquals(12, titles.size());
    assertEquals("创新创业大赛启动", rowTitle(rows, 12));

    MustKnowActivity mustKnow = Robolectric.buildActivity(MustKnowActivity.class).setup().get();
    TestServer.await(() -> list(mustKnow) != null && list(mustKnow).getAdapter().getItemCount() > 0);
    assertEquals("校园卡使用须知", rowTitle(list(mustKnow), 0));
  }

  @Test
  public void readerShowsTheTextAndTakesVoteCollectionShareAndComments() throws Exception {
    MainActivity main = signedInMain("13800000000", "123456");
    main.findViewById(R.id.tab_fresh_things).performClick();
    TestServer.await(() -> list(main) != null && list(main).getAdapter().getItemCount() == 10);
    list(main).findViewHolderForAdapterPosition(0).itemView.performClick();
    ArticleActivity reader = open(main, ArticleActivity.class);
    // The article body is loaded into this WebView with loadDataWithBaseURL and is checked through
    // the shadow's last call.
    WebView page = (WebView) reader.findViewById(R.id.comment);
    TestServer.await(() -> Shadows.shadowOf(page).getLastLoadDataWithBaseURL() != null);
    assertTrue(Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p>新生请于9月5日至6日到浮山校区报到，携带录取通知书与身份证。</p>"));

    TextView votes = (TextView) reader.findViewById(R.id.vote_txv);
    // The expected count is taken before the click; for example, a shown 7 gives "8".
    String voted = String.valueOf(Integer.parseInt(votes.getText().toString()) + 1);
    reader.findViewById(R.id.control_bar_vote).performClick();
    TestServer.await(() -> voted.contentEquals(votes.getText()));
    assertTrue(reader.findViewById(R.id.vote_image).isSelected());
    reader.findViewById(R.id.control_bar_collection).performClick();
    TestServer.await(() -> reader.getString(R.string.collection_successful).equals(ShadowToast.getTextOfLatestToast()));
    reader.findViewById(R.id.control_bar_share).performClick();
    // Share opens a popup window rather than starting a screen.
    assertTrue(Shadows.shadowOf(reader.getApplication()).getLatestPopupWindow().isShowing());

    Shadows.shadowOf(reader).clickMenuItem(R.id.action_comment);
    CommentActivity comments = open(reader, CommentActivity.class);
    View send = comments.findViewById(R.id.enter_send);
    EditText text = (EditText) comments.findViewById(R.id.enter_edittext);
    ListView list = (ListView) comments.findViewById(R.id.comment_list);
    // Send stays disabled while the text is empty.
    assertFalse(send.isEnabled());
    assertTrue(list.getHeight() > 0);
    TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    int before = list.getAdapter().getCount();
    for (String comment : new String[] {"写得很清楚", "已报名"}) {
      // Each comment enables send and then must appear at the top of the list, with send disabled
      // again and the emoji panel not shown.
      text.setText(comment);
      assertTrue(send.isEnabled());
      send.performClick();
      TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
          && JSON.toJSONString(list.getAdapter().getItem(0)).contains(comment));
      assertFalse(send.isEnabled());
      assertFalse(comments.findViewById(R.id.emojicons).isShown());
    }
    // Both comments are added to the count taken before the loop.
    assertEquals(before + 2, list.getAdapter().getCount());
    assertTrue(list.getHeight() > 0);
    assertFalse(Screens.shows(comments, "暂无评论"));

    // Article 2 is opened by id, and its comment screen shows the no-comments text.
    Global.handleShortcutWithId("article", 2, main);
    ArticleActivity uncommented = open(main, ArticleActivity.class);
    Shadows.shadowOf(uncommented).clickMenuItem(R.id.action_comment);
    assertTrue(Screens.shows(open(uncommented, CommentActivity.class), "暂无评论"));
  }

  @Test
  public void webPagesOpenFromSettingsHomeShortcutsAndCachedKeys() throws Exception {
    MainActivity main = signedInMain("13800000000", "123456");
    Screens.tapShortcut(main, "校园周边");
    WebActivity around = open(main, WebActivity.class);
    String url = Shadows.shadowOf((WebView) around.findViewById(R.id.web_view)).getLastLoadedUrl();
    // The around-campus URL is the API base, then web/around with a uuid parameter, and the stored
    // token last.
    assertTrue(url, url.startsWith(System.getProperty("cc.apiUrl") + "web/around?uuid="));
    assertTrue(url, url.endsWith("&token=" + UserPrefs.getToken(main)));

    IntegralDetailActivity integral = Robolectric.buildActivity(IntegralDetailActivity.class).setup().get();
    integral.findViewById(R.id.c_store).performClick();
    WebActivity life = open(integral, WebActivity.class);
    url = Shadows.shadowOf((WebView) life.findViewById(R.id.web_view)).getLastLoadedUrl();
    // The store link builds the life page URL exactly, with the token as its only parameter; the
    // page itself is then fetched from the server directly.
    assertTrue(url, url.equals(System.getProperty("cc.apiUrl") + "web/cc_life?token=" + UserPrefs.getToken(main)));
    assertTrue(TestServer.get("web/cc_life").contains("CC生活"));

    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    settings.findViewById(R.id.help).performClick();
    WebViewActivity help = open(settings, WebViewActivity.class);
    // Help opens a WebViewActivity titled with the helps string and loading api/helps.
    assertEquals(settings.getString(R.string.setting_item_helps), help.getTitle().toString());
    assertEquals(System.getProperty("cc.apiUrl") + "api/helps",
        Shadows.shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl());
    assertTrue(TestServer.get("api/helps").contains("帮助与反馈"));
  }

  @Test
  public void postsKeepTheirPicturesAndUnknownPathsAreRefused() throws Exception {
    // Logs in straight over HTTP; the JSON reply carries the token used below.
    JSONObject user = JSON.parseObject(TestServer.post("api/account/login/", "phone_number=13800000000&password=123456"));
    String token = user.getString("token");
    // image_list_str is a URL-encoded JSON array of two names, which the topic must return as its
    // image_list.
    String topic = TestServer.post("api/cc_community/topics/",
        "content=两张图&image_list_str=%5B%22a.png%22%2C%22b.png%22%5D", token);
    assertEquals(JSON.parseArray("[\"a.png\",\"b.png\"]"), JSON.parseObject(topic).getJSONArray("image_list"));
    // An answer on the unknown path fails the test; the refusal surfaces as a
    // FileNotFoundException.
    try {
      TestServer.post("api/nothing_here/", "password=123456", token);
      throw new AssertionError("a POST to an unknown path was answered");
    } catch (FileNotFoundException refused) {
      // 404
    }
  }
}
