package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for a Realtime Database location: a path in the JSON tree of the file that the system
 * property "database.file" names, read afresh on each read.
 */
public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        // Names aren't checked here, whereas Firebase throws DatabaseException for names holding
        // '.', '#', '$', '[' or ']'.
        return new DatabaseReference(path.isEmpty() ? name : path + "/" + name);
    }

    /**
     * Reads the value at this path once and answers on the main looper: onDataChange with the value
     * (null where the path is absent), or onCancelled when the file can't be read or parsed.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        final Object value;
        try {
            String file = System.getProperty("database.file", "stubs/database.json");
            // The file is read on the calling thread before anything is posted, whereas Firebase
            // reads in the background.
            Object node = new JSONObject(
                    new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (String name : path.split("/")) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
            }
            value = node == JSONObject.NULL ? null : node;
        } catch (final Exception e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancelled(new DatabaseError(e.toString()));
                }
            });
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(value));
            }
        });
    }
}
