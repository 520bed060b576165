package com.garnevan.jack.garnevan_aerial.WifiCam.setting;

import android.content.Context;

import com.garnevan.GlobalApp;
import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.core.model.MenuItem;
import com.garnevan.jack.garnevan_aerial.WifiCam.session.CameraSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the settings menu of a capture mode (1 still, 2 video, 3 time-lapse). Each item's id is
 * the string id of its title, which ItemClickListener maps to the item's dialog; a camera setting
 * is listed only when the camera offers values for it.
 */
public class MenuItemFactory {
    /**
     * Created on first use.
     */
    private static MenuItemFactory instance;

    public static MenuItemFactory getInstance() {
        if (instance == null) {
            instance = new MenuItemFactory();
        }
        return instance;
    }

    /**
     * Only mode 3 adds the time-lapse rows, so modes 1 and 2 get the same list. The order is
     * interval, duration, white balance, upside, format, Wi-Fi.
     */
    public List getMenuItems(int mode, CameraSession session) {
        List items = new ArrayList();
        if (mode == 3) {
            addSetting(items, R.string.setting_time_lapse_interval, session.getTimelapseInterval());
            addSetting(items, R.string.setting_time_lapse_duration, session.getTimelapseDuration());
        }
        addSetting(items, R.string.setting_awb, session.getWhiteBalance());
        addSetting(items, R.string.upside, session.getUpside());
        // Format and Wi-Fi rows are always listed, whatever the camera reports.
        addItem(items, R.string.setting_format);
        addItem(items, R.string.camera_wifi_configuration);
        return items;
    }

    private void addSetting(List items, int titleId, CameraSetting setting) {
        // Each call asks the camera for its values, so building a menu queries the camera. Only
        // null hides the row; an empty list still shows it.
        if (setting.getValueList() != null) {
            addItem(items, titleId);
        }
    }

    private void addItem(List items, int titleId) {
        Context context = GlobalApp.getInstance();
        items.add(new MenuItem(titleId, context.getString(titleId)));
    }
}
