package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class HashMapTypeIndicatorB extends GenericTypeIndicator<HashMap<String, Object>> {

    final ChildListener host;

    HashMapTypeIndicatorB(ChildListener host) {
        this.host = host;
    }
}
