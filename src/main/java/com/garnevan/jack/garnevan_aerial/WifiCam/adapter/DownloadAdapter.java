/*
 * Builds one row per entry of allFiles, in that order. The row's FileInfo is the key into taskMap,
 * and the DownloadTask found there supplies the percent and the finished flag for the bar and the
 * text. The constructor keeps the caller's list and map themselves, so calling
 * notifyDataSetChanged after tasks advance redraws the current values.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.download.DownloadTask;
import com.lannotix.wificam.api.model.FileInfo;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * One row per file of a download batch: its name, a bar and the percent its task has reached.
 */
public class DownloadAdapter extends BaseAdapter {
    private Context context;
    private HashMap taskMap;
    private LinkedList allFiles;

    public DownloadAdapter(Context context, HashMap taskMap, LinkedList allFiles, Handler handler) {
        this.context = context;
        this.taskMap = taskMap;
        this.allFiles = allFiles;
    }

    @Override
    public int getCount() {
        return this.allFiles.size();
    }

    @Override
    public Object getItem(int position) {
        return this.allFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A new row is inflated only when there is no recycled one; a recycled row gets all
            // three views overwritten below.
            view = View.inflate(this.context, R.layout.download_item, null);
        }
        FileInfo file = (FileInfo) this.allFiles.get(position);
        DownloadTask task = (DownloadTask) this.taskMap.get(file);
        // A file with no task yet shows 0, and a finished task shows 100 whatever its percent
        // holds; a finished task still at 97 shows 100%.
        int percent = task == null ? 0 : (task.finished ? 100 : task.percent);
        ((TextView) view.findViewById(R.id.download_item_name)).setText(file.getFileName());
        ((ProgressBar) view.findViewById(R.id.download_item_progress)).setProgress(percent);
        ((TextView) view.findViewById(R.id.download_item_percent)).setText(percent + "%");
        return view;
    }
}
