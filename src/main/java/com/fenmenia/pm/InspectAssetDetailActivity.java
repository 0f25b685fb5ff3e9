/*
 * Lets the user record one inspection result for an asset passed in as the serializable
 * "asset_detail" extra: a status switch, a text note and at most one photo. takePhoto launches the
 * camera, which writes into temp.jpg under Config.PIC_PATH, and onActivityResult then hands that
 * file's URI to waterPhoto. waterPhoto saves a watermarked copy, shows it as a deletable
 * thumbnail, and records its path in filePath and the photo count in size. Save builds an
 * InspectAssetIssue from the switch, the text, the current time and filePath, stores it and closes
 * the screen.
 */
package com.fenmenia.pm;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenia.pm.bean.InspectAsset;
import com.fenmenia.pm.db.InspectAssetIssue;
import com.fenmenia.pm.global.Config;
import com.fenmenia.pm.utils.BitmapUtils;
import com.fenmenia.pm.utils.TimeUtils;
import com.fenmenia.pm.utils.ToastUtils;
import com.fenmenia.pm.utils.WatermarkSettings;
import com.fenmenia.pm.view.DeleteImageView;

import java.io.File;

public class InspectAssetDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private final static String TAG = InspectAssetDetailActivity.class.getSimpleName();

    private static final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Used as the request code of the camera intent rather than for a permission request;
     * onActivityResult matches on it.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 1;
    private static final int REQUEST_PERMISSION_WRITE = 2;

    private AlertDialog profilePictureDialog;
    private File rootFile;
    private File captureFile;
    private long mExitTime;
    /**
     * Number of photo thumbnails on screen, 0 or 1: waterPhoto increments it, the delete button
     * decrements it, and the add button refuses when it is 1 or more.
     */
    private int size = 0;
    /**
     * Path of the watermarked photo, empty until one is taken and again once its thumbnail is
     * deleted. It is stored as the issue's pic on save.
     */
    private String filePath = "";
    private LinearLayout mLlContain;
    TextView assetTitle;
    TextView assetBack;
    TextView assetDetailName;
    Switch assetDetailSwitch;
    EditText assetDetailDescContent;
    ImageButton assetDetailDescImageAdd;
    Button assetDetailSave;
    InspectAsset assetBean;

    private static final int CROP_REQUEST_CODE = 3;
    private static final int WATER_REQUEST_CODE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_detail);
        // Keeps the keyboard from opening on entry even though the screen has an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The directory must exist before the camera is told to write into it; mkdirs also creates
        // any missing parents.
        rootFile = new File(Config.PIC_PATH);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        // Also set here, so a screen rebuilt while the camera was open still finds the photo.
        captureFile = new File(rootFile, "temp.jpg");
        initView();
        initData();

    }

    /**
     * 取消Dialog
     */
    private void dismissProfilePictureDialog() {
        if (profilePictureDialog != null && profilePictureDialog.isShowing()) {
            profilePictureDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.asset_back:
                finish();
                break;
            case R.id.asset_detail_desc_image_add:
                Toast.makeText(this, "add pic from camera or photos ", Toast.LENGTH_SHORT).show();
                // Only one photo is allowed: with size at 1 the toast says at most one picture can
                // be uploaded, and the camera is not opened.
                if (size >= 1) {
                    ToastUtils.showToast("最多上传1张照片");
                }else {
                    takePhoto();
                }
                break;
            case R.id.asset_detail_save:

                // The checked switch maps to asset_status 1 and unchecked to 0; issue_id is set to
                // 0 and patrol_time to the current time in TimeUtils.pattern_time.
                String asset_res=assetDetailDescContent.getText().toString();
                boolean switch_flag = assetDetailSwitch.isChecked();
                Log.e(TAG, "asset_res :"+asset_res+",switch:"+switch_flag);
                Log.e(TAG, "asset_detail_save :"+assetBean.toString());


                InspectAssetIssue inspectAssetIssue=new InspectAssetIssue();
                inspectAssetIssue.setIssue_id(0);
                inspectAssetIssue.setAsset_id(assetBean.getAsset_id());
                inspectAssetIssue.setPatrol_time(TimeUtils.getCurDate(TimeUtils.pattern_time));
                inspectAssetIssue.setIssue_desc(asset_res);
                // filePath is empty when no photo is kept, so the issue then stores an empty pic.
                inspectAssetIssue.setPic(filePath);
                if (switch_flag){
                    inspectAssetIssue.setAsset_status(1);
                }else {
                    inspectAssetIssue.setAsset_status(0);
                }

                // save() writes the issue to the local database, whose InspectAssetIssue table is
                // registered in InsDBInsDB_Database; finish then returns to the caller.
                inspectAssetIssue.save();

                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes here and still passes the event on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        Log.e(TAG,"~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~onRestart");

        super.onRestart();

    }


    /**
     * 拍照
     */
    private void takePhoto() {
        // Without mounted external storage the method returns and gives no feedback.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        // Every shot overwrites the same temp.jpg; only the watermarked copy gets its own name.
        captureFile = new File(this.rootFile, "temp.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider",
                    captureFile));
        }else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        }
        startActivityForResult(intent, REQUEST_PERMISSION_CAMERA);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed captures are ignored. A successful camera result rebuilds the URI
        // from captureFile the same way takePhoto did, because the camera's result data is not
        // used.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PERMISSION_CAMERA:
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(this,
                                getPackageName() + ".fileprovider",
                                captureFile);
                    }else {
                        uri = Uri.fromFile(captureFile);
                    }
                    waterPhoto(uri);
                    break;

                default:
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加水印拍照
     */
    private void waterPhoto(Uri imageUri) {

        // The timestamp, to the second, both names the file and is drawn into the watermark. For
        // an asset named Pump the path becomes rootFile/Pump followed by the fourteen-digit
        // timestamp and .jpg.
        String date = TimeUtils.formatDate("yyyyMMddHHmmss");
        String title = assetBean.getAsset_name();
        filePath = rootFile + "/" + title + date + ".jpg";
        // The instance is obtained with this activity first; the watermark then gets an empty
        // first text, the date and the asset name, and is written to filePath.
        WatermarkSettings.getmInstance(this);
        final Bitmap bitmap = WatermarkSettings.createWatermark(imageUri, "", date, title);
        WatermarkSettings.saveWatermarkFile(filePath,bitmap);
        final DeleteImageView deleteImageView = new DeleteImageView(this);
        final ImageView imageView=deleteImageView.getImg();
        imageView.setImageBitmap(bitmap);
        // The thumbnail is 74 dp square, converted to pixels for this screen's density.
        deleteImageView.setLayoutParams(new LinearLayout.LayoutParams(BitmapUtils.dip2px(this, 74), BitmapUtils.dip2px(this, 74)));

        mLlContain.addView(deleteImageView);
        // Tapping the thumbnail opens ImageViewActivity on the saved file.
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(InspectAssetDetailActivity.this,ImageViewActivity.class);
                intent.putExtra("pic_path",filePath);
                startActivity(intent);
            }
        });
        deleteImageView.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the thumbnail frees the slot, so another photo can be taken, and Save no
                // longer stores its path.
                mLlContain.removeView(deleteImageView);
                filePath = "";
                size--;
            }
        });
        // Counted only after the thumbnail is added, matching the decrement in its delete
        // listener.
        size ++;
    }

    /**
     * 初始化view
     */

    private void initView() {
        assetTitle=findViewById(R.id.asset_title);
        assetBack=findViewById(R.id.asset_back);
        assetBack.setOnClickListener(this);

        assetDetailName=findViewById(R.id.asset_detail_name);
        assetDetailSwitch=findViewById(R.id.asset_detail_switch);
        // The switch's clicks reach onClick but match no case there, so toggling only changes its
        // checked state.
        assetDetailSwitch.setOnClickListener(this);

        assetDetailDescContent = findViewById(R.id.asset_detail_desc_content);
        assetDetailDescImageAdd = findViewById(R.id.asset_detail_desc_image_add);
        assetDetailDescImageAdd.setOnClickListener(this);

        assetDetailSave=findViewById(R.id.asset_detail_save);
        assetDetailSave.setOnClickListener(this);

        mLlContain = findViewById(R.id.ll_contain);



    }

    private void initData() {
        // Expects an InspectAsset under "asset_detail"; the name label, watermark title and saved
        // asset_id all read assetBean.
        assetBean=(InspectAsset) getIntent().getSerializableExtra("asset_detail");
        Log.e(TAG,"xxxxxxxxxxxxxxxxxxxx:" +assetBean.toString());

        assetDetailName.setText(assetBean.getAsset_name());
        // The switch starts checked, so saving without touching it stores asset_status 1.
        assetDetailSwitch.setChecked(true);

    }


}
