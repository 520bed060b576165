/*
 * Shows the camera's photos one per page in a ViewPager and decodes page bitmaps off the main
 * thread. onCreate sizes the page list from MediaFileManager's image list, opens the page from the
 * "curIdx" extra and calls loadPagesAround. loadPagesAround fills loadQueue with PhotoTask entries
 * for the current page and its neighbours, then submits a BitmapLoader to a single-thread executor
 * when none is active. Bitmaps are held in cachedPages, which cacheBitmap keeps to at most three
 * pages and getCachedBitmap searches by index. Configuration changes, teardown and recycleImage
 * recycle bitmaps both in cachedPages and in nearby page views, and sendMessage hands messages to
 * PbPhotoHandler.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevan.GlobalApp;
import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent.DragImageView;
import com.garnevan.jack.garnevan_aerial.WifiCam.control.MediaFileManager;
import com.garnevan.jack.garnevan_aerial.WifiCam.download.DeviceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import com.lannotix.wificam.api.model.FileInfo;
import com.lannotix.wificam.model.MediaType;

public class PbPhotoActivity extends Activity {
    PhotoPagerAdapter pagerAdapter;
    ViewPager pageViewPager;
    List<FileInfo> photoList;
    private List imageList;
    public String currentPath;
    public long fileSize;
    public long downloadPercent;
    LayoutInflater layoutInflater;
    private TextView pageIndicator;
    Button deleteButton;
    /**
     * PhotoTask entries waiting to load; loadPagesAround clears and refills it on every call, and
     * Home or Back clears it.
     */
    public Queue loadQueue;
    /**
     * Created lazily by cacheBitmap; every other reader checks it for null before use.
     */
    volatile LinkedList cachedPages;
    private Integer[] pageStates;
    com.garnevan.jack.garnevan_aerial.WifiCam.util.BitmapLoader photoLoader;
    /**
     * One slot per image, each null after onCreate; its size bounds every index the load and
     * recycle methods accept.
     */
    ArrayList pageViews;
    /**
     * Start page from the "curIdx" extra; showDownloadDialog reads the file size of this entry in
     * photoList.
     */
    int currentIndex;
    int pageCount = 0;
    RelativeLayout topBar;
    RelativeLayout bottomBar;
    RelativeLayout deleteBar;
    Button downloadButton;
    Button moreButton;
    Button infoButton;
    DragImageView currentImageView;
    MediaFileManager mediaFileManager = MediaFileManager.getInstance();
    private PbPhotoHandler messageHandler;
    FileInfo mediaFile;
    static int sRequestId = 1;
    protected Timer progressTimer;
    ProgressDialog progressDialog;
    ExecutorService executor;
    Future pendingFuture;
    Future loadFuture;
    int pendingPosition = -1;
    int lastPosition = -1;
    int dragStartPosition = -1;
    boolean isDragging = false;
    boolean fetchIdle = true;
    /**
     * onCreate sets this to 4, which matches neither branch in loadPagesAround, until
     * computeScrollDirection replaces it.
     */
    private int scrollDirection = 1;

    final void sendMessage(int what, int arg1, int arg2, Object obj) {
        // obtainMessage reuses a pooled Message, and sendToTarget queues it on PbPhotoHandler's
        // thread.
        messageHandler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
    }

    /**
     * Clears the previous, the current and the next page (idx - 1 to idx + 1).
     */
    private void recycleNearbyViews() {
        int idx = pageViewPager.getCurrentItem();
        for(int i = idx - 1; i <= idx + 1; i++) {
            // Skips i = -1 on the first page and i = size on the last; null slots are pages whose
            // views were never built.
            if(i >= 0 && i < pageViews.size()) {
                View view = (View)pageViews.get(i);
                if(view != null) {
                    DragImageView imageView = (DragImageView)view.findViewById(R.id.imageView);
                    imageView.recycleBitmap();
                    imageView.setImageBitmap(null);
                }
            }
        }

    }

    final void updatePageIndicator() {
        // Shows a 1-based position, e.g. item 0 of 12 reads "1 / 12"; with no pages it reads "0 /
        // 0".
        int currentIndex = this.pageCount == 0?0:this.pageViewPager.getCurrentItem() + 1;
        this.pageIndicator.setText(currentIndex + " / " + this.pageCount);
    }

    // 1 when moving to a higher page, 2 when moving to a lower one; the result is remembered.
    public int computeScrollDirection(int position) {
        // With lastPosition -1 the result is 1. With lastPosition 5, position 3 gives 2 and 7
        // gives 1, and position 5 keeps the previous value, which can be 4 from onCreate.
        this.scrollDirection = this.lastPosition == -1?1:(this.lastPosition > position?2:(this.lastPosition < position?1:this.scrollDirection));
        return this.scrollDirection;
    }

    public void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.dialog_downloading_single);
        // Whole megabytes, truncated: a 3,500,000-byte file gives 3. That number is split by 60,
        // so 125 MB fills $2$ with 2 and $3$ with 5, and $1$ is filled with 1.
        long fileSizeInMB = this.photoList.get(this.currentIndex).getFileSize() / 1024L / 1024L;
        long mins = fileSizeInMB / 60L;
        long seconds = fileSizeInMB % 60L;
        String message = this.getResources().getString(R.string.gallery_download_with_vid_msg).replace("$1$", "1");
        message = message.replace("$3$", String.valueOf(seconds));
        message = message.replace("$2$", String.valueOf(mins));
        builder.setMessage(message);
        // Download is bound to the negative button and cancel to the positive one.
        builder.setNegativeButton(R.string.gallery_download, new StartDownloadListener(this));
        builder.setPositiveButton(R.string.gallery_cancel, new ExitToModeOneListener(this));
        builder.create().show();
    }

    // Keeps at most three bitmaps; a new one replaces an entry that is not next to the current page.
    public void cacheBitmap(PhotoBitmap entry) {
        if(this.cachedPages == null) {
            this.cachedPages = new LinkedList();
        }

        // At capacity, the first entry more than one page from the current item is recycled and
        // swapped for the new one. If all three are within one page, the new entry is not added.
        if(this.cachedPages.size() >= 3) {
            Iterator iterator = this.cachedPages.iterator();

            while(iterator.hasNext()) {
                PhotoBitmap e = (PhotoBitmap)iterator.next();
                // With current item 5, entries for pages 4, 5 and 6 stay, while an entry for page
                // 3 or 8 is replaced.
                if(Math.abs(e.index - this.pageViewPager.getCurrentItem()) > 1) {
                    if(e.bitmap != null) {
                        e.bitmap.recycle();
                        e.bitmap = null;
                    }

                    // The loop breaks right after removing through the list, so the iterator is
                    // never advanced after the change, which would throw
                    // ConcurrentModificationException.
                    this.cachedPages.remove(e);
                    this.cachedPages.add(entry);
                    break;
                }
            }
        } else {
            this.cachedPages.add(entry);
        }

    }

    public void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.image_delete_des);
        builder.setNegativeButton(R.string.gallery_delete, new RetryDownloadListener(this));
        builder.setPositiveButton(R.string.gallery_cancel, new ExitToModeOneDialogListener(this));
        builder.create().show();
    }

    /**
     * Frees one page's bitmap in its view, shows that page's loading bar again, and drops its
     * cachedPages entry. Out-of-range indexes, such as currentPage - 2 near the start, are
     * ignored.
     */
    public void recycleImage(int index) {
        if(index >= 0 && index < this.pageViews.size()) {
            View view = (View)this.pageViews.get(index);
            DragImageView imageView;
            if(view != null) {
                ProgressBar entry = (ProgressBar)view.findViewById(R.id.loadingBar);
                imageView = (DragImageView)view.findViewById(R.id.imageView);
                imageView.recycleBitmap();
                imageView.setImageBitmap(null);
                entry.setVisibility(View.VISIBLE);
            }

            if(this.cachedPages != null) {
                Iterator iterator = this.cachedPages.iterator();

                while(iterator.hasNext()) {
                    PhotoBitmap e = (PhotoBitmap)iterator.next();
                    if(e.index == index) {
                        // No null check here, so a matching entry is expected to still hold its
                        // bitmap.
                        e.bitmap.recycle();
                        e.bitmap = null;
                        this.cachedPages.remove(e);
                        break;
                    }
                }
            }

        }
    }

    /**
     * Rebuilds loadQueue with the current page first, then its neighbours, and frees the page two
     * steps behind the direction of travel.
     */
    public void loadPagesAround(int currentPage) {
        if(currentPage < this.pageViews.size() && currentPage >= 0) {
            int scrollDirection = this.computeScrollDirection(currentPage);
            this.loadQueue.clear();
            // Moving forward to page 5 frees page 3 and queues 5, 6, 4. Moving back to page 5
            // frees page 7 and queues 5, 4, 6. Any other direction value leaves the queue empty,
            // and nothing is submitted.
            if(scrollDirection == 1) {
                this.recycleImage(currentPage - 2);
                PhotoTask currentTask = new PhotoTask(this);
                currentTask.index = currentPage;
                currentTask.fileHandle = this.photoList.get(currentPage).getFileHandle();
                this.loadQueue.offer(currentTask);

                for(int i = currentPage + 1; i >= currentPage - 1; --i) {
                    if(i != currentPage && i >= 0 && i < this.pageViews.size()) {
                        PhotoTask task = new PhotoTask(this);
                        task.index = i;
                        task.fileHandle = this.photoList.get(i).getFileHandle();
                        this.loadQueue.offer(task);
                    }
                }
            } else if(scrollDirection == 2) {
                this.recycleImage(currentPage + 2);
                PhotoTask currentTask = new PhotoTask(this);
                currentTask.index = currentPage;
                currentTask.fileHandle = this.photoList.get(currentPage).getFileHandle();
                this.loadQueue.offer(currentTask);

                for(int i = currentPage - 1; i <= currentPage + 1; ++i) {
                    if(i != currentPage && i >= 0 && i < this.pageViews.size()) {
                        PhotoTask task = new PhotoTask(this);
                        task.index = i;
                        task.fileHandle = this.photoList.get(i).getFileHandle();
                        this.loadQueue.offer(task);
                    }
                }
            }

            // A new loader is submitted only after the previous one has finished or been
            // cancelled, so at most one runs at a time and an active one is never restarted.
            if(!this.loadQueue.isEmpty() && (this.loadFuture == null || this.loadFuture.isDone() || this.loadFuture.isCancelled())) {
                this.loadFuture = this.executor.submit(new BitmapLoader(this), null);
            }

        }
    }

    /**
     * Linear search by page index. It returns the first match's bitmap, which may already be null,
     * or null when there is no match or the list is missing or empty.
     */
    public Bitmap getCachedBitmap(int index) {
        if(this.cachedPages != null && this.cachedPages.size() != 0) {
            Iterator iterator = this.cachedPages.iterator();

            PhotoBitmap entry;
            do {
                if(!iterator.hasNext()) {
                    return null;
                }

                entry = (PhotoBitmap)iterator.next();
            } while(entry.index != index);

            return entry.bitmap;
        } else {
            return null;
        }
    }

    public void showProgress(int title) {
        // Each call builds a new dialog and overwrites progressDialog. Titles other than the two
        // checked below get the default style, with no max and no button.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setTitle(title);
        // The horizontal 0–100 bar also gets a button.
        if(title == R.string.dialog_deleting) {
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        } else if(title == R.string.dialog_downloading_single) {
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.setMax(100);
            this.progressDialog.setButton(this.getResources().getString(R.string.gallery_cancel), new ConfirmDeleteListener(this));
        }

        this.progressDialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Recycles every cached bitmap and the images of the three nearby pages, then reloads
        // around the current item, so each page is decoded again for the new configuration.
        if(this.cachedPages != null) {
            Iterator iterator = this.cachedPages.iterator();

            while(iterator.hasNext()) {
                PhotoBitmap entry = (PhotoBitmap)iterator.next();
                if(entry.bitmap != null) {
                    entry.bitmap.recycle();
                    entry.bitmap = null;
                }
            }

            this.cachedPages.clear();
        }

        this.recycleNearbyViews();
        this.loadPagesAround(this.pageViewPager.getCurrentItem());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while browsing.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        this.setContentView(R.layout.remote_setting_photo_playback);
        GlobalApp.getInstance().setCurrentActivity(this);
        // A list already set on photoList is kept; otherwise the app-wide file list is used.
        if(this.photoList == null) {
            this.photoList = GlobalApp.getInstance().getFileList();
        }

        this.loadQueue = new LinkedList();
        this.pageStates = new Integer[3];

        for(int i = 0; i < 3; ++i) {
            this.pageStates[i] = -1;
        }

        this.topBar = (RelativeLayout)this.findViewById(R.id.topBar);
        this.bottomBar = (RelativeLayout)this.findViewById(R.id.bottomBar);
        this.deleteBar = (RelativeLayout)this.findViewById(R.id.deleteBar);
        this.pageIndicator = (TextView)this.findViewById(R.id.pageIndicator);
        this.deleteButton = (Button)this.findViewById(R.id.viewButton);
        this.downloadButton = (Button)this.findViewById(R.id.nextButton);
        this.moreButton = (Button)this.findViewById(R.id.deleteButton);
        this.infoButton = (Button)this.findViewById(R.id.downloadButton);
        this.pageViewPager = (ViewPager)this.findViewById(R.id.pageViewPager);
        this.messageHandler = new PbPhotoHandler(this);
        this.scrollDirection = 4;
        // getExtras() is null when the intent carries no extras, and this line then throws.
        this.currentIndex = this.getIntent().getExtras().getInt("curIdx");
        this.pageViews = new ArrayList();
        this.layoutInflater = this.getLayoutInflater();
        // Page count follows this image list, while file handles are read from photoList at the
        // same index, so both lists must have the same length and order.
        this.imageList = this.mediaFileManager.listFiles(MediaType.ICH_TYPE_IMAGE);

        for(int i = 0; i < this.imageList.size(); ++i) {
            this.pageViews.add(i, null);
        }

        this.pageCount = this.pageViews.size();
        this.pagerAdapter = new PhotoPagerAdapter(this, this.pageViews);
        this.pageViewPager.setAdapter(this.pagerAdapter);
        this.pageViewPager.setCurrentItem(this.currentIndex);
        this.updatePageIndicator();
        // The executor must exist before loadPagesAround, which submits the loader to it.
        this.executor = Executors.newSingleThreadExecutor();
        this.loadPagesAround(this.currentIndex);
        this.photoLoader = new com.garnevan.jack.garnevan_aerial.WifiCam.util.BitmapLoader();
        this.pageViewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
        this.deleteButton.setOnClickListener(new SetViewModeListener(this));
        this.downloadButton.setOnClickListener(new SetDeleteModeListener(this));
        this.moreButton.setOnClickListener(new ShowToastClickListener(this));
        this.infoButton.setOnClickListener(new ExifInfoClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Waits up to 500 ms for the loader to finish, then interrupts it. An interrupt during the
        // wait also forces shutdown and restores the thread's interrupt flag.
        if(this.executor != null) {
            this.executor.shutdown();

            try {
                if(!this.executor.awaitTermination(500L, TimeUnit.MILLISECONDS)) {
                    this.executor.shutdownNow();
                }
            } catch (InterruptedException e) {
                this.executor.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }

        if(this.currentImageView != null) {
            this.currentImageView.recycleBitmap();
        }

        // Called without a null check, so this relies on onCreate having created photoLoader.
        this.photoLoader.release();
        if(this.cachedPages != null) {
            Iterator iterator = this.cachedPages.iterator();

            while(iterator.hasNext()) {
                PhotoBitmap entry = (PhotoBitmap)iterator.next();
                if(entry.bitmap != null) {
                    entry.bitmap.recycle();
                    entry.bitmap = null;
                }
            }

            this.cachedPages.clear();
        }

        this.recycleNearbyViews();
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            // Home and Back both cancel pending work and finish.
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                this.loadQueue.clear();
                if(this.pendingFuture != null && !this.pendingFuture.isDone()) {
                    // Only pendingFuture is cancelled directly. The loader in loadFuture is left
                    // to the executor shutdown below, which waits 500 ms before interrupting it.
                    this.pendingFuture.cancel(true);
                }

                if(this.executor != null) {
                    this.executor.shutdown();

                    try {
                        if(!this.executor.awaitTermination(500L, TimeUnit.MILLISECONDS)) {
                            this.executor.shutdownNow();
                        }
                    } catch (InterruptedException e) {
                        this.executor.shutdownNow();
                        Thread.currentThread().interrupt();
                    }
                }

                // There is no break or return after finish, so Home and Back continue into the
                // default case and the superclass also handles the key.
                this.finish();
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlobalApp.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        if(DeviceUtils.isAppInBackground(this)) {
            ;
        }

        super.onStop();
    }
}
