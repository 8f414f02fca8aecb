// Stand-in for the Firebase Realtime Database client: a copy of one node of the in-process tree.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    /** Maps the node back to the class; null where the node is empty. */
    public <T> T getValue(Class<T> type) {
        if (node == null || node.isJsonNull()) {
            return null;
        }
        try {
            return new Gson().fromJson(node, type);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            throw new DatabaseException("Failed to convert value of type " + type.getName() + ": " + e.getMessage());
        }
    }
}
