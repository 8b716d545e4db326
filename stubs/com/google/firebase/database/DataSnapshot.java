// Stand-in for the Firebase Realtime Database client's DataSnapshot (firebase-database is not
// served): an immutable view of one JSON node (parsed with Gson) and its key.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final Gson GSON = new Gson();

    private final String key;
    private final JsonElement value;

    public DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value == null ? JsonNull.INSTANCE : value;
    }

    /** The last path segment of this node, or null for the root. */
    public String getKey() {
        return key;
    }

    public boolean exists() {
        return !value.isJsonNull();
    }

    /** The node at a relative path ("a" or "a/b"); a missing node is a snapshot with no value. */
    public DataSnapshot child(String path) {
        JsonElement node = value;
        String last = key;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            last = segment;
            node = member(node, segment);
        }
        return new DataSnapshot(last, node);
    }

    /** An object's entries in order, or an array's elements (keys "0", "1", ...). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value.isJsonObject()) {
            // Children keep the order of the JSON text, e.g. keys "10" then "2", while the
            // Firebase client sorts them by key and would give "2" first.
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                children.add(new DataSnapshot(e.getKey(), e.getValue()));
            }
        } else if (value.isJsonArray()) {
            JsonArray array = value.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                children.add(new DataSnapshot(String.valueOf(i), array.get(i)));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        if (value.isJsonObject()) return value.getAsJsonObject().size();
        if (value.isJsonArray()) return value.getAsJsonArray().size();
        return 0;
    }

    /**
     * The value as the given class, null when missing or JSON null. For String a JSON string is
     * returned as is, a number or boolean as its text, an object or array as its JSON text; other
     * classes are converted by Gson.
     */
    public <T> T getValue(Class<T> type) {
        if (value.isJsonNull()) return null;
        if (type == String.class) {
            // A number or boolean asked for as String yields its text here, e.g. 42 gives "42",
            // where the Firebase client throws a DatabaseException.
            String text = value.isJsonPrimitive() ? value.getAsString() : GSON.toJson(value);
            return type.cast(text);
        }
        return GSON.fromJson(value, type);
    }

    private static JsonElement member(JsonElement node, String segment) {
        if (node.isJsonObject()) {
            JsonObject object = node.getAsJsonObject();
            return object.has(segment) ? object.get(segment) : JsonNull.INSTANCE;
        }
        if (node.isJsonArray()) {
            JsonArray array = node.getAsJsonArray();
            try {
                int index = Integer.parseInt(segment);
                return index >= 0 && index < array.size() ? array.get(index) : JsonNull.INSTANCE;
            } catch (NumberFormatException e) {
                return JsonNull.INSTANCE;
            }
        }
        return JsonNull.INSTANCE;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
