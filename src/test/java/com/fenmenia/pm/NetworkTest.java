/*
 * Calls several HTTP paths against one MockWebServer per test: the LoginUtils helpers, the
 * CrashHandler reporter, the update-info callback and the shared cookie store. The server is
 * reached through a redirected copy of PmApplication.client. Each test queues replies in order and
 * calls the helper synchronously; for the update check, the test instead pumps the main looper
 * until the callback fires. The recorded requests are then inspected with taken(). Shutting the
 * server down mid-test forces the connection-refused path. The crash test replaces the default
 * uncaught-exception handler and restores it in finally, since CrashHandler is the JVM-wide
 * default.
 */
package com.fenmenia.pm;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.fenmenia.pm.application.PmApplication;
import com.fenmenia.pm.bean.UpdataInfo;
import com.fenmenia.pm.callback.UpdataInfoCallback;
import com.fenmenia.pm.crash.CrashHandler;
import com.fenmenia.pm.db.InspectObj;
import com.fenmenia.pm.global.Config;
import com.fenmenia.pm.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app's HTTP jobs, each against a local MockWebServer reached through LocalServer.clientFor. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    private OkHttpClient local() {
        // Each call builds a new copy from the current PmApplication.client, so it picks up the
        // client that onCreate replaces in the cookie test.
        return LocalServer.clientFor(server, PmApplication.client);
    }

    private RecordedRequest taken() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, SECONDS);
        assertNotNull("no request", request);
        return request;
    }

    private String jpg() throws IOException {
        File file = tmp.newFile("photo.jpg");
        // A few bytes are written so the file is not empty; the tests check the part's name and
        // content type, not its content.
        Files.write(file.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        return file.getPath();
    }

    @Test
    public void logoutGetsUserPathAndReturnsReplyOrNullWhenUnreachable() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"iRet\":200}"));
        // logout returns the raw response body as a string.
        assertEquals("{\"iRet\":200}", LoginUtils.logout(RuntimeEnvironment.getApplication(), local(), "u1"));
        RecordedRequest request = taken();
        assertEquals("GET", request.getMethod());
        // The path carries the user code followed by a trailing 1.
        assertEquals("/logout/u1/1", request.getPath());
        assertTrue("sent over TLS", request.getHeader("X-Named-Url").startsWith("https://"));

        server.shutdown(); // same port, now refusing connections: the IOException branch
        // logout absorbs the connection failure and reports it as null instead of throwing.
        assertNull(LoginUtils.logout(RuntimeEnvironment.getApplication(), local(), "u1"));
    }

    private static File[] crashFiles() {
        // listFiles returns null when CRASH_PATH does not exist yet, and that case becomes an
        // empty array.
        File[] files = new File(Config.CRASH_PATH).listFiles((dir, name) -> name.contains("crash"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void crashIsReportedThenHandedToPreviousHandler() throws Exception {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        // The app installs CrashHandler as the JVM default handler when it starts.
        assertSame(CrashHandler.getInstance(), original);
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        try {
            // A recording handler is installed first so that init, which runs next, captures it as
            // the previous handler that crashes are handed to.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.set(e));
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            // The crash report is sent through the OkHttpUtils client, so that client is
            // redirected as well.
            OkHttpUtils.initClient(local());
            server.enqueue(new MockResponse());
            RuntimeException boom = new RuntimeException("boom");
            // This is called directly on the test thread. The request count checked just after
            // shows the upload completes before this call returns.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);

            assertSame(boom, handedOn.get());
            assertEquals("sent before the crash is handed on", 1, server.getRequestCount());
            HttpUrl url = taken().getRequestUrl();
            assertEquals("/crash.gif", url.encodedPath());
            for (String name : new String[] {"time", "app_version", "os_version", "vendor", "Model", "CPU_API",
                    "MaxMemory", "FreeMemory", "TotalMemory"}) {
                assertNotNull(name, url.queryParameter(name));
            }
            StringWriter trace = new StringWriter();
            boom.printStackTrace(new PrintWriter(trace));
            // The stackTrace parameter holds exactly printStackTrace's output, with nothing added
            // before or after it.
            assertEquals("the stack trace alone", trace.toString(), url.queryParameter("stackTrace"));
            // A report that was sent leaves no crash file behind.
            assertEquals("sent, so removed", 0, crashFiles().length);

            server.shutdown();
            // The same crash is raised again with the server down, so the report cannot be sent.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            assertEquals("not sent, so kept", 2, crashFiles().length);
        } finally {
            // Restoring the captured handler keeps CrashHandler as the default for later tests.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void photoUploadSendsJpegPartAndReturnsReplyOnlyForIRet200() throws Exception {
        String ok = "{\"iRet\":200}";
        server.enqueue(new MockResponse().setBody(ok));
        // Three replies for three calls, in order: success, an application error, and a 502 with
        // an HTML body.
        server.enqueue(new MockResponse().setBody("{\"iRet\":401}"));
        server.enqueue(new MockResponse().setResponseCode(502).setBody("<html>502</html>"));
        String path = jpg();

        // insFileUpload returns the raw body only when iRet is 200.
        assertEquals(ok, LoginUtils.insFileUpload(local(), "acc", "tok", path));
        RecordedRequest request = taken();
        assertEquals("POST", request.getMethod());
        assertEquals("tok", request.getRequestUrl().queryParameter("token"));
        assertEquals("acc", request.getRequestUrl().queryParameter("account"));
        String body = request.getBody().readUtf8();
        // The photo is sent in a multipart field named files, with its file name kept.
        assertTrue(body, body.contains("name=\"files\"; filename=\"photo.jpg\""));
        assertTrue(body, body.contains("Content-Type: image/jpeg"));

        assertNull("iRet 401", LoginUtils.insFileUpload(local(), "acc", "tok", path));
        // A body that is not JSON yields null instead of an exception.
        assertNull("non-JSON reply", LoginUtils.insFileUpload(local(), "acc", "tok", path));
    }

    @Test
    public void inspectionResultUploadPostsFieldsAndPhoto() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"iRet\":200}"));
        InspectObj obj = new InspectObj();
        obj.setType(2);
        obj.setSn("SN-7");
        obj.setDo_timestamp("1700000000");
        obj.setStatus(1);
        obj.setAccount("acc");
        obj.setIssue_desc("leaking pipe");
        obj.setPic1(jpg());
        // insInfoUpload returns the reply's iRet as an int.
        assertEquals(200, LoginUtils.insInfoUpload(local(), obj));

        RecordedRequest request = taken();
        assertEquals("POST", request.getMethod());
        // The route is passed in the r query parameter, not in the path.
        assertEquals("pages/patrollocal/receiveoffline", request.getRequestUrl().queryParameter("r"));
        String body = request.getBody().readUtf8();
        String[][] parts = {{"type", "2"}, {"sn", "SN-7"}, {"do_timestamp", "1700000000"}, {"status", "1"},
                {"account", "acc"}, {"issue_desc", "leaking pipe"}};
        for (String[] part : parts) {
            // Each field must be a multipart part made of its name header, any further header
            // lines, a blank line, then exactly the value. Pattern.quote makes spaces and hyphens
            // in the value match literally.
            assertTrue(part[0] + " in " + body, Pattern.compile("name=\"" + part[0] + "\"\r\n(.+\r\n)*\r\n"
                    + Pattern.quote(part[1]) + "\r\n").matcher(body).find());
        }
        assertTrue(body, body.contains("name=\"files\"; filename=\"photo.jpg\"\r\nContent-Type: image/jpeg"));

        server.enqueue(new MockResponse().setResponseCode(502).setBody("<html>502</html>"));
        // A non-JSON 502 reply maps to 0 instead of throwing.
        assertEquals("failure", 0, LoginUtils.insInfoUpload(local(), obj));
    }

    /** Runs UpdataInfoCallback through OkHttpUtils and returns what reached the main thread. */
    private Object fetchUpdateInfo() throws Exception {
        // OkHttpUtils keeps one global client, so it is redirected before the request is made.
        OkHttpUtils.initClient(local());
        AtomicReference<Object> result = new AtomicReference<>();
        OkHttpUtils.get().url(Config.UPDATE_VERSION_URL).params(Collections.singletonMap("app_type", "android"))
                .build().execute(new UpdataInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // UpdataInfoCallback must deliver both outcomes on the main looper, which
                        // each callback checks.
                        assertSame(Looper.getMainLooper(), Looper.myLooper());
                        result.set(e);
                    }

                    @Override
                    public void onResponse(UpdataInfo info, int id) {
                        assertSame(Looper.getMainLooper(), Looper.myLooper());
                        result.set(info);
                    }
                });
        // The request runs in the background and the callback is posted to the main looper, so the
        // loop drains that looper every 10 ms for up to 5 s.
        long deadline = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("callback did not fire", result.get());
        // The app_type parameter reaches the server in the GET request's query string.
        assertEquals("android", taken().getRequestUrl().queryParameter("app_type"));
        return result.get();
    }

    @Test
    public void updateInfoJsonIsParsedAndDeliveredOnMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"iRet\":200,\"jData\":{\"app_major_version\":\"3\","
                + "\"adnroid_download_url\":\"http://dl.example/pm.apk\"}}"));
        UpdataInfo info = (UpdataInfo) fetchUpdateInfo();
        assertEquals(200, info.getiRet());
        assertEquals("3", info.getjData().getApp_major_version());
        assertEquals("http://dl.example/pm.apk", info.getjData().getAndroid_download_url());
    }

    @Test
    public void updateInfoHttp500GoesToOnError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        // An HTTP 500 reaches onError as an IOException instead of reaching onResponse.
        assertTrue(fetchUpdateInfo() instanceof IOException);
    }

    private void get(OkHttpClient client) throws IOException {
        // The body is closed at once so the connection is released; only the request headers
        // matter here.
        client.newCall(new Request.Builder().url("http://auth.pmserver.example/home").build()).execute().close();
    }

    @Test
    public void cookieIsSentBackAndSurvivesAppRestart() throws Exception {
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "sid=abc"));
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        get(local());
        get(local());
        // The first request has no cookie yet; the second sends back the one set by the first
        // reply.
        assertNull(taken().getHeader("Cookie"));
        assertEquals("sid=abc", taken().getHeader("Cookie"));

        OkHttpClient before = PmApplication.client;
        // Rerunning onCreate builds a new client, as the next assertion checks. The cookie still
        // being sent afterwards shows the cookie store outlives the client object.
        RuntimeEnvironment.getApplication().onCreate();
        assertNotSame(before, PmApplication.client);
        get(local());
        assertEquals("sid=abc", taken().getHeader("Cookie"));
    }
}
