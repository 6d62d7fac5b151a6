/*
 * Robolectric tests of the campus screens reached from the main screen's shortcuts: library search
 * and details, express tracking and history, the rise rank with its chart and history, college
 * pages with their questions and course, and building search with route planning. Each test signs
 * in with its own newly registered phone number, and screens are found by the text they show.
 * Native graphics and a fixed screen size let show() draw every screen to a PNG of the same size
 * on each run.
 */
package com.ixretix.cc;

import static com.ixretix.cc.Screens.drainStarted;
import static com.ixretix.cc.Screens.findContaining;
import static com.ixretix.cc.Screens.open;
import static com.ixretix.cc.Screens.signedInMain;
import static com.ixretix.cc.Screens.tapShortcut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.MainActivity;
import com.ixretix.cc.util.UserPrefs;

import de.greenrobot.event.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Library, express, rise rank, colleges, buildings and navigation, from the shortcut keys on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CampusTest {

  @BeforeClass
  public static void server() throws Exception {
    TestServer.start();
  }

  /** Registers the phone number (the SMS code read off the server's output), signs in and opens the main screen. */
  private static MainActivity signedIn(String phone) throws Exception {
    TestServer.register(phone, "12345678");
    MainActivity main = signedInMain(phone, "12345678");
    // Screens started while the main screen loaded are dropped, so the next started intent is the
    // one the test triggers.
    drainStarted(main);
    return main;
  }

  private static void awaitText(Activity activity, String text) throws Exception {
    // Polls the whole window, from the decor view down, until a view containing the text turns up.
    TestServer.await(() -> findContaining(activity.getWindow().getDecorView(), text) != null);
  }

  /** The page that the first web view under the view has loaded. */
  private static String webPage(View view) {
    // The search is depth first. A WebView with nothing loaded gives "", which is not null and so
    // still ends the search, while null means the subtree holds no WebView.
    if (view instanceof WebView) {
      ShadowWebView.LoadDataWithBaseURL page = Shadows.shadowOf((WebView) view).getLastLoadDataWithBaseURL();
      return page == null ? "" : page.data;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      String page = webPage(((ViewGroup) view).getChildAt(i));
      if (page != null) {
        return page;
      }
    }
    return null;
  }

  /** Taps the row of the list that shows the text. */
  private static void tapRow(Activity activity, String text) throws Exception {
    // The row is the list item that holds the view showing the text.
    Screens.listRow(findContaining(activity.getWindow().getDecorView(), text)).performClick();
    TestServer.await(() -> true);
  }

  /** Draws the screen to target/screens/campus-NAME.png. */
  private static void show(Activity activity, String name) throws Exception {
    StartRunner.draw(activity.getWindow().getDecorView(), "campus-" + name);
  }

  private static void search(Activity activity, String text) {
    EditText field = (EditText) activity.findViewById(R.id.editText);
    // Setting the text and sending IME_ACTION_SEARCH acts as pressing the keyboard's search key.
    field.setText(text);
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
  }

  @Test
  public void aTitleSearchListsTheBookAndItsDetailShowsTheDoubanSummary() throws Exception {
    MainActivity main = signedIn("13900001201");
    tapShortcut(main, "图书馆");
    BaseActivity searchScreen = open(main, com.ixretix.cc.activity.library.BookSearchActivity.class);
    awaitText(searchScreen, "三体");
    // Tapping the month row opens the new-books list, and the author found by the later search
    // must not appear in it.
    tapRow(searchScreen, "2026-12");
    BaseActivity newBooks = open(searchScreen, com.ixretix.cc.activity.library.BookActivity.class);
    awaitText(newBooks, "三体Ⅱ：黑暗森林");
    assertNull(findContaining(newBooks.getWindow().getDecorView(), "余华"));
    show(newBooks, "new-books");
    // An empty search starts no screen.
    search(searchScreen, "");
    assertNull(Shadows.shadowOf(searchScreen).getNextStartedActivity());
    search(searchScreen, "活着");
    show(searchScreen, "book-search");
    BaseActivity books = open(searchScreen, com.ixretix.cc.activity.library.BookActivity.class);
    awaitText(books, "余华");
    show(books, "books");
    tapRow(books, "作家出版社");
    BaseActivity detail = open(books, com.ixretix.cc.activity.library.BookDetailActivity.class);
    awaitText(detail, "地主少爷福贵");
    // The detail also shows the rating fetched for the book.
    assertTrue(findContaining(detail.getWindow().getDecorView(), "9.4") != null);
    show(detail, "book-detail");
  }

  @Test
  public void aTrackingNumberShowsItsStepsAndIsKeptAndAnUnknownOneShowsTheReason() throws Exception {
    MainActivity main = signedIn("13900001202");
    tapShortcut(main, "快递查询");
    BaseActivity express = open(main, com.ixretix.cc.activity.express.ExpressActivity.class);
    View inquire = express.findViewById(R.id.inquire);
    // Inquire stays disabled until a tracking number is typed.
    assertFalse(inquire.isEnabled());
    ((EditText) express.findViewById(R.id.express_num)).setText("SF0000000000");
    inquire.performClick();
    // An unknown number shows the reason as a toast and starts nothing.
    TestServer.await(() -> "查询无结果，请检查快递公司和单号".equals(ShadowToast.getTextOfLatestToast()));
    ((EditText) express.findViewById(R.id.express_num)).setText("SF1234567890");
    TestServer.await(() -> true);
    inquire.performClick();
    TestServer.await(() -> Shadows.shadowOf(express).peekNextStartedActivity() != null);
    BaseActivity detail = open(express, com.ixretix.cc.activity.express.ExpressDetailActivity.class);
    awaitText(detail, "快件已签收，签收人：本人");
    awaitText(detail, "快件已从青岛转运中心发出");
    show(detail, "express-detail");
    ListView history = (ListView) express.findViewById(R.id.history_list);
    // Only the successful query is kept in the history list, so it holds one entry.
    assertEquals(1, history.getAdapter().getCount());
    show(express, "express");
  }

  @Test
  public void twoUsersCheckInAndTheSecondRanksAfterTheFirstOnceADay() throws Exception {
    MainActivity first = signedIn("13900001203");
    tapShortcut(first, "早起排行");
    TestServer.await(() -> Shadows.shadowOf(first).peekNextStartedActivity() != null);
    BaseActivity firstRank = open(first, com.ixretix.cc.activity.riseRank.RiseRankActivity.class);
    // The first user's rank is read from the rank text as an integer.
    int rank = Integer.parseInt(((TextView) firstRank.findViewById(R.id.rank_num)).getText().toString());
    show(firstRank, "rise-rank");

    MainActivity second = signedIn("13900001204");
    tapShortcut(second, "早起排行");
    TestServer.await(() -> Shadows.shadowOf(second).peekNextStartedActivity() != null);
    BaseActivity secondRank = open(second, com.ixretix.cc.activity.riseRank.RiseRankActivity.class);
    int later = Integer.parseInt(((TextView) secondRank.findViewById(R.id.rank_num)).getText().toString());
    // The second user, checking in later, must get a larger rank number.
    assertTrue(later > rank);

    tapShortcut(second, "早起排行");
    TestServer.await(() -> Shadows.shadowOf(second).peekNextStartedActivity() != null);
    BaseActivity again = open(second, com.ixretix.cc.activity.riseRank.RiseRankActivity.class);
    // Opening the rank again on the same day shows the same number, so a day counts only one
    // check-in.
    assertEquals(String.valueOf(later), ((TextView) again.findViewById(R.id.rank_num)).getText().toString());

    View chart = firstRank.findViewById(R.id.line_chart);
    // Down and up events at the chart's centre are sent on each poll until a tap starts the
    // history screen.
    TestServer.await(() -> {
      // the chart takes taps once its animation has ended
      for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, chart.getWidth() / 2f, chart.getHeight() / 2f, 0));
      }
      return Shadows.shadowOf(firstRank).peekNextStartedActivity() != null;
    });
    BaseActivity history = open(firstRank, com.ixretix.cc.activity.riseRank.RiseRankHistoryActivity.class);
    // The history lists today's date in ISO form.
    awaitText(history, java.time.LocalDate.now().toString());
    show(history, "rise-rank-history");

    secondRank.findViewById(R.id.rank_num).performClick();
    BaseActivity today = open(secondRank, com.ixretix.cc.activity.riseRank.TodayRiseRankActivity.class);
    // Today's list must hold at least both users.
    TestServer.await(() -> ((RecyclerView) today.findViewById(R.id.recyclerView)).getAdapter().getItemCount() >= 2);
    show(today, "today-rise-rank");
  }

  @Test
  public void theCollegeListOpensACollegesDetailWithItsQuestionsAndAStoredCollegeOpensItsDetailOrTheListWhenGone() throws Exception {
    MainActivity main = signedIn("13900001205");
    // With 0 stored, the shortcut opens the college list. Later the same shortcut opens a stored
    // college's detail, and a college the list lacks falls back to the list.
    UserPrefs.setNewCollege(main, 0);
    tapShortcut(main, "学院");
    BaseActivity list = open(main, com.ixretix.cc.activity.freshman.CollegeListActivity.class);
    awaitText(list, "文学院");
    show(list, "colleges");
    tapRow(list, "计算机科学技术学院");
    BaseActivity detail = open(list, com.ixretix.cc.activity.freshman.CollegeDetailActivity.class);
    ((android.support.v4.view.ViewPager) detail.findViewById(R.id.vpPager)).setCurrentItem(1);
    awaitText(detail, "计算机学院的实验室在哪里？");
    assertNull(findContaining(detail.getWindow().getDecorView(), "文学院有哪些社团？"));
    show(detail, "college-questions");
    // the course page takes the vote, share and comment events only while it is the page shown
    android.support.v4.app.Fragment course = detail.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof com.ixretix.cc.activity.freshman.CourseCompositionFragment).findFirst().get();
    // While page 1 is shown, the course fragment is not registered on the EventBus; switching to
    // page 2 registers it.
    assertFalse(EventBus.getDefault().isRegistered(course));
    tapRow(detail, "计算机学院的实验室在哪里？");
    BaseActivity question = open(detail, com.ixretix.cc.activity.freshman.QuestionDetailActivity.class);
    // The answer shows in a WebView of the question screen.
    TestServer.await(() -> webPage(question.getWindow().getDecorView()).contains("实验课在博远楼三楼的计算机实验中心。"));
    show(question, "question");
    ((android.support.v4.view.ViewPager) detail.findViewById(R.id.vpPager)).setCurrentItem(2);
    assertTrue(EventBus.getDefault().isRegistered(course));
    // The course page's WebView lists the course plan.
    TestServer.await(() -> webPage(detail.getWindow().getDecorView()).contains("数据结构"));
    show(detail, "college-course");
    ((android.support.v4.view.ViewPager) detail.findViewById(R.id.vpPager)).setCurrentItem(0);
    // Page 0 shows the college's subject area.
    awaitText(detail, "计算机学院新生的交流区");
    show(detail, "college-subject");

    UserPrefs.setNewCollege(main, 2);
    tapShortcut(main, "学院");
    BaseActivity stored = open(main, com.ixretix.cc.activity.freshman.CollegeDetailActivity.class);
    // College 2 is stored, so the shortcut opens its detail, titled with that college.
    TestServer.await(() -> "文学院".contentEquals(stored.getTitle()));

    // a stored college that the list no longer holds gives way to the college list
    UserPrefs.setNewCollege(main, 999);
    tapShortcut(main, "学院");
    BaseActivity gone = open(main, com.ixretix.cc.activity.freshman.CollegeDetailActivity.class);
    // 999 matches no college, so the detail finishes and starts the list.
    TestServer.await(gone::isFinishing);
    open(gone, com.ixretix.cc.activity.freshman.CollegeListActivity.class);
  }

  @Test
  public void aBuildingSearchFindsTheBuildingAndItsDetailPlansARouteThere() throws Exception {
    MainActivity main = signedIn("13900001206");
    tapShortcut(main, "宿舍楼");
    // The intent is peeked, not taken, so it can rebuild the screen for the recreate check.
    Intent dormsIntent = Shadows.shadowOf(main).peekNextStartedActivity();
    BaseActivity dorms = open(main, com.ixretix.cc.activity.freshman.BuildingListActivity.class);
    awaitText(dorms, "6号宿舍楼");
    // recreated, the screen keeps the title it was started with
    assertEquals(main.getString(R.string.dorm_title), Robolectric.buildActivity(
        com.ixretix.cc.activity.freshman.BuildingListActivity.class, dormsIntent).setup().recreate().get().getTitle().toString());
    // The dorm list leaves out other buildings such as the canteen.
    assertNull(findContaining(dorms.getWindow().getDecorView(), "第二食堂"));
    show(dorms, "dorms");
    tapShortcut(main, "校园导航");
    BaseActivity search = open(main, com.ixretix.cc.activity.freshman.BuildingSearchActivity.class);
    // The search screen shows the canteen entry before any query is typed.
    awaitText(search, "食堂");
    show(search, "building-search");
    search(search, "食堂");
    BaseActivity found = open(search, com.ixretix.cc.activity.freshman.BuildingsActivity.class);
    awaitText(found, "第二食堂");
    // The results hold only buildings matching the query.
    assertNull(findContaining(found.getWindow().getDecorView(), "图书馆"));
    show(found, "buildings");
    tapRow(found, "第二食堂");
    BaseActivity detail = open(found, com.ixretix.cc.activity.freshman.BuildingDetailActivity.class);
    awaitText(detail, "一楼有夜宵窗口");
    // The portrait image must load before the screen is drawn.
    TestServer.await(() -> ((ImageView) detail.findViewById(R.id.portrait_iv)).getDrawable() != null);
    show(detail, "building-detail");
    detail.findViewById(R.id.tv_navigation).performClick();
    TestServer.await(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
    BaseActivity route = open(detail, com.ixretix.cc.activity.local.RoutePlanningActivity.class);
    View fab = route.findViewById(R.id.fab_navi);
    // Waits for the navigate button to become visible before it is drawn and tapped.
    TestServer.await(() -> fab.getVisibility() == View.VISIBLE);
    show(route, "route");
    fab.performClick();
    BaseActivity navi = open(route, com.ixretix.cc.activity.local.AMapNaviActivity.class);
    // The navigation screen shows a distance in metres.
    awaitText(navi, " m");
    show(navi, "navi");
  }
}
