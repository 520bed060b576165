/*
 * Positive-button handler of the update dialog: passes the splash activity and updateInfo.b() to
 * an external static method and, unlike the cancel button, does not call navigateNext.
 */
package com.garnevan.jack.garnevan_aerial;

import android.content.DialogInterface;

class LoGoConfirmListener implements DialogInterface.OnClickListener {
    final com.pgyersdk.f.a updateInfo;
    final LoGoUpdateCallback callback;

    LoGoConfirmListener(LoGoUpdateCallback callback, com.pgyersdk.f.a update) {
        this.callback = callback;
        this.updateInfo = update;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        com.pgyersdk.h.b.a(this.callback.loGoActivity, this.updateInfo.b());
    }
}
