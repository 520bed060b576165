/*
 * A dialog click listener that closes the dialog whichever button was pressed and leaves all
 * gallery state unchanged.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.DialogInterface;

class DismissListener
        implements android.content.DialogInterface.OnClickListener
{
    DismissListener(LocalGalleryActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final LocalGalleryActivity activity;
}
