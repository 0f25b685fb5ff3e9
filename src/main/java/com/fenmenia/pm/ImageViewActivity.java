/*
 * Shows a preview of one image file whose path arrives as the "pic_path" intent extra. onCreate
 * runs initView before initData, because initData writes into img, which initView sets.
 */
package com.fenmenia.pm;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;

public class ImageViewActivity extends AppCompatActivity {
    private final static String TAG = LoginActivity.class.getSimpleName();

    ImageView img;
    String pic_path="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_preview);
        initView();
        initData();


    }

    private void initView() {
        img = findViewById(R.id.img_preview);
    }

    private void initData() {

        pic_path=getIntent().getStringExtra("pic_path");
        Log.e(TAG,"pic_path:"+pic_path);
        Uri src=Uri.fromFile(new File(pic_path));
        img.setImageURI(src);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
