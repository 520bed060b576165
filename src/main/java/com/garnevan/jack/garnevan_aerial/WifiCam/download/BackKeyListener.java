package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.Logger;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final DownloadManager owner;

    BackKeyListener(DownloadManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The back key is taken on key down only; returning false leaves the key to the dialog as
        // well, though the dialog is not cancelable.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Logger.info("[Normal] -- PbDownloadManager:", "receive KEYCODE_BACK to quit download manager");
            this.owner.showQuitDialog();
        }
        return false;
    }
}
