/*
 * Sends Volley BeanRequests through the app's own RequestManager queue to the TestServer without
 * any screen. send clears the one-slot reply, queues a request whose success listener stores the
 * parsed UserBO, and waits until that slot fills. The test saves the login reply through UserPrefs
 * and checks that TokenManager returns its token. A GET with no parameters then returns the seeded
 * account's nickname, 小青.
 */
package com.ixretix.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import com.android.volley.Request;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.util.TokenManager;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.UserPrefs;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.RequestManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

  @BeforeClass
  public static void server() throws Exception {
    TestServer.start();
  }

  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * A one-element array lets the success lambda store the reply, because a lambda cannot assign a
   * local.
   */
  private final UserBO[] reply = new UserBO[1];

  private void send(int method, String path, Map<String, String> params) throws Exception {
    // Cleared first, so the await cannot stop on the previous call's reply.
    reply[0] = null;
    RequestManager.peekInstance().getRequestQueue().add(new BeanRequest<>(method, UrlConfig.getApiUrl() + path,
        UserBO.class, params, user -> reply[0] = user, new UrlConfig.VolleyErrorListener(context)));
    TestServer.await(() -> reply[0] != null);
  }

  @Test
  public void loginStoresTheTokenThatLaterRequestsCarry() throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("phone_number", "13800000000");
    params.put("password", "123456");
    send(Request.Method.POST, "api/account/login/", params);
    UserPrefs.saveUser(reply[0], context);
    assertEquals(reply[0].getToken(), TokenManager.getToken());

    send(Request.Method.GET, "api/account/my_info/", null);
    assertEquals("小青", reply[0].getNick_name());
  }
}
