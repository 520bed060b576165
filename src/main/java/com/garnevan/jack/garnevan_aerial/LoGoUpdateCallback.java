/*
 * Overrides both a methods of its base class for LoGoActivity. Both set navigated so the splash
 * timer stays idle; a() moves straight on, while a(String) parses the string with b and shows a
 * non-cancelable dialog whose two items are labeled version and update content, leaving the next
 * step to the confirm and cancel listeners.
 */
package com.garnevan.jack.garnevan_aerial;

import android.app.AlertDialog;

class LoGoUpdateCallback extends com.pgyersdk.h.b {
    final LoGoActivity loGoActivity;

    LoGoUpdateCallback(LoGoActivity activity) {
        this.loGoActivity = activity;
    }

    @Override
    public void a() {
        this.loGoActivity.navigated = true;
        this.loGoActivity.navigateNext();
    }

    @Override
    public void a(String json) {
        this.loGoActivity.navigated = true;
        final com.pgyersdk.f.a updateInfo = b(json);
        updateInfo.c();
        final String versionName = updateInfo.a();
        String[] items = new String[] {"版本：" + versionName, "更新内容：\n" + updateInfo.d()};
        new AlertDialog.Builder(this.loGoActivity).setTitle(R.string.update_dialog_title).setItems(items, null).setCancelable(false).setPositiveButton(R.string.dialog_yes, new LoGoConfirmListener(this, updateInfo)).setNegativeButton(R.string.cancel, new LoGoCancelListener(this)).show();
    }
}
