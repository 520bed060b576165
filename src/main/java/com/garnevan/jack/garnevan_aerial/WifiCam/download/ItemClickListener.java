/*
 * Turns a tap on a menu row into a numeric action message for MenuController's menuHandler. The
 * choice is keyed by the tapped item's id, not by its row position.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.view.View;
import android.widget.AdapterView;

import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.core.model.MenuItem;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final MenuController controller;

    ItemClickListener(MenuController controller) {
        this.controller = controller;
    }

    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The position indexes controller.items, the raw list filled by populateList, so a cast is
        // needed. Each item's id is a string resource id, and an id with no case posts nothing.
        switch (((MenuItem) this.controller.items.get(position)).id) {
            case R.string.camera_wifi_configuration:
                // Each case posts the code that onMenuAction handles, for example
                // camera_wifi_configuration posts 16, which opens the about dialog.
                this.controller.menuHandler.obtainMessage(16).sendToTarget();
                return;
            case R.string.setting_awb:
                this.controller.menuHandler.obtainMessage(1).sendToTarget();
                return;
            case R.string.setting_format:
                // Code 6 leads to the SD card check in onMenuAction, so the format confirmation
                // only follows when a card is reported present.
                this.controller.menuHandler.obtainMessage(6).sendToTarget();
                return;
            case R.string.setting_time_lapse_duration:
                this.controller.menuHandler.obtainMessage(12).sendToTarget();
                return;
            case R.string.setting_time_lapse_interval:
                // Interval maps to 11 and duration to 12, matching the order of the cases in
                // onMenuAction.
                this.controller.menuHandler.obtainMessage(11).sendToTarget();
                return;
            case R.string.upside:
                this.controller.menuHandler.obtainMessage(15).sendToTarget();
                return;
            default:
                return;
        }
    }
}
