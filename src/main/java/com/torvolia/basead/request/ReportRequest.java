/*
 * Collects values into one JSON body and posts it synchronously to a URL with 10-second connect
 * and read timeouts, then tells an optional listener whether the server answered 200. Subclasses
 * add their fields through put in their constructors.
 */
package com.torvolia.basead.request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A report to the ad server: its values are posted as JSON to the address the ad came with.
 */
public class ReportRequest {
    private static final int TIMEOUT_MILLIS = 10000;

    public interface Listener {
        void onResult(int requestCode, boolean success);
    }

    private final String url;
    private final JSONObject body = new JSONObject();

    ReportRequest(String url) {
        this.url = url;
    }

    // A null value leaves the key out.
    void put(String key, Object value) {
        try {
            // A value JSONObject cannot hold, such as a non-finite number, is dropped silently.
            body.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Sends on the caller's thread; the listener, when given, gets the request code back.
     */
    public void send(int requestCode, Listener listener) {
        boolean success = false;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Only 200 counts as success, so even 201 or 204 reports false.
            success = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception ignored) {
        } finally {
            if (connection != null) {
                // Any exception, from a malformed URL to a timeout, leaves success false, and the
                // connection is released either way.
                connection.disconnect();
            }
        }
        if (listener != null) {
            // Runs after disconnect, on the caller's thread.
            listener.onResult(requestCode, success);
        }
    }
}
