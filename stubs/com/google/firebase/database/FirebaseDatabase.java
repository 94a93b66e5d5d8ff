package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client, whose package and server can't be had here.
 * The database's content is a JSON tree in the file that the system property "database.file" names
 * (default: stubs/database.json); see DatabaseReference.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * No FirebaseApp is needed here, whereas Firebase throws IllegalStateException when the
     * default app isn't initialized.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
