/*
 * Videos tab of the camera file grid: tapping a video stores the file list in GlobalApp and opens
 * PbVideoActivity with the position as the extra "curIndex".
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.fragment;

import android.content.Intent;

import com.garnevan.GlobalApp;
import com.garnevan.jack.garnevan_aerial.WifiCam.activity.PbVideoActivity;
import com.lannotix.wificam.model.MediaType;

/**
 * The Videos tab; a video is downloaded from the player.
 */
public class VideoGridFragment extends CameraGridFragment {

    @Override
    MediaType fileType() {
        return MediaType.ICH_TYPE_VIDEO;
    }

    @Override
    void openFile(int position) {
        GlobalApp.getInstance().setFileList(this.files);
        Intent intent = new Intent(this.activity, PbVideoActivity.class);
        intent.putExtra("curIndex", position);
        this.startActivity(intent);
    }
}
