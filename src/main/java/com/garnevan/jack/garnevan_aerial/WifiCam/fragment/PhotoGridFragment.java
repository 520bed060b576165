/*
 * Photos tab of the camera file grid. Tapping a photo stores the whole file list in the GlobalApp
 * singleton and opens PbPhotoActivity at that position. The share button checks the selected
 * photos' total size against free storage, then hands them to a DownloadManager together with this
 * fragment. onDownloadComplete leaves selection mode.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garnevan.GlobalApp;
import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.activity.PbPhotoActivity;
import com.garnevan.jack.garnevan_aerial.WifiCam.download.DeviceUtils;
import com.garnevan.jack.garnevan_aerial.WifiCam.download.DownloadManager;
import com.lannotix.wificam.api.model.FileInfo;
import com.lannotix.wificam.model.MediaType;

import java.util.LinkedList;

/**
 * The Photos tab; its share button downloads the selected photos through the download manager.
 */
public class PhotoGridFragment extends CameraGridFragment {

    @Override
    MediaType fileType() {
        return MediaType.ICH_TYPE_IMAGE;
    }

    @Override
    void openFile(int position) {
        // The list goes through the app singleton instead of the intent, so it must be set before
        // the activity starts; position indexes into this same list.
        GlobalApp.getInstance().setFileList(this.files);
        Intent intent = new Intent(this.activity, PbPhotoActivity.class);
        intent.putExtra("curIdx", position);
        this.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The listener is attached only after the superclass has built the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        return view;
    }

    private void download() {
        // An empty selection returns quietly, without a toast or a download.
        LinkedList list = this.selectedFiles();
        if (list.isEmpty()) {
            return;
        }
        // The sum is a long so large files don't overflow it; for example, three 4,000,000-byte
        // photos give 12,000,000. A total equal to the free space still downloads, because the
        // test is strictly greater.
        long total = 0;
        for (Object file : list) {
            total += ((FileInfo) file).getFileSize();
        }
        if (total > DeviceUtils.getAvailableStorage()) {
            Toast.makeText(this.activity, R.string.gallery_grid_no_space, Toast.LENGTH_SHORT).show();
            return;
        }
        new DownloadManager(this.activity, list, this).start();
    }

    /**
     * Clears the selection mode that download() took its files from.
     */
    public void onDownloadComplete() {
        this.leaveSelectMode();
    }
}
