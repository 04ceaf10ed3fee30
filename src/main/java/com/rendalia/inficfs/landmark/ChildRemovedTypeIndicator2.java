package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class ChildRemovedTypeIndicator2 extends GenericTypeIndicator<HashMap<String, Object>> {
    final FirebaseChildEventListener owner;

    ChildRemovedTypeIndicator2(FirebaseChildEventListener firebaseChildEventListener) {
        this.owner = firebaseChildEventListener;
    }
}
