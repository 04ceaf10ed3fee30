package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class HashMapTypeIndicatorB extends GenericTypeIndicator<HashMap<String, Object>> {

    final RecordChildListener host;

    HashMapTypeIndicatorB(RecordChildListener host) {
        this.host = host;
    }
}
