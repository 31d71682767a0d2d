package testing;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The web view's engine under Robolectric (registered in robolectric.properties): besides what
 * Robolectric's web view keeps, a page loaded from this machine or as data has its scripts run by
 * Rhino, with the JavaScript interfaces' @JavascriptInterface methods, and "javascript:" urls run
 * in the page. The page then counts as loaded for the web view's client. Script errors are printed,
 * as a browser's console would.
 */
@Implements(WebView.class)
public class ShadowScriptWebView extends ShadowWebView {
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*>(.*?)</script>", Pattern.DOTALL);
    private final Map<String, Object> interfaces = new LinkedHashMap<>();
    private Scriptable page;

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        interfaces.put(name, object);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (url.startsWith("javascript:")) {
            run(url.substring("javascript:".length()));
        } else if (url.startsWith("http://127.0.0.1") || url.startsWith("http://localhost")) {
            try (InputStream in = new URL(url).openStream()) {
                open(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                System.out.println("web page " + url + ": " + e);
            }
        }
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        open(data);
    }

    /** A new page: a fresh scope with the interfaces, its scripts run in order, then loaded. */
    private void open(String html) {
        page = null;
        Matcher scripts = SCRIPT.matcher(html);
        while (scripts.find()) {
            run(scripts.group(1));
        }
        performSuccessfulPageLoadClientCallbacks();
    }

    private void run(String script) {
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            if (page == null) {
                page = cx.initStandardObjects();
                for (Map.Entry<String, Object> entry : interfaces.entrySet()) {
                    ScriptableObject.putProperty(page, entry.getKey(), bridge(entry.getValue()));
                }
            }
            cx.evaluateString(page, script, "page", 1, null);
        } catch (RhinoException e) {
            System.out.println("web page script: " + e.getMessage());
        } finally {
            Context.exit();
        }
    }

    /** The page's object for an interface: its @JavascriptInterface methods, with string or no arguments. */
    private Scriptable bridge(Object target) {
        ScriptableObject object = (ScriptableObject) Context.getCurrentContext().newObject(page);
        for (Method method : target.getClass().getMethods()) {
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            object.put(method.getName(), object, new BaseFunction() {
                @Override
                public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                    Object[] values = new Object[method.getParameterCount()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = i < args.length ? Context.toString(args[i]) : null;
                    }
                    try {
                        Object result = method.invoke(target, values);
                        return result == null ? Context.getUndefinedValue() : Context.javaToJS(result, scope);
                    } catch (ReflectiveOperationException e) {
                        throw Context.reportRuntimeError(method.getName() + ": " + e.getCause());
                    }
                }
            });
        }
        return object;
    }
}
