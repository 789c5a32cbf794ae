package app.api;

import com.dc.drink.AppTestSupport;
import com.dc.drink.LoginSupport;
import com.dc.jiuchengjiu.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.HashMap;

import app.common.UserSession;
import backend.BackendServer;
import backend.Reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.freshStart();
    }

    @Test
    public void requestReachesServerAndDataReachesCallback() throws Exception {
        AppTestSupport.Reply sent = new AppTestSupport.Reply();
        ApiRequests.sendVerifyCode(1, "13700000003", sent);
        assertNull(sent.await().error);
        String code = server.lastCode("13700000003");

        AppTestSupport.Reply login = new AppTestSupport.Reply();
        ApiRequests.login(1, "13700000003", null, code, login);
        JSONObject reply = new JSONObject(login.await().response);
        assertEquals(1, reply.getInt("status"));
        assertEquals("13700000003", reply.getJSONObject("userinfo").getString("mobile"));
        assertEquals(1, reply.getInt("first_resister"));
    }

    @Test
    public void otherStatusReachesOnErrorWithServerMessage() {
        AppTestSupport.Reply login = new AppTestSupport.Reply();
        // With a wrong password the callback's onError runs instead of onSuccessful, with
        // errorCode 0 and the server's non-empty message.
        ApiRequests.login(2, "13800000001", "wrong-password", null, login);
        login.await();
        assertNull(login.response);
        assertEquals(0, login.error.errorCode);
        assertEquals(false, login.error.getMessage().isEmpty());
    }

    @Test
    public void signedInPostKeepsTheSessionOutOfTheUrl() throws Exception {
        LoginSupport.logIn("13900000002", "pass1234");
        String[] seen = new String[3];
        // The handler records the token as a request parameter and the token and mobile headers,
        // so the asserts can show the session goes only in headers.
        server.on("probe/session", req -> {
            seen[0] = req.param("token");
            seen[1] = req.header("token");
            seen[2] = req.header("mobile");
            return Reply.ok();
        });
        AppTestSupport.Reply reply = new AppTestSupport.Reply();
        HttpClient.post(server.url() + "probe/session", new HashMap<>(), reply);
        assertNull(reply.await().error);
        assertNull(seen[0]);
        assertEquals(UserSession.getCurrentUser().getToken(), seen[1]);
        assertEquals("13900000002", seen[2]);
    }

    @Test
    public void noServerReachesNoNetworkMessage() throws Exception {
        int closedPort;
        // Port 0 lets the system pick a free port, and closing the socket at once leaves it with
        // no listener, so the connection fails and the client reports the no-network text.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AppTestSupport.Reply reply = new AppTestSupport.Reply();
        HttpClient.postForm("http://127.0.0.1:" + closedPort + "/user/login", new HashMap<>(), reply);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_no_network_toast),
                reply.await().error.getMessage());
    }
}
