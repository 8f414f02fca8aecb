// Stand-in for the Firebase Realtime Database client: thrown where a stored value can't be mapped.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
