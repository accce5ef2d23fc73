/*
 * Builds a GET to the pay server, sends it and parses the JSON reply. The base address comes from
 * meta-data ALDEREL_PAY_SERVER and the path from the constructor. Params are added as query
 * parameters in the order they were put. send passes call's JSON to parse, so a subclass changes
 * the result type by overriding parse alone, or adds late parameters by overriding call.
 */
package com.alderel;

import android.content.pm.PackageManager;
import android.net.Uri;

import com.alderel.app.PaySDK;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One GET to the pay server (base address: application meta-data ALDEREL_PAY_SERVER), answered in
 * JSON. This base request fetches the init settings; subclasses ask for other paths.
 */
public class FetchRequest {
    static final int TIMEOUT_MILLIS = 5000;
    protected final PayConfig config;
    protected final String path;
    /**
     * LinkedHashMap keeps insertion order, so the query string lists parameters in the order they
     * were put; putting an existing key replaces its value without moving it.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final String server;

    public FetchRequest(PayConfig config) {
        this(config, "init");
        this.params.put("mer", PaySDK.getMerID());
        this.params.put("app", PaySDK.getOpenAppID());
        this.params.put("ch", PayTask2.getChannelCode(config.appContext));
    }

    FetchRequest(PayConfig config, String path) {
        this.config = config;
        this.path = path;
        // Any failure while reading meta-data, including a missing bundle, leaves server null.
        String base = null;
        try {
            base = config.appContext.getPackageManager().getApplicationInfo(config.appContext.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("ALDEREL_PAY_SERVER");
        } catch (Exception e) {
        }
        this.server = base;
    }

    /**
     * Sends the request and returns the answer as JSON; throws when the server can't be reached.
     */
    public JSONObject call() throws Exception {
        // For a base B and the path init, this gives B/init?mer=..&app=..&ch=..; Uri.Builder
        // percent-encodes each value.
        Uri.Builder uri = Uri.parse(this.server + "/" + this.path).buildUpon();
        for (Map.Entry<String, String> param : this.params.entrySet()) {
            uri.appendQueryParameter(param.getKey(), param.getValue());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        // An HTTP error status makes getInputStream throw, so error bodies are never parsed and
        // call throws instead.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // The whole body is collected before it is decoded as UTF-8, because a multi-byte
            // character can be split across two buffer reads.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    public Object send() throws Exception {
        return parse(call());
    }

    protected Object parse(JSONObject json) throws Exception {
        return new FetchResult(json);
    }
}
