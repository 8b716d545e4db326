// Stand-in for the Firebase Realtime Database client's DatabaseReference (firebase-database is
// not served): a path in the database, read once per listener through the REST form
// GET <database url>/<path>.json on a background thread; results reach the listener on the
// Android main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class DatabaseReference {
    private final String baseUrl;
    private final String path;
    private final Set<ValueEventListener> removed =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    DatabaseReference(String baseUrl, String path) {
        this.baseUrl = baseUrl;
        this.path = trimSlashes(path);
    }

    /** The last path segment, or null for the root. */
    public String getKey() {
        if (path.isEmpty()) return null;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference child(String relativePath) {
        // No path characters are checked here, while the Firebase client rejects paths holding
        // ".", "#", "$", "[" or "]" with a DatabaseException.
        String rel = trimSlashes(relativePath);
        return new DatabaseReference(baseUrl, path.isEmpty() ? rel : path + "/" + rel);
    }

    /** The REST address of this node: base URL + "/" + encoded path + ".json". */
    public String getRestUrl() {
        StringBuilder url = new StringBuilder(baseUrl).append('/');
        if (!path.isEmpty()) {
            String[] segments = path.split("/");
            for (int i = 0; i < segments.length; i++) {
                if (i > 0) url.append('/');
                url.append(URLEncoder.encode(segments[i], StandardCharsets.UTF_8).replace("+", "%20"));
            }
        }
        return url.append(".json").toString();
    }

    /** Reads this node once and calls the listener on the main thread; returns the listener. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        removed.remove(listener);
        Handler main = new Handler(Looper.getMainLooper());
        Thread reader = new Thread(() -> {
            DataSnapshot snapshot = null;
            DatabaseError error = null;
            try {
                snapshot = new DataSnapshot(getKey(), read());
            } catch (HttpStatusException e) {
                int code = e.status == 401 || e.status == 403
                        ? DatabaseError.PERMISSION_DENIED : DatabaseError.UNAVAILABLE;
                error = new DatabaseError(code, e.getMessage());
            } catch (IOException e) {
                // A network failure ends in onCancelled with NETWORK_ERROR here; the Firebase
                // client instead waits for the connection to come back and does not cancel the
                // listener.
                error = new DatabaseError(DatabaseError.NETWORK_ERROR, "Network error: " + e);
            } catch (RuntimeException e) {
                error = new DatabaseError(DatabaseError.UNKNOWN_ERROR, "Bad data: " + e);
            }
            DataSnapshot s = snapshot;
            DatabaseError err = error;
            main.post(() -> {
                if (removed.contains(listener)) return;
                if (err != null) listener.onCancelled(err);
                else listener.onDataChange(s);
            });
        }, "DatabaseReference-read " + getRestUrl());
        reader.setDaemon(true);
        reader.start();
        return listener;
    }

    /** Stops a pending read from reaching the listener. */
    public void removeEventListener(ValueEventListener listener) {
        removed.add(listener);
    }

    private JsonElement read() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(getRestUrl()).openConnection();
        conn.setConnectTimeout(10_000);
        conn.setReadTimeout(10_000);
        try {
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new HttpStatusException(status, "HTTP " + status + " from " + getRestUrl());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return JsonParser.parseString(out.toString(StandardCharsets.UTF_8));
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String trimSlashes(String p) {
        String s = p == null ? "" : p;
        while (s.startsWith("/")) s = s.substring(1);
        while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        return s;
    }

    private static final class HttpStatusException extends IOException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpStatusException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    @Override
    public String toString() {
        return getRestUrl();
    }
}
