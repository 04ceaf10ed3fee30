package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class HashMapTypeIndicatorA extends GenericTypeIndicator<HashMap<String, Object>> {

    final  RecordChildListener host;

    HashMapTypeIndicatorA(RecordChildListener host) {
        this.host = host;
    }
}
