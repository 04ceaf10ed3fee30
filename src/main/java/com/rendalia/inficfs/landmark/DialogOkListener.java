package com.rendalia.inficfs.landmark;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {

    final RecordChildListener host;

    DialogOkListener(RecordChildListener host) {
        this.host = host;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // start app
        host.activity.startApp();
    }
}
