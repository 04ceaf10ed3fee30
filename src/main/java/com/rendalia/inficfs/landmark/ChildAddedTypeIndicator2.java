package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class ChildAddedTypeIndicator2 extends GenericTypeIndicator<HashMap<String, Object>> {
    final FirebaseChildEventListener owner;

    ChildAddedTypeIndicator2(FirebaseChildEventListener firebaseChildEventListener) {
        this.owner = firebaseChildEventListener;
    }
}
