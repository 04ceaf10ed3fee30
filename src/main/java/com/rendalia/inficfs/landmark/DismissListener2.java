package com.rendalia.inficfs.landmark;

import android.content.DialogInterface;

class DismissListener2 implements DialogInterface.OnClickListener {
    final DebugActivity activity;

    DismissListener2(DebugActivity debugActivity) {
        this.activity = debugActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
