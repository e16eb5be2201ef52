// Stand-in for RongCloud IMLib (not served by any registry): the HTTP link to the IM routes of the
// app's backend stand-in (stubs/server/ImRoutes): GET /im/connect, POST /im/messages,
// GET /im/messages?since=, POST /im/files. It uses its own OkHttp client without a response cache.
package io.rong.imlib.internal;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ImHttp {
    /** The header that carries the rong token on every IM request. */
    public static final String TOKEN_HEADER = "X-Rong-Token";
    /** System property naming the backend base URL when RongIMClient.setServerInfo was not called. */
    public static final String SERVER_PROPERTY = "rong.server";

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private static volatile String baseUrl;
    private static volatile OkHttpClient client;

    private ImHttp() {}

    public static final class Result {
        public final int status;
        public final JSONObject body;

        Result(int status, JSONObject body) {
            this.status = status;
            this.body = body;
        }

        public boolean ok() {
            return status >= 200 && status < 300 && body != null && body.optInt("code", 0) == 0;
        }

        /** The reply's payload: the envelope's "data" object, or the body itself. */
        public JSONObject data() {
            if (body == null) return new JSONObject();
            JSONObject d = body.optJSONObject("data");
            return d == null ? body : d;
        }

        public int code() {
            return body == null ? status : body.optInt("code", status);
        }
    }

    public static void setBaseUrl(String url) {
        baseUrl = trim(url);
    }

    /**
     * The backend's base URL: RongIMClient.setServerInfo's value, else the "rong.server" system
     * property, else the app's own backend setting (Enums.ServerAddress.BASE_URL, read each time,
     * so a test that points the app at its in-process server points the IM client there too),
     * else the "backend.url" system property, else http://127.0.0.1:8080.
     */
    public static String baseUrl() {
        String b = baseUrl;
        if (b != null && !b.isEmpty()) return b;
        String p = System.getProperty(SERVER_PROPERTY);
        if (p != null && !p.trim().isEmpty()) return trim(p);
        String app = appSetting();
        if (app != null && !app.trim().isEmpty()) return trim(app);
        p = System.getProperty("backend.url");
        if (p != null && !p.trim().isEmpty()) return trim(p);
        return "http://127.0.0.1:8080";
    }

    private static volatile java.lang.reflect.Field appField;
    private static volatile boolean appFieldMissing;

    private static String appSetting() {
        if (appFieldMissing) return null;
        try {
            java.lang.reflect.Field f = appField;
            if (f == null) {
                f = Class.forName("com.beltavik.interfaces.Enums$ServerAddress").getField("BASE_URL");
                appField = f;
            }
            Object v = f.get(null);
            return v == null ? null : v.toString();
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            appFieldMissing = true;
            return null;
        }
    }

    private static String trim(String url) {
        if (url == null) return null;
        url = url.trim();
        if (!url.isEmpty() && !url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
        while (url.endsWith("/")) url = url.substring(0, url.length() - 1);
        return url;
    }

    private static OkHttpClient client() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (ImHttp.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .build();
                }
                c = client;
            }
        }
        return c;
    }

    public static String url(String pathAndQuery) {
        return baseUrl() + pathAndQuery;
    }

    public static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public static Result get(String pathAndQuery, String token) throws IOException {
        Request.Builder b = new Request.Builder().url(url(pathAndQuery)).get();
        if (token != null) b.header(TOKEN_HEADER, token);
        return execute(b.build());
    }

    public static Result post(String path, JSONObject body, String token) throws IOException {
        Request.Builder b = new Request.Builder().url(url(path))
                .post(RequestBody.create(JSON, body.toString()));
        if (token != null) b.header(TOKEN_HEADER, token);
        return execute(b.build());
    }

    public static Result upload(byte[] data, String contentType, String fileName, String token) throws IOException {
        MediaType type = MediaType.parse(contentType == null ? "application/octet-stream" : contentType);
        Request.Builder b = new Request.Builder()
                .url(url("/im/files?name=" + enc(fileName)))
                .post(RequestBody.create(type, data));
        if (token != null) b.header(TOKEN_HEADER, token);
        return execute(b.build());
    }

    private static Result execute(Request request) throws IOException {
        try (Response r = client().newCall(request).execute()) {
            ResponseBody rb = r.body();
            String text = rb == null ? "" : rb.string();
            JSONObject json = null;
            if (!text.isEmpty()) {
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    json = null;
                }
            }
            return new Result(r.code(), json);
        }
    }
}
