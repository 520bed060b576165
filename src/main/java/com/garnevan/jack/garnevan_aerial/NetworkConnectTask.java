/*
 * Runnable that runs NetworkActivity.connectCamera on the thread started by connectWifi.
 */
package com.garnevan.jack.garnevan_aerial;

class NetworkConnectTask implements Runnable {
    final NetworkActivity networkActivity;

    NetworkConnectTask(NetworkActivity activity) {
        this.networkActivity = activity;
    }

    @Override
    public void run() {
        this.networkActivity.connectCamera();
    }
}
