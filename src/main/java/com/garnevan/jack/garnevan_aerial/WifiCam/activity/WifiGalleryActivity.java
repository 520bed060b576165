/*
 * Shows the camera gallery as a photos tab and a videos tab, each a grid fragment placed in one
 * container. onCreate builds a ThumbnailCache sized to an eighth of the heap, finds the tab labels
 * and shared controls, shows the tab chosen by showingPhotos, and binds one ViewModeClickListener
 * to both labels. showTab recolours the labels, calls leaveTab on the fragment being left, and
 * replaces the container with a new fragment that receives the same cache and controls. Back is
 * passed to the fragment for the current tab.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnevan.GlobalApp;
import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.fragment.PhotoGridFragment;
import com.garnevan.jack.garnevan_aerial.WifiCam.fragment.VideoGridFragment;

public class WifiGalleryActivity extends FragmentActivity {
    private LruCache thumbCache;
    private PhotoGridFragment photoFragment;
    private TextView photosTab;
    private TextView videosTab;
    private ProgressBar loadingBar;
    private Button selectAllButton;
    private Button deleteButton;
    private VideoGridFragment videoFragment;
    private TextView countText;
    private Button shareButton;
    boolean showingPhotos = true;
    boolean tabSwitchEnabled = true;
    /**
     * Heap limit in KB, e.g. a 256 MB heap gives 262144, so cacheSize below is 32768.
     */
    final int maxMemoryKb = (int)(Runtime.getRuntime().maxMemory() / 1024L);
    final int cacheSize = this.maxMemoryKb / 8;

    final void showTab(boolean showPhotos) {
        if(showPhotos) {
            this.photosTab.setTextColor(Color.YELLOW);
            this.videosTab.setTextColor(Color.WHITE);
            this.selectAllButton.setVisibility(View.GONE);
            this.shareButton.setVisibility(View.VISIBLE);
            // videoFragment may not exist yet, so it is null-checked. photoFragment is not, and
            // the first call from initViews passes true, which creates it.
            if(this.videoFragment != null) {
                this.videoFragment.leaveTab();
            }
        } else {
            this.photosTab.setTextColor(Color.WHITE);
            this.videosTab.setTextColor(Color.YELLOW);
            this.selectAllButton.setVisibility(View.GONE);
            this.shareButton.setVisibility(View.GONE);
            this.photoFragment.leaveTab();
        }

        // The count label is cleared on every switch; the new fragment receives it through setup.
        this.countText.setText("");
        android.support.v4.app.FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if(showPhotos) {
            // A new fragment is built on every switch, so the tab's grid starts over, while
            // thumbCache and the controls are shared.
            this.photoFragment = new PhotoGridFragment();
            this.photoFragment.setup(this, this.thumbCache, this.loadingBar, this.selectAllButton, this.deleteButton, this.countText, this.shareButton);
            transaction.replace(R.id.gallery_fragment_container, this.photoFragment);
        } else {
            this.videoFragment = new VideoGridFragment();
            this.videoFragment.setup(this, this.thumbCache, this.loadingBar, this.selectAllButton, this.deleteButton, this.countText, this.shareButton);
            transaction.replace(R.id.gallery_fragment_container, this.videoFragment);
        }

        // commit schedules the replace; it runs later on the main thread rather than here.
        transaction.commit();
    }

    private void initThumbCache() {
        // Must run before initViews, because showTab hands thumbCache to the first fragment.
        this.thumbCache = new ThumbnailCache(this, this.cacheSize);
    }

    private void initViews() {
        this.setContentView(R.layout.remote_setting_view_ph_vi);
        this.photosTab = (TextView)this.findViewById(R.id.imgPhotos);
        this.photosTab.setTextColor(Color.YELLOW);
        this.videosTab = (TextView)this.findViewById(R.id.videos);
        this.videosTab.setTextColor(Color.WHITE);
        this.loadingBar = (ProgressBar)this.findViewById(R.id.loadingBar);
        this.selectAllButton = (Button)this.findViewById(R.id.selectAll);
        this.deleteButton = (Button)this.findViewById(R.id.delete);
        this.countText = (TextView)this.findViewById(R.id.count);
        this.shareButton = (Button)this.findViewById(R.id.share);
        this.showTab(this.showingPhotos);
    }

    private void bindTabListeners() {
        ViewModeClickListener listener = new ViewModeClickListener(this);
        this.photosTab.setOnClickListener(listener);
        this.videosTab.setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalApp.getInstance().setCurrentActivity(this);
        this.initThumbCache();
        this.initViews();
        this.bindTabListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The fragment is chosen by showingPhotos, so that flag must match the tab on
                // screen. True is returned whatever the fragment does, so the default Back
                // handling never runs here.
                if(this.showingPhotos) {
                    this.photoFragment.handleBackKey();
                } else {
                    this.videoFragment.handleBackKey();
                }

                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the app-wide current activity again, so it points here after returning from another
        // screen.
        GlobalApp.getInstance().setCurrentActivity(this);
    }
}
