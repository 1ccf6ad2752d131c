/*
 * Tests the app's HTTP layer from start to finish: requests built with
 * NetRequest.HttpRequestBuilder go through NetManager to a local HttpServer. The server's single
 * handler records the method, URI, content type, X-Test header and body of each request in seen.
 * setUp starts a fresh server on a free port and calls NetManager.init before any test sends a
 * request, and tearDown stops the server. Results come back through NetCallback, so send and the
 * download test poll with AppTest.waitUntil until a result or an error code has been filled in.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NetManager;
import com.pelnevel.android.testing.AppTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

/** The app's HTTP engine (NetManager -> BaseRemoteXUtils3Impl -> xUtils) against a local server. */
@RunWith(RobolectricTestRunner.class)
public class NetEngineTest {
    private HttpServer server;
    private String base;
    /**
     * Summary of the last request the server saw, overwritten on each request, so tests read it
     * right after send.
     */
    private String seen;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen = ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("Content-Type")
                    + " X=" + ex.getRequestHeaders().getFirst("X-Test") + " " + body;
            // Only /missing answers 404; every other path answers 200 with the body "reply:" plus
            // the path.
            int code = ex.getRequestURI().getPath().equals("/missing") ? 404 : 200;
            byte[] out = ("reply:" + ex.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        NetManager.init(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Returns {text, null} on success or {null, error code as text} on failure, after waiting
     * until one of the two slots has been filled.
     */
    private String[] send(NetRequest request) {
        String[] result = new String[2];
        NetManager.requestText(request, new NetCallback<String>() {
            @Override
            public void onSuccess(String text, Object tag) {
                result[0] = text;
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, String content, Object tag) {
                result[1] = errorCode + "";
            }
        });
        AppTest.waitUntil(() -> result[0] != null || result[1] != null);
        return result;
    }

    /**
     * Every request carries X-Test: h1, so the tests can check that custom headers reach the
     * server.
     */
    private NetRequest request(HttpRequestType type, String path) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Test", "h1");
        return new NetRequest.HttpRequestBuilder().requestType(type).headers(headers).url(base + path).build();
    }

    @Test
    public void getSendsParamsAndHeaders() {
        NetRequest r = request(HttpRequestType.GET, "/list");
        // For GET the params go into the query string, giving /list?page=2.
        r.params.put("page", "2");
        assertEquals("reply:/list", send(r)[0]);
        assertTrue(seen, seen.startsWith("GET /list?page=2") && seen.contains("X=h1"));
    }

    @Test
    public void postFormAndJsonBodies() {
        NetRequest form = request(HttpRequestType.POST_FORM, "/form");
        // A form body encodes the space as "+", so the server sees name=a+b.
        form.params.put("name", "a b");
        send(form);
        assertTrue(seen, seen.startsWith("POST /form") && seen.endsWith("name=a+b"));

        NetRequest json = request(HttpRequestType.POST_JSON, "/json");
        json.params.put("k", "1");
        send(json);
        // POST_JSON sends the params as a JSON object, with a content type that contains "json".
        assertTrue(seen, seen.contains("json") && seen.endsWith("{\"k\":\"1\"}"));
    }

    @Test
    public void multipartCarriesFileAndFields() {
        NetRequest r = request(HttpRequestType.POST_MULTIPART, "/upload");
        // The anonymous subclass supplies the upload bytes through getFileInputStream.
        SubmitFileBean file = new SubmitFileBean() {
            @Override
            public java.io.InputStream getFileInputStream() {
                return new ByteArrayInputStream("PHOTO".getBytes(StandardCharsets.UTF_8));
            }
        };
        file.setKeyName("file");
        file.setFileName("a.jpg");
        r.files = new ArrayList<>();
        r.files.add(file);
        r.params.put("note", "n1");
        send(r);
        assertTrue(seen, seen.contains("multipart/form-data") && seen.contains("PHOTO") && seen.contains("n1"));
    }

    @Test
    public void downloadWritesFileAndErrorsCarryStatus() throws Exception {
        File target = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "d.txt");
        File[] got = new File[1];
        NetManager.downloadFile(target.getPath(), request(HttpRequestType.GET, "/file"), new NetCallback<File>() {
            @Override
            public void onSuccess(File result, Object tag) {
                got[0] = result;
            }
        });
        AppTest.waitUntil(() -> got[0] != null);
        assertEquals("reply:/file", new String(Files.readAllBytes(got[0].toPath()), StandardCharsets.UTF_8));

        // The 404 reaches onFailure, and the HTTP status becomes the error code.
        assertEquals("404", send(request(HttpRequestType.GET, "/missing"))[1]);
    }
}
