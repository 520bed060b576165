/*
 * Waits 1.5 seconds on its own thread, then calls navigateNext unless LoGoUpdateCallback has
 * already set navigated; an interrupt skips navigation and prints the stack trace.
 */
package com.garnevan.jack.garnevan_aerial;

class SplashDelayTask implements Runnable {
    final LoGoActivity loGoActivity;

    SplashDelayTask(LoGoActivity activity) {
        this.loGoActivity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500);
            if (!this.loGoActivity.navigated) {
                this.loGoActivity.navigateNext();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
