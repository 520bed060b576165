/*
 * Subclasses give the file type and what opening a file does. setup must hand over the activity,
 * the shared thumbnail cache and the activity's controls before onCreateView, which puts listeners
 * on the buttons. One single-thread executor does the camera work: loadFiles lists and filters the
 * files, posts the list to the UI thread, then decodes missing thumbnails into the cache one by
 * one; deleteFiles deletes the selection and then reloads. files, selected and selectMode change
 * only on the UI thread, where the grid adapter reads them.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.activity.WifiGalleryActivity;
import com.garnevan.jack.garnevan_aerial.WifiCam.control.MediaFileManager;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.MediaUtil;
import com.lannotix.wificam.api.model.FileInfo;
import com.lannotix.wificam.model.Frame;
import com.lannotix.wificam.model.MediaType;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One tab of the camera gallery: a grid of the camera's files of one type with their thumbnails.
 * A tap opens a file; a long press enters select mode, where taps toggle files and the activity's
 * select-all and delete buttons act on the selection.
 */
public abstract class CameraGridFragment extends Fragment {
    WifiGalleryActivity activity;
    /**
     * Thumbnails keyed by file name, shared with the caller through setup.
     */
    LruCache thumbCache;
    ProgressBar loadingBar;
    Button selectAllButton;
    Button deleteButton;
    TextView countText;
    Button shareButton;
    List files = new LinkedList();
    /**
     * Holds FileInfo objects. A reload keeps a selected file only if it is equal to an entry of
     * the new list.
     */
    final HashSet selected = new HashSet();
    boolean selectMode = false;
    private GridAdapter adapter;
    /**
     * A single thread runs listing, thumbnail and delete jobs one after another, in the order they
     * are submitted.
     */
    private final ExecutorService loader = Executors.newSingleThreadExecutor();
    /**
     * Results from the executor are posted here, so fields and views are only touched on the main
     * thread.
     */
    final Handler uiHandler = new Handler(Looper.getMainLooper());

    abstract MediaType fileType();

    abstract void openFile(int position);

    /**
     * Must run before onCreateView, which puts listeners on these buttons.
     */
    public void setup(WifiGalleryActivity activity, LruCache thumbCache, ProgressBar loadingBar, Button selectAll,
                      Button delete, TextView count, Button share) {
        this.activity = activity;
        this.thumbCache = thumbCache;
        this.loadingBar = loadingBar;
        this.selectAllButton = selectAll;
        this.deleteButton = delete;
        this.countText = count;
        this.shareButton = share;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.camera_grid_fragment, container, false);
        this.adapter = new GridAdapter();
        grid.setAdapter(this.adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectMode) {
                    toggle(position);
                } else {
                    openFile(position);
                }
            }
        });
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The first long press enters select mode and selects the pressed file; later long
                // presses toggle files as taps do. Returning true keeps a click from following.
                if (!selectMode) {
                    selectMode = true;
                    selectAllButton.setVisibility(View.VISIBLE);
                }
                toggle(position);
                return true;
            }
        });
        this.selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a switch: with 3 of 5 files selected it selects all 5, and with 5 of 5
                // it clears the selection.
                boolean all = selected.size() == files.size();
                selected.clear();
                if (!all) {
                    selected.addAll(files);
                }
                updateSelection();
            }
        });
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        return grid;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the camera meanwhile show up.
        this.loadFiles();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a running thumbnail loop, and loadFiles returns early from then
        // on.
        this.loader.shutdownNow();
    }

    public void leaveTab() {
        this.leaveSelectMode();
        // Once shut down, the executor takes no more work; loadFiles checks for this and returns
        // without loading.
        this.loader.shutdownNow();
    }

    public void handleBackKey() {
        if (this.selectMode) {
            this.leaveSelectMode();
        } else {
            // Outside select mode, back closes the whole gallery activity.
            this.activity.finish();
        }
    }

    void leaveSelectMode() {
        this.selectMode = false;
        this.selected.clear();
        this.selectAllButton.setVisibility(View.GONE);
        this.updateSelection();
    }

    private void toggle(int position) {
        Object file = this.files.get(position);
        // remove returns false when the file was not selected, so one call both tests and removes.
        if (!this.selected.remove(file)) {
            this.selected.add(file);
        }
        this.updateSelection();
    }

    private void updateSelection() {
        if (this.selectMode) {
            // $1$ becomes the number selected and $2$ the number of files in the tab.
            this.countText.setText(this.getResources().getString(R.string.gallery_selection_count)
                    .replace("$1$", String.valueOf(this.selected.size()))
                    .replace("$2$", String.valueOf(this.files.size())));
        } else {
            this.countText.setText("");
        }
        // The adapter is null until onCreateView has run.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The selected files in grid order; a toast instead when none is selected.
     */
    LinkedList selectedFiles() {
        LinkedList list = new LinkedList();
        for (Object file : this.files) {
            if (this.selected.contains(file)) {
                list.add(file);
            }
        }
        // The toast is shown here, so callers only check isEmpty and return.
        if (list.isEmpty()) {
            Toast.makeText(this.activity, R.string.gallery_no_file_selected, Toast.LENGTH_SHORT).show();
        }
        return list;
    }

    private void confirmDelete() {
        // The list is taken when asked, so selection changes made while the dialog is open do not
        // change what gets deleted.
        final LinkedList list = this.selectedFiles();
        if (list.isEmpty()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.image_delete_des);
        builder.setPositiveButton(R.string.gallery_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteFiles(list);
            }
        });
        builder.setNegativeButton(R.string.gallery_cancel, null);
        builder.create().show();
    }

    private void deleteFiles(final List list) {
        final ProgressDialog progress = new ProgressDialog(this.activity);
        // Cannot be cancelled, so the grid stays blocked until every delete has been tried.
        progress.setCancelable(false);
        progress.setTitle(R.string.dialog_deleting);
        progress.show();
        this.loader.submit(new Runnable() {
            @Override
            public void run() {
                // Counts failures, but one short toast is shown however many there are.
                int failed = 0;
                for (Object file : list) {
                    if (!MediaFileManager.getInstance().deleteFile((FileInfo) file)) {
                        failed++;
                    }
                }
                final int failedCount = failed;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        if (failedCount > 0) {
                            Toast.makeText(activity, R.string.del_file_failed, Toast.LENGTH_SHORT).show();
                        }
                        // Leaves select mode and lists the camera's files again, so deleted files
                        // drop out of the grid.
                        leaveSelectMode();
                        loadFiles();
                    }
                });
            }
        });
    }

    /**
     * Lists the camera's files of this tab's type, then fetches the thumbnails not yet cached.
     */
    void loadFiles() {
        // A shut-down executor would refuse the job, so loading is skipped.
        if (this.loader.isShutdown()) {
            return;
        }
        this.loadingBar.setVisibility(View.VISIBLE);
        this.loader.submit(new Runnable() {
            @Override
            public void run() {
                final List list = new LinkedList();
                List all = MediaUtil.listMediaFiles();
                // A null listing is taken as no files.
                for (int i = 0; all != null && i < all.size(); i++) {
                    if (((FileInfo) all.get(i)).getFileType() == fileType()) {
                        list.add(all.get(i));
                    }
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The list is swapped in before selections that are no longer present are
                        // dropped, so the count shown matches the new list.
                        files = list;
                        selected.retainAll(list);
                        loadingBar.setVisibility(View.GONE);
                        updateSelection();
                    }
                });
                // The interrupt check lets shutdownNow end the loop between files.
                for (int i = 0; i < list.size() && !Thread.currentThread().isInterrupted(); i++) {
                    final FileInfo file = (FileInfo) list.get(i);
                    // Files whose name is already in the cache are not fetched again.
                    if (thumbCache.get(file.getFileName()) != null) {
                        continue;
                    }
                    Frame frame = MediaFileManager.getInstance().getFileThumbnail(file);
                    // A missing or empty thumbnail is skipped, and its cell shows no image.
                    if (frame == null || frame.getFrameSize() <= 0) {
                        continue;
                    }
                    // Decoding happens on the worker thread; only the cache write and the redraw
                    // are posted to the UI thread.
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(frame.getPayload(), 0, frame.getFrameSize());
                    if (bitmap != null) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                thumbCache.put(file.getFileName(), bitmap);
                                // Redraws the grid so the new thumbnail appears.
                                updateSelection();
                            }
                        });
                    }
                }
            }
        });
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = View.inflate(activity, R.layout.camera_grid_item, null);
            }
            // If the cache has no bitmap for the name, the image view gets null and stays empty.
            FileInfo file = (FileInfo) files.get(position);
            ((ImageView) view.findViewById(R.id.camera_grid_thumb)).setImageBitmap((Bitmap) thumbCache.get(file.getFileName()));
            ((TextView) view.findViewById(R.id.camera_grid_name)).setText(file.getFileName());
            CheckBox check = (CheckBox) view.findViewById(R.id.camera_grid_check);
            // The checkbox shows only in select mode; its state follows the selection.
            check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            check.setChecked(selected.contains(file));
            return view;
        }
    }
}
