/*
 * Runs the real request code against a local HTTP server started before each test. The
 * /router/rest handler decodes each form post into a map, records it in sent, and answers with the
 * current reply and replyCode, which each test sets before sending. /ip always answers the same
 * address. The system properties diver.api.url and diver.ip.url point the client at this server
 * and are cleared after each test, while configMap gives status codes their text.
 */
package com.cybedor.diver.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.interf.TApplication;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {
    private HttpServer server;
    /**
     * Holds one map per request in arrival order, so sent.get(0) is the first request the test
     * caused.
     */
    private final List<HashMap<String, String>> sent = new ArrayList<HashMap<String, String>>();
    private String reply;
    /**
     * Starts at 200 in every test because JUnit makes a new instance for each test; a test raises
     * it to make the server fail.
     */
    private int replyCode = 200;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL,
        // so tests never clash over a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/router/rest", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                HashMap<String, String> form = new HashMap<String, String>();
                for (String pair : read(exchange.getRequestBody()).split("&")) {
                    // The limit of 2 keeps any "=" inside a value, and a pair with no "=" is
                    // stored with an empty value; only values are URL-decoded, not keys.
                    String[] kv = pair.split("=", 2);
                    form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                sent.add(form);
                answer(exchange, replyCode, reply);
            }
        });
        server.createContext("/ip", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, 200, "{\"code\":\"0\",\"data\":{\"ip\":\"127.0.0.1\",\"country\":\"local\"}}");
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("diver.api.url", base + "/router/rest");
        System.setProperty("diver.ip.url", base + "/ip");
        TApplication.appContext = RuntimeEnvironment.getApplication();
        TApplication.configMap = new HashMap<String, String>();
        // Statuses 10000 and 20001 get the texts the tests expect back as info; 30003 has no
        // entry, and the second test relies on that.
        TApplication.configMap.put("10000", "Done");
        TApplication.configMap.put("20001", "Wrong password");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("diver.api.url");
        System.clearProperty("diver.ip.url");
    }

    @Test
    public void loginSendsTheFormAndReadsTheUserFromTheAnswer() {
        // The reply has text before its first brace and carries its own info, so the checks below
        // show both how the body is cut and where info comes from.
        reply = "junk{\"status\":\"10000\",\"info\":\"server text\",\"data\":{\"user_id\":\"7\",\"userNo\":\"D100\","
                + "\"nickname\":\"Ann\",\"token\":\"t1\",\"latitude\":22.5}}";
        ResponseBean answer = new UserRequest().login("ann", "secret");

        HashMap<String, String> form = sent.get(0);
        assertEquals("userService.login", form.get("method"));
        assertEquals("ann", form.get("username"));
        assertEquals("secret", form.get("password"));
        // The request code adds app_key and v; the test does not pass them in.
        assertEquals("10", form.get("app_key"));
        assertEquals("1.0", form.get("v"));
        assertEquals("127.0.0.1(local)", form.get("c_ip_addr"));
        // text before the first brace is dropped; info comes from configMap, not the server
        assertEquals("10000", answer.getStatus());
        assertEquals("Done", answer.getInfo());
        UserInfo user = (UserInfo) answer.getObject();
        assertEquals("7", user.getUserId());
        assertEquals("D100", user.getUserNo());
        // The user's key must equal its userNo.
        assertEquals("D100", user.getKey());
        assertEquals("Ann", user.getNickName());
        assertEquals("t1", user.getToken());
        assertEquals(22.5, user.getLatitude(), 0);
        // The reply has no portrait field, and the portrait comes back as an empty string, not
        // null.
        assertEquals("", user.getPortrait());
    }

    @Test
    public void failedAnswersKeepTheirStatusAndCarryNoUser() {
        reply = "{\"status\":\"20001\",\"info\":\"x\"}";
        ResponseBean refused = new UserRequest().login("ann", "bad");
        assertEquals("20001", refused.getStatus());
        assertEquals("Wrong password", refused.getInfo());
        assertNull(refused.getObject());

        reply = "{\"status\":\"30003\"}";
        // Status 30003 has no configMap entry, so info falls back to the api_cmd_unknown resource
        // text.
        assertEquals(string(R.string.api_cmd_unknown), ApiClient.sendRequest(5000, ApiClient.buildParams("x.y")).getInfo());

        replyCode = 500;
        // reply still holds the 30003 body and only the HTTP code changes; a 500 puts the
        // parse_json_fail text into the status itself.
        ResponseBean broken = ApiClient.sendRequest(5000, ApiClient.buildParams("x.y"));
        assertEquals(string(R.string.parse_json_fail), broken.getStatus());

        // With the server stopped, the connection is refused.
        server.stop(0);
        ResponseBean offline = ApiClient.sendRequest(5000, ApiClient.buildParams("x.y"));
        // As with the 500 case, the failure text is the status, here connect_fail.
        assertEquals(string(R.string.connect_fail), offline.getStatus());
        assertNull(offline.getObject());
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Stops at end of stream. The whole body is collected before decoding, so multi-byte UTF-8
        // characters split across reads stay whole.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        // The exact byte count is sent as the content length; for HttpServer a length of 0 would
        // mean a chunked body instead.
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        // Closing the response body completes the exchange.
        out.close();
    }
}
