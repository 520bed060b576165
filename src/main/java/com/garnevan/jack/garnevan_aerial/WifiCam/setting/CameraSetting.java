package com.garnevan.jack.garnevan_aerial.WifiCam.setting;

import com.garnevan.jack.garnevan_aerial.WifiCam.control.CameraWrapper;

import java.util.List;

/**
 * One camera setting as its dialog shows it: the labels of the camera's values, the value keys,
 * the current entry and a setter by row index. An integer setting reads and writes its camera
 * property; a size setting is a string property whose values the camera lists ("1920x1080 30"
 * for video, "4000x3000" for photos); a setting made from labels alone has no camera value.
 */
public class CameraSetting {
    /**
     * propertyId -1 marks a labels-only setting. sizeKind 0 marks an integer property.
     */
    private final int propertyId;
    private final int sizeKind;
    private final String unit;
    private final int[] namedValues;
    private final String[] names;

    /** sizeKind of the video and photo size settings. */
    public static final int VIDEO_SIZE = 1;
    public static final int IMAGE_SIZE = 2;

    /** Labels only, kept by the app rather than the camera. */
    public CameraSetting(String[] names) {
        this(-1, 0, null, null, names);
    }

    /** A size list of the camera, kept in the string property propertyId. */
    public CameraSetting(int propertyId, int sizeKind) {
        this(propertyId, sizeKind, null, null, null);
    }

    /** An integer camera property; a value is labelled by its name if listed, else value + unit. */
    public CameraSetting(int propertyId, String unit, int[] namedValues, String[] names) {
        this(propertyId, 0, unit, namedValues, names);
    }

    private CameraSetting(int propertyId, int sizeKind, String unit, int[] namedValues, String[] names) {
        this.propertyId = propertyId;
        this.sizeKind = sizeKind;
        this.unit = unit;
        this.namedValues = namedValues;
        this.names = names;
    }

    /**
     * May return null when the camera lists nothing; items and setValueByIndex then return null or
     * false.
     */
    private List readValues() {
        if (sizeKind == VIDEO_SIZE) {
            return CameraWrapper.getInstance().getVideoSizes();
        } else if (sizeKind == IMAGE_SIZE) {
            return CameraWrapper.getInstance().getImageSizes();
        }
        return CameraWrapper.getInstance().getSupportedValues(propertyId);
    }

    /**
     * A video string needs its fps field unless its width is 3840 or 2704, because parts[2] is
     * read otherwise. The split is on 'x' or space: "1920x1080 30" gives "1920", "1080" and "30",
     * and labels as "1080P30".
     */
    private String label(Object value) {
        if (value instanceof String) {
            // "WxH" or "WxH fps": video by its common name ("4K", "2.7K", "1080P30"), photos by
            // megapixels ("12M").
            String[] parts = ((String) value).split("[x ]");
            int width = Integer.parseInt(parts[0]);
            int height = Integer.parseInt(parts[1]);
            if (sizeKind == IMAGE_SIZE) {
                // 4000x3000 is 12000000 pixels, which labels as "12M". 4608x3456 is 15925248
                // pixels, which rounds to "16M".
                return Math.round(width * height / 1000000.0) + "M";
            }
            return width == 3840 ? "4K" : width == 2704 ? "2.7K" : height + "P" + parts[2];
        }
        int v = ((Integer) value).intValue();
        // With no named values, every integer shows as value plus unit.
        for (int i = 0; namedValues != null && i < namedValues.length; i++) {
            if (namedValues[i] == v) {
                return names[i];
            }
        }
        return v + unit;
    }

    /**
     * A labels-only setting returns its names array itself, not a copy. Keys differ from labels
     * only for size settings.
     */
    private String[] items(boolean keys) {
        if (propertyId < 0) {
            return names;
        }
        List values = readValues();
        if (values == null) {
            return null;
        }
        String[] items = new String[values.size()];
        for (int i = 0; i < items.length; i++) {
            // Size key example: "55305=1920x1080 30". An integer setting's key is its label.
            items[i] = keys && sizeKind != 0 ? propertyId + "=" + values.get(i) : label(values.get(i));
        }
        return items;
    }

    public String[] getDisplayItems() {
        return items(false);
    }

    /**
     * The keys a choice applies: for a size setting the camera parameter that sets it
     * ("55305=1920x1080 30"), else the labels.
     */
    public String[] getValueList() {
        return items(true);
    }

    /**
     * Returns null for a labels-only setting, and for a size setting whose property string is
     * null.
     */
    public String getCurrentLabel() {
        if (propertyId < 0) {
            return null;
        }
        if (sizeKind != 0) {
            String size = CameraWrapper.getInstance().getPropertyString(propertyId);
            return size == null ? null : label(size);
        }
        return label(Integer.valueOf(CameraWrapper.getInstance().getIntProperty(propertyId)));
    }

    /**
     * Writes the camera's value at the dialog row; false when the camera refuses it or the
     * setting has no camera value.
     */
    public boolean setValueByIndex(int index) {
        // The list is read again here, so index must match a list the camera still reports in the
        // same order.
        if (propertyId < 0) {
            return false;
        }
        List values = readValues();
        if (values == null) {
            return false;
        }
        if (sizeKind != 0) {
            // The raw size string goes to the camera, e.g. "1920x1080 30".
            return CameraWrapper.getInstance().setPropertyString(propertyId, (String) values.get(index));
        }
        return CameraWrapper.getInstance().setPropertyValue(propertyId, ((Integer) values.get(index)).intValue());
    }
}
