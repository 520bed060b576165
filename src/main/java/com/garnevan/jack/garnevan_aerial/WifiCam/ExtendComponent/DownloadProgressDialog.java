/*
 * Builds a dialog with no title bar from the download_progress_dialog layout and keeps its four
 * views, so the caller can fill the title and the counts line, attach the row adapter and put its
 * own listener on the button.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.adapter.DownloadAdapter;

/**
 * Download manager dialog: a title, the counts line, one row per file and a button.
 */
public class DownloadProgressDialog extends Dialog {
    private TextView titleText;
    private TextView messageText;
    private ListView fileList;
    private Button cancelButton;

    public DownloadProgressDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView; the platform refuses
        // window features once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.download_progress_dialog);
        // Views are looked up once here, so every setter relies on the layout holding these ids.
        this.titleText = (TextView) this.findViewById(R.id.download_title);
        this.messageText = (TextView) this.findViewById(R.id.download_message);
        this.fileList = (ListView) this.findViewById(R.id.download_list);
        this.cancelButton = (Button) this.findViewById(R.id.download_button);
    }

    public void setTitleText(String text) {
        this.titleText.setText(text);
    }

    public void setMessageText(String text) {
        this.messageText.setText(text);
    }

    public void setAdapter(DownloadAdapter adapter) {
        this.fileList.setAdapter(adapter);
    }

    /**
     * The dialog puts no listener on the button; the caller attaches one.
     */
    public Button getCancelButton() {
        return this.cancelButton;
    }
}
