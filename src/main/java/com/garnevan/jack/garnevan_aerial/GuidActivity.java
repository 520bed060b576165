/*
 * Shows a seven-page swipeable guide: onCreate reads the entry flag and language, inflates the
 * layout, decodes the page bitmaps for that language and hands them to a GuidPagerAdapter, then
 * attaches the page-change, layout and start-button listeners. Its fields are package-private
 * because those listener classes read and write them directly: the adapter reads pageBitmaps, the
 * page listener moves indicatorImage by indicatorOffset and toggles startButton, and the start
 * listener checks isFromLogo.
 */
package com.garnevan.jack.garnevan_aerial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnevan.GlobalApp;

import java.util.ArrayList;

public class GuidActivity extends Activity {
    private ViewPager viewPager;
    LinearLayout indicatorLayout;
    ImageView indicatorImage;
    /**
     * True only when LoGoActivity started this screen; NetworkActivity's guide button passes
     * false, and a missing extra also gives false.
     */
    boolean isFromLogo;
    private boolean isChinese;

    /**
     * Pixel distance between two adjacent indicator dots; it stays 0 until GuidLayoutListener
     * measures it after the first layout, so scrolling before then keeps the indicator at margin
     * 0.
     */
    int indicatorOffset;

    /**
     * Holds exactly seven Bitmaps once loadPageBitmaps has run; GuidPageChangeListener treats
     * index 6 as the last page.
     */
    ArrayList pageBitmaps;

    Button startButton;
    /**
     * Drawable resource id for startButton, chosen by language in loadPageBitmaps and applied on
     * every page selection.
     */
    int startButtonBackground;

    private void readIntentExtras() {
        // 是否从Logo页进入该界面
        isFromLogo = getIntent().getBooleanExtra("isfromlogoactivity", false);

        //是否中文版本
        isChinese = GlobalApp.getInstance().isChinese();
    }

    private void initViews() {
        setContentView(R.layout.guide_view);
        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        this.indicatorLayout = (LinearLayout) this.findViewById(R.id.indcator_layout);
        this.indicatorImage = (ImageView) this.findViewById(R.id.indcator_image);
        this.startButton = (Button) this.findViewById(R.id.start_button);
    }

    private void loadPageBitmaps() {
        this.pageBitmaps = new ArrayList();
        Bitmap pageBitmap0;
        Bitmap pageBitmap1;
        Bitmap pageBitmap2;
        Bitmap pageBitmap3;
        Bitmap pageBitmap4;
        Bitmap pageBitmap5;
        Bitmap pageBitmap6;
        // Chinese uses the odd-numbered guide drawables 01 to 13 and the enter_mode_cn button;
        // other languages use the even-numbered 02 to 14 and enter_mode_en.
        if (isChinese) {
            pageBitmap0 = BitmapFactory.decodeResource(getResources(), R.drawable.guide01);
            pageBitmap1 =  BitmapFactory.decodeResource(getResources(), R.drawable.guide03);
            pageBitmap2 =  BitmapFactory.decodeResource(getResources(), R.drawable.guide05);
            pageBitmap3 =  BitmapFactory.decodeResource(getResources(), R.drawable.guide07);
            pageBitmap4 =  BitmapFactory.decodeResource(getResources(), R.drawable.guide09);
            pageBitmap5 =  BitmapFactory.decodeResource(getResources(), R.drawable.guide11);
            pageBitmap6 =  BitmapFactory.decodeResource(getResources(), R.drawable.guide13);

            this.pageBitmaps.add(pageBitmap0);
            this.pageBitmaps.add(pageBitmap1);
            this.pageBitmaps.add(pageBitmap2);
            this.pageBitmaps.add(pageBitmap3);
            this.pageBitmaps.add(pageBitmap4);
            this.pageBitmaps.add(pageBitmap5);
            this.pageBitmaps.add(pageBitmap6);

            this.startButtonBackground = R.drawable.enter_mode_cn;
        } else {
            pageBitmap0 = BitmapFactory.decodeResource(getResources(), R.drawable.guide02);
            pageBitmap1 =  BitmapFactory.decodeResource(getResources(), R.drawable.guide04);
            pageBitmap2 =  BitmapFactory.decodeResource(getResources(), R.drawable.guide06);
            pageBitmap3 =  BitmapFactory.decodeResource(getResources(), R.drawable.guide08);
            pageBitmap4 =  BitmapFactory.decodeResource(getResources(), R.drawable.guide10);
            pageBitmap5 =  BitmapFactory.decodeResource(getResources(), R.drawable.guide12);
            pageBitmap6 =  BitmapFactory.decodeResource(getResources(), R.drawable.guide14);

            this.pageBitmaps.add(pageBitmap0);
            this.pageBitmaps.add(pageBitmap1);
            this.pageBitmaps.add(pageBitmap2);
            this.pageBitmaps.add(pageBitmap3);
            this.pageBitmaps.add(pageBitmap4);
            this.pageBitmaps.add(pageBitmap5);
            this.pageBitmaps.add(pageBitmap6);

            this.startButtonBackground = R.drawable.enter_mode_en;
        }
        // The adapter is set only after pageBitmaps is filled, so its getCount already reports
        // seven pages.
        this.viewPager.setAdapter(new GuidPagerAdapter(this));
    }

    private void bindListeners() {
        this.viewPager.setOnPageChangeListener(new GuidPageChangeListener(this));
        // indicatorOffset is measured in GuidLayoutListener after layout because child positions
        // are still 0 during onCreate.
        this.indicatorImage.getViewTreeObserver().addOnGlobalLayoutListener(new GuidLayoutListener(this));
        this.startButton.setOnClickListener(new GuidStartClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initViews must come before loadPageBitmaps, which sets the adapter on
        // viewPager, and before bindListeners, which uses all the found views.
        readIntentExtras();
        initViews();
        loadPageBitmaps();
        bindListeners();
    }

}
