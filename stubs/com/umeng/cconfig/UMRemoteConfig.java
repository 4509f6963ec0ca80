package com.umeng.cconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Small working replacement for Umeng remote config. Defaults come from an XML resource of
 * entry/key/value elements. Its server side is the properties file that the system property
 * "umeng.online" names (none named: nothing new is fetched). UMConfigure.init starts a fetch that
 * ends in onFetchComplete on the main looper; activeFetchConfig() makes the fetched values active,
 * and with auto update on they are active at once.
 */
public class UMRemoteConfig {
    private static final String TAG = "UMRemoteConfig";
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();

    private Context context;
    private boolean autoUpdate;
    private OnConfigStatusChangedListener listener;
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
        autoUpdate = settings.autoUpdate;
    }

    public void setOnNewConfigfecthed(OnConfigStatusChangedListener listener) {
        this.listener = listener;
    }

    public void setDefaults(int xmlId) {
        try (XmlResourceParser parser = context.getResources().getXml(xmlId)) {
            String tag = null, key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, parser.getText().trim());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "setDefaults", e);
        }
    }

    /** UMConfigure's hand-over: the context, and with init a fetch. A new application (process) starts afresh. */
    public void onUMConfigure(Context context, boolean fetch) {
        if (this.context != context.getApplicationContext()) {
            this.context = context.getApplicationContext();
            listener = null;
            defaults.clear();
            fetched = active = new HashMap<>();
        }
        if (!fetch) {
            return;
        }
        fetched = fetchOnline();
        if (autoUpdate) {
            active = fetched;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onFetchComplete();
            }
        });
    }

    /**
     * Where the library fetches values from Umeng's server, this reads the properties file named
     * by umeng.online. No property set gives an empty map. A file that cannot be read is logged,
     * and then only what was loaded before the failure is kept, which is nothing if the file could
     * not be opened.
     */
    private static Map<String, String> fetchOnline() {
        Map<String, String> values = new HashMap<>();
        String file = System.getProperty("umeng.online");
        if (file != null) {
            Properties online = new Properties();
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                online.load(reader);
            } catch (Exception e) {
                Log.e(TAG, "fetch " + file, e);
            }
            for (String name : online.stringPropertyNames()) {
                values.put(name, online.getProperty(name));
            }
        }
        Log.i(TAG, "fetched " + values);
        return values;
    }

    public void activeFetchConfig() {
        active = fetched;
        if (listener != null) {
            listener.onActiveComplete();
        }
    }

    public String getConfigValue(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.get(key);
    }
}
