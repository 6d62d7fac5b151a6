/*
 * Checks the shared Volley request core: how VolleyErrorListener reacts to a not-logged-in reply,
 * a JW-not-verified reply, a not-found reply, a bad request and an unreadable 401 body, with the
 * session kept in UserPrefs and TokenManager. It also checks article paging by the last item's
 * created time and that a vote tap in ItemBottomControl reaches EventBus subscribers. Requests go
 * through RequestManager's queue to TestServer, and each test waits through TestServer.await on a
 * flag or a reply holder written from a callback. Single-element arrays hold these results so that
 * lambdas and anonymous listeners can write them.
 */
package com.ixretix.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.activity.account.AuthJWActivity;
import com.ixretix.cc.activity.account.LoginActivity;
import com.ixretix.cc.adapter.ColumnArticleListAdapter;
import com.ixretix.cc.bean.ArticleBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.model.VoteEvent;
import com.ixretix.cc.ui.ItemBottomControl;
import com.ixretix.cc.util.TokenManager;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.ListRequest;
import com.ixretix.cc.util.volley.ParamStringRequest;
import com.ixretix.cc.util.volley.RequestManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The shared core: error listener, session, events and paging, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

  @BeforeClass
  public static void server() throws Exception {
    // Starts the server once before any test in the class.
    TestServer.start();
  }

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * JUnit builds a new instance for each test, so both holders start empty in every test. Within a
   * test, failed is reset by hand before a second request.
   */
  private final HttpErrorBO[] error = new HttpErrorBO[1];
  private final boolean[] failed = new boolean[1];

  /**
   * Sends a GET to the given path decoding a UserBO and ignores success. The wait is on failed,
   * which only this listener's onHttpError sets, together with the error body.
   */
  private void getMyInfo(String path) throws Exception {
    RequestManager.peekInstance().getRequestQueue().add(new BeanRequest<>(Request.Method.GET,
        UrlConfig.getApiUrl() + path, UserBO.class, null, user -> { }, new UrlConfig.VolleyErrorListener(app) {
          @Override
          public void onHttpError(HttpErrorBO bo) {
            error[0] = bo;
            failed[0] = true;
          }
        }));
    TestServer.await(() -> failed[0]);
  }

  @Test
  public void notLoggedInReplyLogsOutToTheLoginScreen() throws Exception {
    UserBO user = new UserBO();
    // A stale token and a nickname are saved first, so the test can see both cleared to "" once
    // the reply arrives.
    user.setToken("stale");
    user.setNick_name("someone");
    UserPrefs.saveUser(user, app);
    getMyInfo("api/account/my_info/");
    assertEquals("", UserPrefs.getToken(app));
    assertEquals("", UserPrefs.getNickName(app));
    assertNull(TokenManager.getToken());
    Intent next = Shadows.shadowOf(app).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(app.getString(R.string.account_auth_failed), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void jwNotVerifiedReplyStartsJwVerification() throws Exception {
    // Signs in for real so that the token is valid, and the JW-verification reply must keep it in
    // TokenManager.
    UserPrefs.saveUser(login("13800000000", "123456"), app);
    getMyInfo("api/final_mark/");
    Intent next = Shadows.shadowOf(app).getNextStartedActivity();
    assertEquals(AuthJWActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(TokenManager.getToken() != null);
  }

  @Test
  public void badRequestsToastTheirKindAndHandOnlyUnhandledBodies() throws Exception {
    UserPrefs.saveUser(login("13800000000", "123456"), app);
    // A not-found reply only shows the not-found toast and never hands a body to onHttpError.
    getMyInfo("api/articles/?id=99999");
    assertEquals(app.getString(R.string.not_found_error), ShadowToast.getTextOfLatestToast());
    assertNull(error[0]);
    // Resets the flag so that the next wait is on the second request's reply.
    failed[0] = false;
    Map<String, String> params = new HashMap<>();
    params.put("phone_number", "13800000000");
    params.put("password", "wrong");
    RequestManager.peekInstance().getRequestQueue().add(new ParamStringRequest(Request.Method.POST,
        UrlConfig.getApiUrl() + "api/account/login/", params, reply -> { }, new UrlConfig.VolleyErrorListener(app) {
          @Override
          public void onHttpError(HttpErrorBO bo) {
            error[0] = bo;
            failed[0] = true;
          }
        }));
    TestServer.await(() -> failed[0]);
    // The bad-request reply reaches onHttpError with the server's message as its content.
    assertEquals("手机号或密码错误", error[0].getContent());

    // an unreadable 401 body is an unknown error, not a crash
    new UrlConfig.VolleyErrorListener(app).onErrorResponse(
        new AuthFailureError(new NetworkResponse(401, new byte[0], new HashMap<String, String>(), false)));
    assertEquals(app.getString(R.string.unknown_error, 4014), ShadowToast.getTextOfLatestToast());
  }

  private UserBO login(String phone, String password) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("phone_number", phone);
    params.put("password", password);
    UserBO[] reply = new UserBO[1];
    // Sends the phone and password as form params. Success stores the user, and failure goes to
    // the default listener.
    RequestManager.peekInstance().getRequestQueue().add(new BeanRequest<>(Request.Method.POST,
        UrlConfig.getApiUrl() + "api/account/login/", UserBO.class, params, user -> reply[0] = user,
        new UrlConfig.VolleyErrorListener(app)));
    // Waits until the reply holder is filled, then returns the signed-in user whose token the
    // callers save.
    TestServer.await(() -> reply[0] != null);
    return reply[0];
  }

  private List<ArticleBO> articles(String currentTime) throws Exception {
    List<List<ArticleBO>> reply = new ArrayList<>();
    // Every list delivered by the callback is added to the reply list, and only the first one is
    // returned.
    ListRequest<ArticleBO> request = new ListRequest<>(UrlConfig.getApiUrl() + "api/articles/",
        ArticleBO.class, null, reply::add, new UrlConfig.VolleyErrorListener(app));
    // A null time sends no current_time, which asks for the first page. A time asks for the page
    // after it.
    if (currentTime != null) {
      request.addParam("current_time", currentTime);
    }
    RequestManager.peekInstance().getRequestQueue().add(request);
    TestServer.await(() -> !reply.isEmpty());
    return reply.get(0);
  }

  @Test
  public void loadMoreSendsTheLastItemsCreatedTime() throws Exception {
    UserPrefs.saveUser(login("13800000000", "123456"), app);
    ColumnArticleListAdapter adapter = new ColumnArticleListAdapter(null);
    adapter.setItems(articles(null));
    // The first page fills the adapter with 10 articles.
    assertEquals(10, adapter.getItemCount());
    List<ArticleBO> more = articles(adapter.getLastCreatedTime());
    assertEquals(5, more.size());
    // Each article on the next page is older than the last one on the first, so the two pages do
    // not overlap. For example, the next page's first created time must be strictly below that of
    // item 9.
    assertTrue(more.get(0).getCreated_time() < adapter.getItem(9).getCreated_time());
  }

  /**
   * EventBus finds the public onEvent method by its name and parameter type. A position of -1
   * means no event arrived.
   */
  public static class VoteSubscriber {
    int position = -1;

    public void onEvent(VoteEvent event) {
      position = event.position;
    }
  }

  @Test
  public void voteTapReachesSubscribersOfTheJoinedEvent() {
    View item = LayoutInflater.from(app).inflate(R.layout.item_community_list, null);
    ItemBottomControl control = (ItemBottomControl) item.findViewById(R.id.cc_item_controlbar);
    // The last argument, 3, is the position the subscriber must get from the event.
    control.setItemPosition("2", "5", false, 3);
    VoteSubscriber subscriber = new VoteSubscriber();
    // Registered only around the click, so the subscriber does not stay on the default bus into
    // other tests. With the default posting-thread mode the event is delivered during
    // performClick, before unregister.
    EventBus.getDefault().register(subscriber);
    control.findViewById(R.id.control_bar_follow).performClick();
    EventBus.getDefault().unregister(subscriber);
    assertEquals(3, subscriber.position);
  }
}
