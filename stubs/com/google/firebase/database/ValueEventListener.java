// Stand-in for the Firebase Realtime Database client's ValueEventListener (firebase-database is
// not served): the callback pair a DatabaseReference read answers with.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
