package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class HashMapTypeIndicatorA extends GenericTypeIndicator<HashMap<String, Object>> {

    final  ChildListener host;

    HashMapTypeIndicatorA(ChildListener host) {
        this.host = host;
    }
}
