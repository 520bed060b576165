/*
 * Handles the start button on the last guide page. From the first launch it stores "hasguid" as
 * true, the key LoGoActivity.navigateNext reads to skip the guide next time, and opens
 * NetworkActivity; otherwise it only closes the guide and returns to the screen that opened it.
 */
package com.garnevan.jack.garnevan_aerial;

import android.content.Intent;
import android.view.View;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.PrefUtil;

class GuidStartClickListener implements View.OnClickListener {
    final GuidActivity guidActivity;

    GuidStartClickListener(GuidActivity activity) {
        this.guidActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.guidActivity.isFromLogo) {
            // 该app已活动并跳过指导页标记
            PrefUtil.setBooleanPref(this.guidActivity, "hasguid", true);
            // Jump to main activity: Network
            Intent intent = new Intent(this.guidActivity, NetworkActivity.class);
            this.guidActivity.startActivity(intent);
            this.guidActivity.finish();
            return;
        }
        this.guidActivity.finish();
    }
}
