package request;

import android.net.Uri;

import com.google.gson.Gson;

import app.internal.k_2;
import config.AppConfig;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * A call to the backend: subclasses name the path (or host), the method and the Type the answer
 * is parsed into. params go in the query string, or in the JSON body when the method carries a
 * body and no posts are given; posts always go in the JSON body. A set {@code body} is sent as it
 * is.
 */
public abstract class BaseRequest {
    public static final String DEFAULT_BASE_URL = "https://sdk01.vendor.example/familyapp";
    public static final String TEST_BASE_URL = "https://test.vendor.example/familyapp";

    public final HashMap params;
    public final HashMap posts;
    public byte[] body;

    public BaseRequest(HashMap params, HashMap posts) {
        this.params = params;
        this.posts = posts;
    }

    public String getBaseUrl() {
        return AppConfig.devMode ? TEST_BASE_URL : DEFAULT_BASE_URL;
    }

    public String getPath() {
        return "";
    }

    /** Volley method codes: 0 GET, 1 POST, 2 PUT, 3 DELETE, 7 PATCH. */
    public int getMethod() {
        return 1;
    }

    public abstract Type getResponseType();

    public boolean isCacheEnabled() {
        return true;
    }

    public boolean isRetryEnabled() {
        return true;
    }

    public int getMaxRetries() {
        return isRetryEnabled() ? 1 : 0;
    }

    public boolean needsLogin() {
        return true;
    }

    public boolean shouldEncrypt() {
        return false;
    }

    public boolean shouldAddHostHeader() {
        return true;
    }

    public HashMap<String, String> getHeaders() {
        return null;
    }

    private boolean hasBody() {
        int method = getMethod();
        return method == 1 || method == 2 || method == 7;
    }

    /** The params sent: the given ones and, when the request needs a login, the user's token (k_2.userToken). */
    private HashMap sentParams() {
        HashMap sent = params == null ? new HashMap() : new HashMap(params);
        if (needsLogin() && k_2.userToken != null && !sent.containsKey("userToken")) {
            sent.put("userToken", k_2.userToken);
        }
        return sent;
    }

    /** The JSON text of the body, or null when nothing is sent. */
    public String getBody() {
        if (posts != null) {
            return new Gson().toJson(posts);
        }
        if (hasBody() && !sentParams().isEmpty()) {
            return new Gson().toJson(sentParams());
        }
        return hasBody() ? "{}" : null;
    }

    public byte[] body() {
        if (body != null) {
            return body;
        }
        String text = getBody();
        return text == null ? null : text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Whether the params travel in the JSON body: a method with a body, and no posts or set body. */
    protected boolean paramsInBody() {
        return hasBody() && posts == null && body == null;
    }

    /** The full URL: base, path and, unless they travel in the body, the params. */
    public String getUrl() {
        String url = getBaseUrl() + getPath();
        HashMap sent = sentParams();
        if (sent.isEmpty() || paramsInBody()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Object o : sent.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            builder.appendQueryParameter(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        return builder.build().toString();
    }
}
