/*
 * Negative-button handler of the update dialog: it continues past the splash through navigateNext,
 * as the callback's no-argument a() does.
 */
package com.garnevan.jack.garnevan_aerial;

import android.content.DialogInterface;

class LoGoCancelListener implements DialogInterface.OnClickListener {
    final LoGoUpdateCallback updateCallback;

    LoGoCancelListener(LoGoUpdateCallback callback) {
        this.updateCallback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.updateCallback.loGoActivity.navigateNext();
    }
}
