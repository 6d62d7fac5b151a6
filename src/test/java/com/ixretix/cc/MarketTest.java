/*
 * Robolectric tests for lost and found, the market and points shop, search, the image picker and
 * dorm repair reports, each run by a newly signed-in account. newAccount registers a unique phone
 * with the server and logs it in over the API, and signInNewUser then signs that account in on the
 * login screen. Picture picking goes through a fake MediaStore provider, the compose screen, the
 * album list and the picture grid, with activity results passed back by hand through
 * receiveResult. Point balances and stock are checked by calling the server with the token the app
 * stored, so they reflect what the screens act on.
 */
package com.ixretix.cc;

import static com.ixretix.cc.Screens.find;
import static com.ixretix.cc.Screens.open;
import static com.ixretix.cc.Screens.shows;
import static com.ixretix.cc.Screens.signIn;
import static com.ixretix.cc.Screens.tapShortcut;
import static com.ixretix.cc.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixretix.cc.activity.MainActivity;
import com.ixretix.cc.activity.found.FoundActivity;
import com.ixretix.cc.activity.found.FoundAddActivity;
import com.ixretix.cc.activity.found.FoundDetailActivity;
import com.ixretix.cc.activity.imagepicker.GalleryActivity;
import com.ixretix.cc.activity.imagepicker.ImageGridActivity;
import com.ixretix.cc.activity.logistics.RepairAddActivity;
import com.ixretix.cc.activity.logistics.RepairRecordListActivity;
import com.ixretix.cc.activity.marketing.MarketActivity;
import com.ixretix.cc.activity.marketing.MarketAddActivity;
import com.ixretix.cc.activity.marketing.MarketDetailActivity;
import com.ixretix.cc.activity.marketing.OrderActivity;
import com.ixretix.cc.activity.marketing.OrderDetailActivity;
import com.ixretix.cc.activity.search.SearchActivity;
import com.ixretix.cc.util.TokenManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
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

/** Lost and found, the market, the image picker and dorm repair, driven through the screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketTest {
  /**
   * Shared by every test in the class run, so each new account gets a different phone: the third
   * account is 13700000003. Beyond 9999 the number would grow a digit.
   */
  private static int users;

  @BeforeClass
  public static void server() throws Exception {
    // Starts the server before any test in this class runs.
    TestServer.start();
  }

  /** The phone's picture library: seven pictures in one album, as MediaStore lists them. */
  public static class Pictures extends ContentProvider {
    /**
     * Returning true tells Android the provider loaded, so queries routed to it are answered.
     */
    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      // The cursor takes the caller's projection as its columns. The values added below must line
      // up with that column order.
      MatrixCursor cursor = new MatrixCursor(projection);
      // Only the external images URI gets rows. Any other URI gets an empty cursor with the same
      // columns.
      if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
        // Seven pictures: one more than the six the picker accepts, which the limit test needs.
        for (int i = 0; i < 7; i++) {
          // The files are rewritten in the cache directory on every query, so their paths and
          // lengths are real when the picker loads them.
          File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture" + i + ".png");
          try (OutputStream out = new FileOutputStream(file)) {
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            // A single red pixel at (i, i) makes each of the seven images differ.
            image.setRGB(i, i, 0xFF0000);
            ImageIO.write(image, "png", out);
          } catch (Exception e) {
            throw new AssertionError(e);
          }
          // Ids run from 1 to 7. The values repeated on every row ("7", "Camera") are what put all
          // seven into one album.
          cursor.addRow(new Object[] {String.valueOf(i + 1), "7", null, file.getPath(), file.getName(), file.getName(),
              file.length(), "Camera", "image/png"});
        }
      }
      return cursor;
    }

    /**
     * The provider only answers queries: there is no type, and inserts, deletes and updates do
     * nothing.
     */
    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /** Registers a new account with the SMS code the server prints; answers its phone and token. */
  private static String[] newAccount() throws Exception {
    // Pre-increment makes the first account's suffix 0001.
    String phone = "1370000" + String.format("%04d", ++users);
    // TestServer.register completes sign-up for the phone with this password before the API login
    // below.
    TestServer.register(phone, "12345678");
    // The login reply is JSON, and its token field is what authenticates later API calls for this
    // account.
    String login = TestServer.post("api/account/login/", "phone_number=" + phone + "&password=12345678");
    return new String[] {phone, JSON.parseObject(login).getString("token")};
  }

  /** Signs a new account in on the login screen; answers its phone. */
  private static String signInNewUser() throws Exception {
    String phone = newAccount()[0];
    signIn(phone, "12345678");
    return phone;
  }

  /** Another new account redeems the phone as its invite code, which gives the phone's owner the invite reward. */
  private static void invitedBy(String phone) throws Exception {
    // The new account's token authenticates the invite request, with the given phone as the code
    // it redeems.
    TestServer.call(newAccount()[1], "POST", "api/integral/integral/invite/", "phone=" + phone);
  }

  /** Asks the server as the signed-in user (what the profile and integral screens read). */
  private static JSONObject call(String method, String path, String form) throws Exception {
    // Uses the token the app stored at sign-in, so the call acts as the user signed in on the
    // screens.
    return TestServer.call(TokenManager.getToken(), method, path, form);
  }

  /** Taps the list row that shows the text. */
  private static void tapRow(Activity activity, String text) {
    // Finds the view showing the text and climbs to its list row, because the row, not the text
    // view, handles the tap.
    Screens.listRow(find(activity.getWindow().getDecorView(), text)).performClick();
  }

  private static void tapDialogItem(int position) {
    ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_normal_list);
    // The position doubles as the row id.
    list.performItemClick(list.getChildAt(position), position, position);
  }

  private static void idle() throws Exception {
    // Awaiting a condition that is already true lets queued work run once.
    TestServer.await(() -> true);
  }

  /** Draws the screen to target/screens/market-NAME.png when -Dcc.screens is set. */
  private static void draw(Activity activity, String name) throws Exception {
    draw(activity.getWindow().getDecorView(), name);
  }

  private static void draw(View root, String name) throws Exception {
    // Screenshots are taken only when the system property is set, so ordinary runs skip drawing.
    if (System.getProperty("cc.screens") != null) {
      StartRunner.draw(root, "market-" + name);
    }
  }

  /**
   * Set by openPicker and read by complete, so complete is valid only after openPicker for the
   * same compose screen.
   */
  private static Intent toGallery;
  private static Intent gridIntent;
  private static GalleryActivity gallery;

  /** From the compose screen's add-picture cell to the album's picture grid. */
  private static ImageGridActivity openPicker(Activity compose) throws Exception {
    // Registers Pictures under the MediaStore authority, so the gallery's image queries reach it.
    Robolectric.setupContentProvider(Pictures.class, "media");
    GridView images = (GridView) compose.findViewById(R.id.image_grid);
    // Cell 0 of the compose grid is the add-picture cell. Its dialog's item 1 leads to the
    // gallery.
    images.performItemClick(images.getChildAt(0), 0, 0);
    tapDialogItem(1);
    // Peeked rather than taken, because receiveResult later needs the same intent to match the
    // request.
    toGallery = Shadows.shadowOf(compose).peekNextStartedActivity();
    gallery = open(compose, GalleryActivity.class);
    android.support.v7.widget.RecyclerView albums = (android.support.v7.widget.RecyclerView) gallery.findViewById(R.id.gallery_listview);
    // Taps the first album, which holds all seven pictures.
    albums.getChildAt(0).performClick();
    gridIntent = Shadows.shadowOf(gallery).peekNextStartedActivity();
    ImageGridActivity grid = open(gallery, ImageGridActivity.class);
    idle();
    return grid;
  }

  /** Taps the grid's complete button and hands its answer back through the album list to the compose screen. */
  private static void complete(ImageGridActivity grid, Activity compose) {
    grid.findViewById(R.id.toolbar_right_button).performClick();
    // The grid's result goes to the gallery first, then the gallery's result to the compose
    // screen. In the other order, the compose screen would read a result the gallery has not set.
    Shadows.shadowOf(gallery).receiveResult(gridIntent, Shadows.shadowOf(grid).getResultCode(), Shadows.shadowOf(grid).getResultIntent());
    Shadows.shadowOf(compose).receiveResult(toGallery, Shadows.shadowOf(gallery).getResultCode(), Shadows.shadowOf(gallery).getResultIntent());
  }

  private static CheckBox pick(ImageGridActivity grid, int position) throws Exception {
    // Position indexes the grid's current child views, so it only works for cells already laid
    // out.
    CheckBox box = (CheckBox) ((GridView) grid.findViewById(R.id.gridview)).getChildAt(position).findViewById(R.id.isselected);
    box.performClick();
    idle();
    return box;
  }

  @Test
  public void aFoundItemWithTwoPicturesPostedFromTheAddControlShowsInTheListAndDetail() throws Exception {
    signInNewUser();
    FoundActivity found = Robolectric.buildActivity(FoundActivity.class).setup().get();
    idle();
    found.findViewById(R.id.fab_found_add).performClick();
    Intent addIntent = Shadows.shadowOf(found).peekNextStartedActivity();
    FoundAddActivity add = open(found, FoundAddActivity.class);
    type(add, R.id.title_edt, "蓝色水杯");
    type(add, R.id.time_edt, "12月16日中午");
    type(add, R.id.location_edt, "二食堂");
    type(add, R.id.second_contact_content, "13700001111");
    type(add, R.id.descriptionEdt, "在二食堂捡到一个蓝色水杯");
    ImageGridActivity grid = openPicker(add);
    // recreated, the album's grid keeps the album's name as its title
    assertEquals(grid.getTitle().toString(), Robolectric.buildActivity(ImageGridActivity.class, gridIntent).setup().recreate().get().getTitle().toString());
    pick(grid, 0);
    pick(grid, 3);
    complete(grid, add);
    GridView images = (GridView) add.findViewById(R.id.image_grid);
    // Two picked pictures plus the add cell give a count of 3.
    TestServer.await(() -> images.getCount() == 3);
    draw(add, "found-add");

    Shadows.shadowOf(add).clickMenuItem(R.id.action_send);
    TestServer.await(add::isFinishing);
    // Delivers the add screen's result code 6000 to the list by hand, after which the list must
    // show the new item.
    Shadows.shadowOf(found).receiveResult(addIntent, 6000, null);
    TestServer.await(() -> shows(found, "蓝色水杯"));
    draw(found, "found-list");
    tapRow(found, "蓝色水杯");
    FoundDetailActivity detail = open(found, FoundDetailActivity.class);
    TableLayout pictures = (TableLayout) detail.findViewById(R.id.cc_message_imgv_multi);
    TestServer.await(() -> pictures.getVisibility() == View.VISIBLE);
    int shown = 0;
    // The detail has six picture cells in rows of three: i / 3 picks the row and i % 3 the column,
    // so i = 4 is row 1, column 1.
    for (int i = 0; i < 6; i++) {
      shown += ((ViewGroup) pictures.getChildAt(i / 3)).getChildAt(i % 3).getVisibility() == View.VISIBLE ? 1 : 0;
    }
    assertEquals(2, shown);
    assertTrue(shows(detail, "二食堂"));
    draw(detail, "found-detail");
  }

  @Test
  public void thePickerRefusesTheSeventhPicture() throws Exception {
    signInNewUser();
    MarketAddActivity add = Robolectric.buildActivity(MarketAddActivity.class).setup().get();
    ImageGridActivity grid = openPicker(add);
    for (int i = 0; i < 6; i++) {
      // The first six picks are accepted. The seventh must stay unchecked with the limit toast,
      // and the button must read 6/6.
      assertTrue(pick(grid, i).isChecked());
    }
    assertFalse(pick(grid, 6).isChecked());
    assertEquals(grid.getString(R.string.select_image_upper_limit), ShadowToast.getTextOfLatestToast());
    assertEquals("完成(6/6)", ((TextView) grid.findViewById(R.id.toolbar_right_button)).getText().toString());
    draw(grid, "picker");
  }

  @Test
  public void goodsPostedFromTheAddControlShowInTheListAndTheirOwnerCanTopAndReward() throws Exception {
    String me = signInNewUser();
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    // A search for the keyword opens the market screen, where the add button leads to the goods
    // form.
    type(search, R.id.editText, "旧台灯");
    ((EditText) search.findViewById(R.id.editText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    MarketActivity market = open(search, MarketActivity.class);
    idle();
    market.findViewById(R.id.fab_found_add).performClick();
    Intent addIntent = Shadows.shadowOf(market).peekNextStartedActivity();
    MarketAddActivity add = open(market, MarketAddActivity.class);
    type(add, R.id.title_edt, "旧台灯");
    type(add, R.id.price_edt, "15");
    type(add, R.id.second_contact_content, "13700002222");
    type(add, R.id.descriptionEdt, "宿舍用的旧台灯，亮度可调");
    draw(add, "market-add");
    Shadows.shadowOf(add).clickMenuItem(R.id.action_send);
    TestServer.await(add::isFinishing);
    Shadows.shadowOf(market).receiveResult(addIntent, 6000, null);
    TestServer.await(() -> shows(market, "宿舍用的旧台灯，亮度可调"));
    draw(market, "market-list");

    tapRow(market, "宿舍用的旧台灯，亮度可调");
    MarketDetailActivity detail = open(market, MarketDetailActivity.class);
    idle();
    draw(detail, "market-detail");
    // A new account holds no points, so the first 10-point reward is refused with the
    // insufficient-points toast.
    reward(detail, "积分不足");
    // Two invites redeemed with this phone credit the owner. After the top-up and the reward spend
    // them, the balance must be 0.
    invitedBy(me);
    invitedBy(me);
    detail.findViewById(R.id.goods_top_btn).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_sure).performClick();
    TestServer.await(() -> detail.getString(R.string.goods_top_successful).equals(ShadowToast.getTextOfLatestToast()));
    reward(detail, detail.getString(R.string.thanks_reward));
    assertEquals(0, call("GET", "api/account/my_info/", null).getIntValue("integral"));
  }

  /** Rewards 10 points from the goods' detail screen and waits for the toast. */
  private static void reward(Activity detail, String toast) throws Exception {
    // Opens the reward dialog, where the 10-point option is found by its text and confirmed.
    detail.findViewById(R.id.goods_reward).performClick();
    idle();
    draw(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "reward");
    find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "10 积分").performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_sure).performClick();
    TestServer.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void anExchangeTakesPointsAndStockAndShowsInTheOrdersAndOneBeyondThePointsIsRefused() throws Exception {
    signInNewUser();
    // The new user redeems a fixed phone as an invite code before the shop opens. The exchange
    // below must then leave the balance at 0.
    call("POST", "api/integral/integral/invite/", "phone=13800000000");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
    // Drains the activities the main screen started on launch, so open() after the shortcut takes
    // the shop and not one of them.
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
      idle();
    }
    tapShortcut(main, "积分商城");
    MarketActivity shop = open(main, MarketActivity.class);
    TestServer.await(() -> shows(shop, "青大CC纪念笔记本，A5方格"));
    // The points shop must list shop items only, not market goods, and must hide the add button.
    assertNull(find(shop.getWindow().getDecorView(), "捷安特山地车，骑了一年"));
    assertFalse(shop.findViewById(R.id.fab_found_add).isShown());
    draw(shop, "integral-shop");
    // Stock is read before the exchange so the drop by exactly one can be checked.
    int stock = call("GET", "api/marketing/goods/3/", null).getIntValue("quantity");

    tapRow(shop, "青大CC纪念笔记本，A5方格");
    MarketDetailActivity notebook = open(shop, MarketDetailActivity.class);
    idle();
    notebook.findViewById(R.id.buyer).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_sure).performClick();
    TestServer.await(() -> "成功兑换 CC定制笔记本".equals(ShadowToast.getTextOfLatestToast()));
    OrderDetailActivity order = open(notebook, OrderDetailActivity.class);
    assertTrue(shows(order, "CC定制笔记本"));
    assertEquals(0, call("GET", "api/account/my_info/", null).getIntValue("integral"));
    assertEquals(stock - 1, call("GET", "api/marketing/goods/3/", null).getIntValue("quantity"));
    OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
    TestServer.await(() -> shows(orders, "CC定制笔记本"));
    draw(orders, "orders");

    // With no points left, exchanging the cup must be refused and leave both its stock and the
    // balance unchanged.
    int cups = call("GET", "api/marketing/goods/4/", null).getIntValue("quantity");
    tapRow(shop, "青大CC纪念保温杯，500毫升");
    MarketDetailActivity cup = open(shop, MarketDetailActivity.class);
    idle();
    cup.findViewById(R.id.buyer).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_sure).performClick();
    TestServer.await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(cups, call("GET", "api/marketing/goods/4/", null).getIntValue("quantity"));
    assertEquals(0, call("GET", "api/account/my_info/", null).getIntValue("integral"));
  }

  @Test
  public void searchingByKeywordListsOnlyMatchingGoods() throws Exception {
    signInNewUser();
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    // Waiting for a category label confirms that the search screen loaded before typing.
    TestServer.await(() -> shows(search, "书籍"));
    type(search, R.id.editText, "自行车");
    ((EditText) search.findViewById(R.id.editText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    MarketActivity found = open(search, MarketActivity.class);
    TestServer.await(() -> shows(found, "捷安特山地车，骑了一年"));
    // Goods whose text lacks the keyword must not appear in the results.
    assertNull(find(found.getWindow().getDecorView(), "含历年真题与笔记"));
    idle();
    // After a search, the search screen must offer to clean its history.
    assertTrue(shows(search, search.getString(R.string.search_history_clean)));
    draw(search, "search");
    draw(found, "search-result");
  }

  @Test
  public void aRepairReportShowsInMyRecordsAndAnEmptyFormIsRefused() throws Exception {
    signInNewUser();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
      idle();
    }
    tapShortcut(main, "宿舍报修");
    RepairAddActivity add = open(main, RepairAddActivity.class);
    // Submitting the empty form must show the empty hint and keep the screen open.
    add.findViewById(R.id.btn_repair_submit).performClick();
    assertEquals(add.getString(R.string.repair_empty_hint), ShadowToast.getTextOfLatestToast());
    assertFalse(add.isFinishing());
    type(add, R.id.edt_repair_name, "王同学");
    type(add, R.id.edt_repair_phone, "13700003333");
    type(add, R.id.edt_repair_content, "6号楼302水龙头漏水");
    draw(add, "repair-add");
    add.findViewById(R.id.btn_repair_submit).performClick();
    TestServer.await(add::isFinishing);
    // After the report is sent, the records list opened from the main screen must show it.
    tapShortcut(main, "我的报修");
    RepairRecordListActivity records = open(main, RepairRecordListActivity.class);
    TestServer.await(() -> shows(records, "6号楼302水龙头漏水"));
    draw(records, "repair-records");
  }
}
