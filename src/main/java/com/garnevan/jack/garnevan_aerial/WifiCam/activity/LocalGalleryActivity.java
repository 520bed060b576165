/*
 * Lists the files under "/DCIM/GarneVanCamera/" in a grid and works in two modes held in mode. In
 * browse mode a tap opens the file in the photo or video viewer; a long press switches to select
 * mode, where taps add or remove paths in selectedPaths and a caption shows the count. Thumbnails
 * load only when scrolling stops: one ThumbnailLoadTask per visible position, kept in loadTasks so
 * each new batch, back press, configuration change or reload cancels the previous one first.
 * filePaths is indexed by grid position, so every handler relies on the adapter keeping that
 * order.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.LruCache;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.MediaUtil;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 本地图片预览缩略图界面
 * 
 */
public class LocalGalleryActivity extends FragmentActivity implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	int thumbWidth, thumbHeight;
	String[] filePaths;
	LinkedList<String> selectedPaths;
	Bitmap placeholderBitmap;
	LruCache<String, Bitmap> thumbCache;

	/**
	 * The two values mode takes; in browse mode taps open a file, in select mode they toggle it.
	 */
	int modeBrowse = 1;
	int modeSelect = 2;
	int mode = modeBrowse;

	/**
	 * Set back to false whenever select mode ends or the files reload.
	 */
	boolean selectAll = false;

	private GridView gridView;
	Button actionButton;
	private Button shareButton, deleteButton;
	ProgressBar loadingBar;
	TextView selectionText;
	/**
	 * Written by onScroll and read once scrolling stops, to choose which positions get thumbnail
	 * loads.
	 */
	private int firstVisible, visibleCount;
	int shownThumbnailCount = 0;
	ProgressDialog progressDialog;
	/**
	 * Holds every task started since the last cancelLoadTasks, which cancels them all and empties
	 * the list.
	 */
	ArrayList loadTasks;
	GalleryAdapter adapter;

	/**
	 * The cache gets one eighth of the heap limit in kilobytes; a 256 MiB limit is 262144 KB,
	 * giving 32768.
	 */
	final int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
	final int cacheSize = maxMemoryKb / 8;

	@Override
	public void onBackPressed() {
		// In select mode back only leaves select mode, and the activity stays open.
		if (mode == modeSelect) {
			exitSelectMode();
		} else if (mode == modeBrowse) {
			// Pending loads are cancelled before finishing, and the cache is emptied and dropped
			// only when it holds entries.
			shownThumbnailCount = 0;
			cancelLoadTasks();
			if (thumbCache != null && thumbCache.size() > 0) {
				thumbCache.evictAll();
				thumbCache = null;
			}
			finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pending loads stop first, then a new adapter makes the grid rebuild its cells for the
		// new configuration.
		cancelLoadTasks();
		thumbHeight = MediaUtil.getThumbWidth(this);
		adapter = new GalleryAdapter(this);
		gridView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_local_gallery);
		// initState must run first, because reloadFiles inside initViews uses selectedPaths and
		// loadTasks. initListeners comes last, because it needs the buttons that initViews finds.
		initState();
		initViews();
		initListeners();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (mode == modeBrowse) {
			// Videos are checked first and return; a file that is neither video nor image does
			// nothing.
			String fullPath = filePaths[position];
			// Play back video
			if (MediaUtil.isVideoFile(fullPath)) {
				// The player opens only when the file has video metadata, otherwise a toast
				// reports it cannot play.
				if (MediaUtil.hasVideoMetadata(fullPath)) {
					Intent intent = new Intent(this,
							LocalVideoPlayActivity.class);
					// Both viewers read the local path from the "url" extra.
					intent.putExtra("url", fullPath);
					startActivity(intent);
				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.cannot_play_this_file),
							Toast.LENGTH_SHORT).show();
				}
				return;
			}

			// Show photo.
			if (MediaUtil.isImageFile(fullPath)) {
				Intent intent = new Intent(this, LocalPhotoPlayActivity.class);
				intent.putExtra("url", fullPath);
				startActivity(intent);
			}
		} else if (mode == modeSelect) {
			toggleSelection(view, position);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view,
			int position, long id) {
		if (mode == modeBrowse) {
			// The long press shows the action button, unchecks the checkbox on each visible cell
			// and selects the pressed item. Returning true below consumes the press, so
			// onItemClick does not also fire.
			mode = modeSelect;
			actionButton
					.setBackgroundResource(R.mipmap.local_gallery_unselect_all);
			actionButton.setVisibility(Button.VISIBLE);
			updateCheckboxes(true, false);
			toggleSelection(view, position);
		}
		return true;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		firstVisible = firstVisibleItem;
		visibleCount = visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads start only when scrolling stops; with firstVisible 12 and visibleCount 9,
		// positions 12 to 20 get one task each.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			cancelLoadTasks();
			int count = firstVisible + visibleCount;
			for (int i = firstVisible; i < count; i++) {

				// Each cell's ImageView is found by its tag, which equals its file path.
				ImageView imageView = (ImageView) gridView
						.findViewWithTag(filePaths[i]);
				String path = filePaths[i];

				ThumbnailLoadTask loadTask = new ThumbnailLoadTask(this,
						imageView, path, thumbWidth);
				loadTasks.add(loadTask);
				loadTask.execute(path);
			}
		}
	}

	/**
	 * Toggle selection state of the item at the given position
	 * 
	 * @param view
	 *            the item view
	 * @param position
	 *            the item position
	 */
	private void toggleSelection(View view, int position) {
		// Selection is kept by path. With 3 of 20 files selected, $1$ in the caption becomes 3 and
		// $2$ becomes 20.
		if (selectedPaths.contains(filePaths[position])) {
			selectedPaths.remove(filePaths[position]);
			view.findViewById(R.id.media_gallery_selection).setBackgroundResource(R.mipmap.local_gallery_checkbox);
		} else {
			selectedPaths.add(filePaths[position]);
			view.findViewById(R.id.media_gallery_selection).setBackgroundResource(R.mipmap.local_gallery_checkbox_on);
		}

		String message = getString(R.string.selected_info).replace("$1$",
				String.valueOf(selectedPaths.size()));
		message = message.replace("$2$", String.valueOf(filePaths.length));
		selectionText.setText(message);
	}

	void shareImage(String path) {
		// ShareSDK is initialized on each call before the one-key share panel opens; the
		// customizer gets the path and the result listener reports the outcome.
		ShareSDK.initSDK(LocalGalleryActivity.this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setShareContentCustomizeCallback(new ShareImageCustomizer(LocalGalleryActivity.this, path));
		oks.setCallback(new ShareResultListener(LocalGalleryActivity.this));

		oks.show(LocalGalleryActivity.this);
	}

	/**
	 * Show or hide checkboxes of all visible items
	 * 
	 * @param show
	 *            Whether to show
	 * @param select
	 *            Whether to select
	 */
	void updateCheckboxes(boolean show, boolean select) {
		// Only views the grid currently holds are changed. When show is false the checkbox is
		// hidden and select is ignored.
		ArrayList touchables = gridView.getTouchables();

		for (int i = 0; i < touchables.size(); i++) {

			if (show) {
				((View) (touchables.get(i)))
						.findViewById(R.id.media_gallery_selection).setVisibility(
								View.VISIBLE);
				if (select) {
					((View) (touchables.get(i))).findViewById(
							R.id.media_gallery_selection).setBackgroundResource(
							R.mipmap.local_gallery_checkbox_on);
				} else {
					((View) (touchables.get(i))).findViewById(
							R.id.media_gallery_selection)
							.setBackgroundResource(
									R.mipmap.local_gallery_checkbox);
				}
			} else {
				((View) (touchables.get(i))).findViewById(
						R.id.media_gallery_selection).setVisibility(View.GONE);
			}
		}
	}

	private void initState() {
		// thumbWidth is the size each ThumbnailLoadTask is given.
		thumbWidth = MediaUtil.getMinThumbSize(this);
		thumbHeight = MediaUtil.getThumbWidth(this);
		selectedPaths = new LinkedList<String>();
		placeholderBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.local_gallery_icon);
		thumbCache = new BitmapLruCache(this, cacheSize);
		loadTasks = new ArrayList();
	}

	private void initViews() {
		actionButton = (Button) this.findViewById(R.id.local_gallery_action);
		loadingBar = (ProgressBar) this
				.findViewById(R.id.local_gallery_loading);
		shareButton = (Button) this.findViewById(R.id.share);
		selectionText = (TextView) findViewById(R.id.selection);
		deleteButton = (Button) this.findViewById(R.id.delete);
		gridView = (GridView) this.findViewById(R.id.local_gallery_gridview);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
		gridView.setOnScrollListener(this);
		adapter = new GalleryAdapter(this);
		gridView.setAdapter(adapter);
		// Called last, because it uses loadingBar, actionButton, selectionText and gridView bound
		// above.
		reloadFiles();
	}

	private void initListeners() {
		LocalGalleryClickListener listener = new LocalGalleryClickListener(this);
		actionButton.setOnClickListener(listener);
		shareButton.setOnClickListener(listener);
		deleteButton.setOnClickListener(listener);
	}

	final void showDeleteConfirm() {
		// $1$ becomes the number of selected files. The dialog cannot be cancelled, so it closes
		// only through the yes or no listener.
		String message = getString(
				R.string.delete_files_confirm);
		message = message.replace("$1$", String.valueOf(selectedPaths.size()));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.yes),
						new DeleteConfirmListener(this))
				.setNegativeButton(getString(R.string.no),
						new DismissListener(this)).show();
	}

	private void cancelLoadTasks() {
		for (int i = 0; i < loadTasks.size(); i++) {
			AsyncTask task = (AsyncTask) loadTasks.get(i);
			// cancel(false) does not interrupt a running load; the task is only marked cancelled,
			// so its result is not delivered to onPostExecute.
			task.cancel(false);
		}
		loadTasks.clear();
	}

	/**
	 * Exit selection mode.
	 * 
	 */
	final void exitSelectMode() {
		mode = modeBrowse;
		selectAll = false;
		selectionText.setText("");
		actionButton.setVisibility(Button.INVISIBLE);
		// Hiding the checkboxes makes the select argument irrelevant here.
		updateCheckboxes(false, true);
		selectedPaths.clear();
	}

	/**
	 * Reload file paths and display them in the grid.
	 * 
	 */
	private void reloadFiles() {
		// Puts the screen back in browse mode with no selection and no pending loads. A new
		// adapter is set only after filePaths has been replaced.
		mode = modeBrowse;
		cancelLoadTasks();
		shownThumbnailCount = 0;
		selectedPaths.clear();
		selectAll = false;
		loadingBar.setVisibility(View.VISIBLE);
		actionButton
				.setBackgroundResource(R.mipmap.local_gallery_unselect_all);
		actionButton.setVisibility(Button.INVISIBLE);
		updateCheckboxes(false, false);
		selectionText.setText("");
		filePaths = MediaUtil.listFilePaths("/DCIM/GarneVanCamera/");
		adapter = new GalleryAdapter(this);
		gridView.setAdapter(adapter);
	}
}
