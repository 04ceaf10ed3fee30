package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class ChildChangedTypeIndicator2 extends GenericTypeIndicator<HashMap<String, Object>> {
    final FirebaseChildEventListener owner;

    ChildChangedTypeIndicator2(FirebaseChildEventListener firebaseChildEventListener) {
        this.owner = firebaseChildEventListener;
    }
}
