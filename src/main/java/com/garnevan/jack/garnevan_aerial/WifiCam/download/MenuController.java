/*
 * Builds the settings menu list for one mode and turns row taps into dialogs that change camera
 * settings. Row taps post action codes to menuHandler, and onMenuAction maps those codes to
 * dialogs. A choice in a single-choice dialog starts a thread that sets the value and posts
 * messages 0, 1 and 2 to the caller's handler. Firmware update events 97 and 98 are registered at
 * construction so they arrive on cameraHandler. populateList must run before any tap, because
 * items is filled there.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.adapter.MenuAdapter;
import com.garnevan.jack.garnevan_aerial.WifiCam.control.CameraWrapper;
import com.garnevan.jack.garnevan_aerial.WifiCam.core.event.EventRegistry;
import com.garnevan.jack.garnevan_aerial.WifiCam.session.CameraSession;
import com.garnevan.jack.garnevan_aerial.WifiCam.setting.MenuItemFactory;

import java.util.List;

public class MenuController {
    /**
     * Owns the firmware update listeners; their messages go to cameraHandler.
     */
    EventRegistry cameraEvents;
    DialogHandler cameraHandler;

    private ListView listView;
    Context context;
    /**
     * Handler supplied by the caller. The setting threads post their 0, 1, 2 progress messages
     * here, not to cameraHandler.
     */
    Handler handler;
    CameraSession settings;
    private int mode;
    AlertDialog alertDialog;
    ProgressDialog progressDialog;
    /**
     * Raw list of MenuItem objects that is null until populateList runs. ItemClickListener indexes
     * it by row position.
     */
    List items;
    MessageForwardHandler menuHandler;
    private MenuAdapter adapter;
    private Resources resources;

    public MenuController(Context context, ListView listView, int mode, Handler handler, CameraSession settings) {
        this.menuHandler = new MessageForwardHandler(this);
        this.adapter = null;
        this.resources = null;
        this.cameraHandler = new DialogHandler(this);
        this.listView = listView;
        this.context = context;
        this.mode = mode;
        this.handler = handler;
        this.settings = settings;
        this.resources = context.getResources();
        // Built with cameraHandler, so events 97 and 98 arrive there as messages 4365 and 4366.
        this.cameraEvents = new EventRegistry(this.cameraHandler);
        this.cameraEvents.registerListener(97);
        this.cameraEvents.registerListener(98);
    }

    private void showChoiceDialog(CharSequence title, CharSequence[] items, int selectedIndex, DialogInterface.OnClickListener listener, boolean cancelable) {
        // The listener receives the chosen row index as which. With cancelable set, back dismisses
        // the dialog with no change.
        new AlertDialog.Builder(this.context).setTitle(title).setSingleChoiceItems(items, selectedIndex, listener).setCancelable(cancelable).show();
    }

    private void showAboutDialog() {
        // Model name and serial number are read from CameraWrapper each time the dialog opens, so
        // it shows the values current at that moment.
        View view = View.inflate(this.context, R.layout.dialog_camera_info, null);
        TextView name = (TextView) view.findViewById(R.id.about_tv_model_name);
        TextView serialNum = (TextView) view.findViewById(R.id.about_tv_serial_number);
        name.setText(CameraWrapper.getInstance().getModelName());
        serialNum.setText(CameraWrapper.getInstance().getSerialNumber());
        new AlertDialog.Builder(this.context).setTitle(R.string.camera_wifi_configuration).setIcon(android.R.drawable.ic_dialog_alert).setView(view).setCancelable(true).setPositiveButton(R.string.ok, null).show();
    }

    private void showUpsideDialog() {
        int i;
        String title = this.resources.getString(R.string.upside);
        String[] items = this.settings.getUpside().getValueList();
        // A null value list means no dialog is shown at all.
        if (items != null) {
            int index = 0;
            // Finds the row whose text equals the current label so it is preselected. With no
            // match, index stays 0; with duplicate labels the last match wins because the loop
            // never breaks. Example: items {A, B, C} with current label B gives index 1.
            for (i = 0; i < items.length; i++) {
                if (items[i].equals(this.settings.getUpside().getCurrentLabel())) {
                    index = i;
                }
            }
            showChoiceDialog(title, items, index, new ModeClickListener(this), true);
        }
    }

    private void showTimelapseDurationDialog() {
        int i;
        String title = this.resources.getString(R.string.setting_time_lapse_duration);
        String[] items = this.settings.getTimelapseDuration().getValueList();
        if (items != null) {
            int index = 0;
            // The current label is read once before the loop; the matching rule is the same as in
            // showUpsideDialog.
            String setting = this.settings.getTimelapseDuration().getCurrentLabel();
            for (i = 0; i < items.length; i++) {
                if (items[i].equals(setting)) {
                    index = i;
                }
            }
            showChoiceDialog(title, items, index, new QualityClickListener(this), true);
        }
    }

    private void showTimelapseIntervalDialog() {
        int i;
        String title = this.resources.getString(R.string.setting_time_lapse_interval);
        String[] items = this.settings.getTimelapseInterval().getValueList();
        if (items != null) {
            int index = 0;
            // Same preselection rule as the duration dialog; the chosen row goes to
            // ValueClickListener.
            String setting = this.settings.getTimelapseInterval().getCurrentLabel();
            for (i = 0; i < items.length; i++) {
                if (items[i].equals(setting)) {
                    index = i;
                }
            }
            showChoiceDialog(title, items, index, new ValueClickListener(this), true);
        }
    }

    private void showFormatConfirmDialog() {
        // Yes goes through ConfirmClickListener to start the format path, and No goes to
        // CancelClickListener.
        new AlertDialog.Builder(this.context).setMessage(R.string.setting_format_desc).setPositiveButton(R.string.setting_yes, new ConfirmClickListener(this)).setNegativeButton(R.string.setting_no, new CancelClickListener(this)).show();
    }

    private void showWhiteBalanceDialog() {
        int i;
        String title = this.resources.getString(R.string.setting_awb);
        CameraWrapper.getInstance().getStringPropertyList();
        String[] items = this.settings.getWhiteBalance().getValueList();
        if (items != null) {
            int index = 0;
            for (i = 0; i < items.length; i++) {
                if (items[i].equals(this.settings.getWhiteBalance().getCurrentLabel())) {
                    index = i;
                }
            }
            // The chosen row goes to PowerClickListener, which applies the white balance on a
            // background thread.
            showChoiceDialog(title, items, index, new PowerClickListener(this), true);
        }
    }

    public void populateList() {
        // A mode other than 1, 2 or 3 leaves items unchanged, which is still null on a first call,
        // and the adapter is built with it anyway.
        switch (this.mode) {
            case 1:
                this.items = MenuItemFactory.getInstance().getMenuItems(1, this.settings);
                break;
            case 2:
                this.items = MenuItemFactory.getInstance().getMenuItems(2, this.settings);
                break;
            case 3:
                this.items = MenuItemFactory.getInstance().getMenuItems(3, this.settings);
                break;
        }
        this.adapter = new MenuAdapter(this.context, this.menuHandler, this.items);
        if (this.adapter != null) {
            this.listView.setAdapter(this.adapter);
        }
        // The listener reads items at tap time, so a later populateList call takes effect without
        // setting it again.
        this.listView.setOnItemClickListener(new ItemClickListener(this));
    }

    // Opens the dialog that belongs to the menu action forwarded by the item click listener
    public void onMenuAction(int action) {
        switch (action) {
            case 1:
                showWhiteBalanceDialog();
                return;
            case 6:
                // With the SD card present the confirm dialog is shown; otherwise only the
                // no-SD-card message appears.
                if (CameraWrapper.getInstance().isSdCardPresent()) {
                    showFormatConfirmDialog();
                    return;
                } else {
                    showNoSdCardDialog();
                    return;
                }
            case 11:
                showTimelapseIntervalDialog();
                return;
            case 12:
                showTimelapseDurationDialog();
                return;
            case 15:
                showUpsideDialog();
                return;
            case 16:
                showAboutDialog();
                return;
            // Unknown action codes are ignored.
            default:
                return;
        }
    }

    public void showNoSdCardDialog() {
        // Not cancelable, so only the OK button, which just dismisses, closes it.
        new AlertDialog.Builder(this.context).setMessage(R.string.dialog_no_sd).setCancelable(false).setPositiveButton("OK", new MessageDismissClickListener(this)).show();
    }
}
