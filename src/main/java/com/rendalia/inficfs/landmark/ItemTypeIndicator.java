package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class ItemTypeIndicator extends GenericTypeIndicator<HashMap<String, Object>> {
    final DataLoadListener2 owner;

    ItemTypeIndicator(DataLoadListener2 dataLoadListener2) {
        this.owner = dataLoadListener2;
    }
}
