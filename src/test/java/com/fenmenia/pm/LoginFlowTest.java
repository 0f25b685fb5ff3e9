/*
 * Runs the real login flow end to end. LoginActivity posts to a MockWebServer reached through
 * LocalServer; on success, TcpClient opens a TLS connection to a local SSLServerSocket, identifies
 * itself, and turns pushed lines into notifications whose tap opens HomeActivity. The network work
 * runs off the main thread, so idleUntil polls a condition while draining the main looper. The
 * push server's self-signed certificate becomes trusted by pointing the JVM trust-store system
 * properties at the generated keystore, which is why the JDK TLS provider is forced.
 * PmApplication.client is wrapped in @Before, and TcpClient's static HOST and PORT are pointed at
 * the local server before logging in.
 */
package com.fenmenia.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.fenmenia.pm.application.PmApplication;
import com.fenmenia.pm.global.Config;
import com.fenmenia.pm.nettyhandler.SecureChatClientHandler;
import com.fenmenia.pm.nettyhandler.TcpClient;
import com.fenmenia.pm.utils.Md5Utils;

import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.timeout.IdleStateEvent;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * Logging in from the launcher screen against a login server on this machine,
 * the push connection TcpClient opens to a local TLS server, its notifications and the home page.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which reads javax.net.ssl.trustStore
public class LoginFlowTest {

    /**
     * Holds the generated keystore, which is removed after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test, so each test gets its own server, port and
     * response queue.
     */
    private final MockWebServer loginServer = new MockWebServer();

    @Before
    public void pointClientAtLoginServer() throws Exception {
        loginServer.start();
        // Replaces the static client used by the app's login request with a copy that is
        // redirected to this server.
        PmApplication.client = LocalServer.clientFor(loginServer, PmApplication.client);
    }

    @After
    public void stopLoginServer() throws Exception {
        loginServer.shutdown();
    }

    private LoginActivity loginAs(String account, String pwd) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.login_pwd)).setText(pwd);
        // The click only starts the login request. The result arrives asynchronously, so callers
        // must wait with idleUntil.
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        // The wait is capped at ten seconds. Each pass runs pending main-looper tasks, such as
        // toasts and activity starts, then sleeps 20 ms so background threads can make progress.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** A TLS server whose self-signed certificate this JVM trusts, as the push server. */
    private SSLServerSocket pushServer() throws Exception {
        String store = tmp.getRoot() + "/push.p12";
        // keytool from the running JDK writes an RSA key pair with a CN=localhost certificate,
        // valid for two days, into a PKCS12 file. The same file serves as both the server's key
        // store and the client's trust store.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "push", "-keyalg", "RSA", "-dname", "CN=localhost", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store, "-storepass", "changeit").inheritIO().start();
        // A non-zero keytool exit fails the test here, before a missing file could cause a less
        // clear error.
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // The trust managers and the random source are left null, so defaults fill them in; the
        // server side only needs its key.
        tls.init(kmf.getKeyManagers(), null, null);
        // The generated file becomes the default trust store, so a default SSL context on the
        // client side accepts this certificate. These properties take effect only if they are set
        // before that default context is first created.
        System.setProperty("javax.net.ssl.trustStore", store);
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // Port 0 picks a free port, which the test then passes to TcpClient.PORT.
        SSLServerSocket server = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(0);
        // accept() gives up after 20 s with a SocketTimeoutException instead of hanging the test.
        server.setSoTimeout(20000);
        return server;
    }

    private static String firstLine(Socket socket) throws Exception {
        socket.setSoTimeout(20000);
        // Reads one newline-terminated UTF-8 line; the 20 s timeout bounds the wait for the
        // client's greeting.
        return new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
    }

    @Test
    public void rightLoginOpensTabsAndPushLinesBecomeNotificationsOpeningHome() throws Exception {
        final SSLServerSocket push = pushServer();
        // These are set before login because the push connection is opened once login succeeds.
        TcpClient.HOST = "localhost";
        TcpClient.PORT = push.getLocalPort();
        // The portal_UserCode value u100 is what the client later sends as its identity on the
        // push socket.
        loginServer.enqueue(new MockResponse().setBody(
                "{\"iRet\":200,\"sMsg\":\"ok\",\"jData\":{\"portal_UserCode\":\"u100\"}}"));

        final LoginActivity login = loginAs("inspector01", "secret");
        // takeRequest returns null after 10 s without a request, and the next line would then fail
        // with a NullPointerException.
        RecordedRequest request = loginServer.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/login", request.getPath());
        // LocalServer rewrites the URL to plain http, so the original https scheme is visible only
        // in X-Named-Url.
        assertTrue("sent over TLS", request.getHeader("X-Named-Url").startsWith("https://"));
        String body = request.getBody().readUtf8();
        // The password is sent as the MD5 hex of what was typed, and sysId is 1.
        assertTrue(body, body.contains("\"account\":\"inspector01\"")
                && body.contains("\"password\":\"" + Md5Utils.md5enc("secret") + "\"") && body.contains("\"sysId\":1"));
        // On success, login finishes its screen. Waiting for that ensures the started
        // InspectActivity has already been recorded.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(InspectActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Blocks until TcpClient connects, for at most the 20 s socket timeout.
        Socket socket = push.accept();
        assertEquals("user account is:u100", firstLine(socket));
        OutputStream out = socket.getOutputStream();
        // Sends two lines: the Ok. acknowledgement and one message. The assertion below shows that
        // only the message becomes a notification.
        out.write("Ok.\n巡检任务已更新\n".getBytes(StandardCharsets.UTF_8));
        out.flush();
        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shadowOf(notifications).getAllNotifications().isEmpty();
            }
        });
        // A short extra wait and a looper drain give any wrongly posted second notification time
        // to appear before the count is checked.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("only the line that is not Ok. is shown", 1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("巡检任务已更新", shown.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull("the platform refuses a notification without a small icon", shown.getSmallIcon());

        // Sending the PendingIntent records HomeActivity as the next started activity, and that
        // intent is then used to build the screen.
        shown.contentIntent.send();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // The home screen's web view must have loaded the configured main URL.
        assertEquals(Config.MAIN_ACTIVITY_URL, shadowOf(homeScreen.webView).getLastLoadedUrl());

        // The server drops the connection: TcpClient connects again 10 s later and says who it is.
        socket.close();
        // accept waits up to 20 s, which covers the reconnect delay described above.
        Socket again = push.accept();
        assertEquals("user account is:u100", firstLine(again));
        again.close();
        push.close();
    }

    @Test
    public void heartbeatIsSentWhenNothingWasWrittenFor20Seconds() {
        // EmbeddedChannel runs the handler alone with no socket, so its outbound writes can be
        // read back directly.
        EmbeddedChannel channel = new EmbeddedChannel(new SecureChatClientHandler("u100"));
        // A writer-idle event makes the handler write the heartbeat line, while the reader-idle
        // event below writes nothing.
        channel.pipeline().fireUserEventTriggered(IdleStateEvent.WRITER_IDLE_STATE_EVENT);
        assertEquals("I'm here.\n", channel.readOutbound());
        channel.pipeline().fireUserEventTriggered(IdleStateEvent.READER_IDLE_STATE_EVENT);
        assertEquals(null, channel.readOutbound());
    }

    @Test
    public void wrongLoginShowsServerMessageAndNoReplyShowsFailure() throws Exception {
        // When iRet is not 200, the toast shows the server's sMsg and the screen stays open.
        loginServer.enqueue(new MockResponse().setBody("{\"iRet\":401,\"sMsg\":\"密码错误\"}"));
        final LoginActivity wrong = loginAs("inspector01", "bad");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(wrong.isFinishing());

        // An HTTP 500 takes the failure path, which shows a fixed message instead of one from the
        // server.
        loginServer.enqueue(new MockResponse().setResponseCode(500));
        final LoginActivity noReply = loginAs("inspector01", "secret");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "登录失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(noReply.isFinishing());
        // Neither failure starts another screen.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
