// Stand-in for xUtils3 (org.xutils): sends requests with HttpURLConnection on worker threads and
// calls the callbacks on the main thread.
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.Callback.ProgressCallback;
import org.xutils.ex.HttpException;
import org.xutils.http.body.RequestBody;
import org.xutils.http.request.UriRequest;
import org.xutils.x;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpManagerImpl {
    private static final ExecutorService executor = Executors.newFixedThreadPool(5);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public <T> Callback.Cancelable get(RequestParams params, CommonCallback<T> callback) {
        return request(HttpMethod.GET, params, callback);
    }

    public <T> Callback.Cancelable post(RequestParams params, CommonCallback<T> callback) {
        return request(HttpMethod.POST, params, callback);
    }

    /**
     * The result is a File when params has a save path, else the reply text.
     */
    public <T> Callback.Cancelable request(HttpMethod method, RequestParams params, CommonCallback<T> callback) {
        // The result here is only ever a String or a File, whatever the callback's result type.
        // xUtils converts the reply to that type, such as a JSONObject or byte array.
        Task<T> task = new Task<>(method, params, callback);
        if (callback instanceof ProgressCallback) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ((ProgressCallback<T>) callback).onWaiting();
                }
            });
        }
        executor.execute(task);
        return task;
    }

    private static class Task<T> implements Runnable, Callback.Cancelable {
        private final HttpMethod method;
        private final RequestParams params;
        private final CommonCallback<T> callback;
        private final AtomicBoolean done = new AtomicBoolean();
        private volatile boolean cancelled;
        private volatile HttpURLConnection connection;
        private long lastProgressTime;

        Task(HttpMethod method, RequestParams params, CommonCallback<T> callback) {
            this.method = method;
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void cancel() {
            cancelled = true;
            HttpURLConnection conn = connection;
            if (conn != null) conn.disconnect();
            finish(null, null);
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void run() {
            if (cancelled) return;
            if (callback instanceof ProgressCallback) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) ((ProgressCallback<T>) callback).onStarted();
                    }
                });
            }
            try {
                // A failure is reported at once here, while xUtils can retry a failed request
                // according to the params' retry count before calling onError.
                Object result = execute(params);
                finish(result, null);
            } catch (Throwable t) {
                finish(null, cancelled ? null : t);
            }
        }

        /**
         * Delivers one outcome: a result, an error, or (both null) a cancellation, then onFinished.
         */
        private void finish(final Object result, final Throwable error) {
            if (!done.compareAndSet(false, true)) return;
            mainHandler.post(new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    try {
                        if (error != null) {
                            callback.onError(error, false);
                        } else if (result == null) {
                            callback.onCancelled(new CancelledException("cancelled by user"));
                        } else {
                            try {
                                callback.onSuccess((T) result);
                            } catch (Throwable t) {
                                callback.onError(t, true);
                            }
                        }
                    } finally {
                        callback.onFinished();
                    }
                }
            });
        }

        private Object execute(RequestParams params) throws Throwable {
            StringBuilder url = new StringBuilder(params.uri);
            for (String[] q : params.queryParams) {
                url.append(url.indexOf("?") < 0 ? '?' : '&')
                        .append(URLEncoder.encode(q[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(q[1] == null ? "" : q[1], "UTF-8"));
            }
            if (x.isDebug()) Log.d("xUtils", method + " " + url);
            HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection = conn;
            if (conn instanceof HttpsURLConnection) {
                SSLSocketFactory factory = params.builder == null ? null : params.builder.getSSLSocketFactory();
                if (factory != null) ((HttpsURLConnection) conn).setSSLSocketFactory(factory);
                if (x.Ext.getDefaultHostnameVerifier() != null) {
                    ((HttpsURLConnection) conn).setHostnameVerifier(x.Ext.getDefaultHostnameVerifier());
                }
            }
            conn.setConnectTimeout(params.connectTimeout);
            conn.setReadTimeout(params.readTimeout);
            conn.setInstanceFollowRedirects(params.redirectHandler == null);
            conn.setRequestMethod(method.name());
            for (String[] h : params.headers) conn.addRequestProperty(h[0], h[1]);
            File tempFile = params.saveFilePath == null ? null : new File(params.saveFilePath + ".tmp");
            if (tempFile != null && params.autoResume && tempFile.length() > 0) {
                conn.setRequestProperty("Range", "bytes=" + tempFile.length() + "-");
            }
            writeBody(conn, params);

            int code = conn.getResponseCode();
            if (code >= 300 && code < 400 && params.redirectHandler != null) {
                RequestParams next = params.redirectHandler.getRedirectParams(new UriRequest(params, conn));
                conn.disconnect();
                if (next != null) return execute(next);
            }
            if (code >= 300) {
                InputStream err = conn.getErrorStream();
                String body = err == null ? null : new String(readAll(err), charset(conn));
                throw new HttpException(code, conn.getResponseMessage(), body);
            }
            if (tempFile == null) {
                return new String(readAll(conn.getInputStream()), charset(conn));
            }
            return download(conn, code, tempFile, params);
        }

        private void writeBody(HttpURLConnection conn, RequestParams params) throws IOException {
            RequestBody body = params.requestBody;
            if (body == null && params.bodyContent != null) {
                body = new BytesBody(params.bodyContent.getBytes("UTF-8"),
                        params.asJsonContent ? "application/json;charset=utf-8" : "text/plain;charset=utf-8");
            } else if (body == null && params.multipart) {
                body = new MultipartBody(params);
            } else if (body == null && !params.bodyParams.isEmpty()) {
                StringBuilder form = new StringBuilder();
                for (Object[] p : params.bodyParams) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode((String) p[0], "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(p[1]), "UTF-8"));
                }
                body = new BytesBody(form.toString().getBytes("UTF-8"), "application/x-www-form-urlencoded;charset=utf-8");
            }
            if (body == null) return;
            conn.setDoOutput(true);
            if (conn.getRequestProperty("Content-Type") == null) {
                conn.setRequestProperty("Content-Type", body.getContentType());
            }
            long length = body.getContentLength();
            if (length >= 0) {
                conn.setFixedLengthStreamingMode(length);
            } else {
                conn.setChunkedStreamingMode(0);
            }
            OutputStream out = conn.getOutputStream();
            // No upload progress is reported here, while xUtils also calls onLoading with
            // isDownloading false as it sends a request body.
            body.writeTo(out);
            out.close();
        }

        private File download(HttpURLConnection conn, int code, File tempFile, RequestParams params) throws IOException {
            File parent = tempFile.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
            boolean append = code == 206;
            long current = append ? tempFile.length() : 0;
            long length = conn.getContentLengthLong();
            long total = length < 0 ? -1 : length + current;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tempFile, append);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) throw new CancelledException("cancelled by user");
                    out.write(buffer, 0, n);
                    current += n;
                    progress(total, current);
                }
            } finally {
                out.close();
                in.close();
            }
            File target = new File(params.saveFilePath);
            String disposition = conn.getHeaderField("Content-Disposition");
            if (params.autoRename && disposition != null && disposition.contains("filename=")) {
                String name = disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "").trim();
                int semicolon = name.indexOf(';');
                if (semicolon >= 0) name = name.substring(0, semicolon);
                if (name.length() > 0) target = new File(target.getParentFile(), new File(name).getName());
            }
            if (target.exists()) target.delete();
            if (!tempFile.renameTo(target)) throw new IOException("cannot rename " + tempFile + " to " + target);
            return target;
        }

        private void progress(final long total, final long current) {
            if (!(callback instanceof ProgressCallback)) return;
            long now = System.currentTimeMillis();
            if (now - lastProgressTime < 300 && current != total) return;
            lastProgressTime = now;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) ((ProgressCallback<T>) callback).onLoading(total, current, true);
                }
            });
        }
    }

    private static String charset(HttpURLConnection conn) {
        String type = conn.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) return part.substring(8).replace("\"", "");
            }
        }
        return "UTF-8";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static class BytesBody implements RequestBody {
        private final byte[] bytes;
        private String contentType;

        BytesBody(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }

        @Override
        public long getContentLength() {
            return bytes.length;
        }

        @Override
        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        @Override
        public String getContentType() {
            return contentType;
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            out.write(bytes);
        }
    }

    /**
     * multipart/form-data of the text and file parameters; streamed, so its length is unknown.
     */
    private static class MultipartBody implements RequestBody {
        private final RequestParams params;
        private final String boundary = "--------" + UUID.randomUUID().toString().replace("-", "");
        private String contentType = "multipart/form-data; boundary=" + boundary;

        MultipartBody(RequestParams params) {
            this.params = params;
        }

        @Override
        public long getContentLength() {
            return -1;
        }

        @Override
        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        @Override
        public String getContentType() {
            return contentType;
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            for (Object[] p : params.bodyParams) {
                String name = (String) p[0];
                Object value = p[1];
                StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(name).append('"');
                if (value instanceof File || value instanceof InputStream) {
                    String fileName = (String) p[3];
                    if (fileName == null || fileName.length() == 0) {
                        fileName = value instanceof File ? ((File) value).getName() : name;
                    }
                    String type = (String) p[2];
                    head.append("; filename=\"").append(fileName).append("\"\r\n")
                            .append("Content-Type: ")
                            .append(type == null || type.length() == 0 ? "application/octet-stream" : type);
                    out.write(head.append("\r\n\r\n").toString().getBytes("UTF-8"));
                    InputStream in = value instanceof File ? new FileInputStream((File) value) : (InputStream) value;
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                    } finally {
                        in.close();
                    }
                } else {
                    head.append("\r\nContent-Type: text/plain; charset=utf-8\r\n\r\n").append(value);
                    out.write(head.toString().getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
    }
}
