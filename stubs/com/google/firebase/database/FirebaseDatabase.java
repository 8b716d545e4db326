// Stand-in for the Firebase Realtime Database client's FirebaseDatabase (firebase-database is not
// served): hands out references under the database URL of the default FirebaseApp (served
// firebase-common), which come from the string resource firebase_database_url.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    /** The database of the default FirebaseApp; FirebaseApp.initializeApp must have run. */
    public static FirebaseDatabase getInstance() {
        // When the app's options have no database URL this throws, where the Firebase client
        // builds the default address from the project ID.
        return getInstance(FirebaseApp.getInstance().getOptions().getDatabaseUrl());
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        if (url == null || url.trim().isEmpty()) {
            throw new IllegalStateException("No database URL: set firebase_database_url");
        }
        String base = url.trim();
        while (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        FirebaseDatabase db = INSTANCES.get(base);
        if (db == null) {
            db = new FirebaseDatabase(base);
            INSTANCES.put(base, db);
        }
        return db;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(url, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(url, path);
    }

    public String getUrl() {
        return url;
    }
}
