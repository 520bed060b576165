/*
 * Splash screen that leaves for either the guide or the main screen. onCreate starts a 1.5-second
 * SplashDelayTask and passes a LoGoUpdateCallback to an external call; both can call navigateNext,
 * and navigated, set by the callback, stops the timer from navigating after it.
 */
package com.garnevan.jack.garnevan_aerial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.PrefUtil;

public class LoGoActivity extends AppCompatActivity {

    Boolean navigated = false;

    private void checkUpdate() {
        com.pgyersdk.h.a.a(this, new LoGoUpdateCallback(this));
    }

    final void navigateNext() {
        // 判断app是否第一次活动
        if (PrefUtil.getBooleanPref(LoGoActivity.this, "hasguid", false)) {
            Intent intent = new Intent(LoGoActivity.this, NetworkActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(LoGoActivity.this, GuidActivity.class);
            intent.putExtra("isfromlogoactivity", true);
            startActivity(intent);
        }
        finish();
    }

    public void startSplashDelay() {
        new Thread(new SplashDelayTask(this)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logo_view);
        startSplashDelay();

        checkUpdate();

    }

    @Override
    protected void onDestroy() {
        com.pgyersdk.h.a.a();
        super.onDestroy();
    }

}
