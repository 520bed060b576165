/*
 * Shows one local image whose path comes from the "url" extra in a zoomable TouchImageView. The
 * image is decoded at half width and height, so a 4000×3000 photo becomes 2000×1500.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent.TouchImageView;

/**
 * 本地图片浏览界面
 */

public class LocalPhotoPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_photo_play);
        TouchImageView imageView = (TouchImageView) findViewById(R.id.play_photo_view);
        Intent intent = this.getIntent();
        // 本地图片路径
        String path = intent.getStringExtra("url");
        BitmapFactory.Options options = new BitmapFactory.Options();
        //对显示的Bitmap进行等比例缩小
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(bitmap);
        // The listener receives the bitmap and view, and acts once the view reports its measured
        // size.
        imageView.setOnSizeMeasuredListener(new ImageSizeListener(this, bitmap, imageView));
    }
}
