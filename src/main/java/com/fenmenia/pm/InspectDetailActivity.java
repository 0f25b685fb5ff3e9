/*
 * Lets an inspector record the result for one inspection item passed in as a serialized
 * InspectObj: a pass/fail switch, a text description and at most one camera photo. The photo goes
 * from takePhoto through the camera app into temp.jpg. onActivityResult then hands its URI to
 * waterPhoto, which writes a watermarked copy under Config.PIC_PATH, shows a thumbnail and records
 * the copy's path in filePath. The size counter and filePath are the state shared by the add,
 * delete and save handlers. Save copies the form into the same InspectObj, calls its save() and
 * closes the screen.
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
import android.support.annotation.NonNull;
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

import com.fenmenia.pm.db.InspectObj;
import com.fenmenia.pm.global.Config;
import com.fenmenia.pm.utils.BitmapUtils;
import com.fenmenia.pm.utils.TimeUtils;
import com.fenmenia.pm.utils.ToastUtils;
import com.fenmenia.pm.utils.WatermarkSettings;
import com.fenmenia.pm.view.DeleteImageView;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class InspectDetailActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, View.OnClickListener {
    /**
     * Request codes shared by startActivityForResult and EasyPermissions. Code 1 also tags the
     * camera capture result, and code 2 tags both the write-permission request and the gallery
     * pick.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 1;
    private static final int REQUEST_PERMISSION_WRITE = 2;
    private static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    private static final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final int CROP_REQUEST_CODE = 3;

    private static final int WATER_REQUEST_CODE = 4;
    private static final String TAG = "InspectDetailActivity";
    TextView insTitle;
    TextView insBack;
    TextView insDetailName;
    Switch insDetailSwitch;
    EditText insDetailDescContent;
    ImageButton insDetailDescImageAdd;
    ImageView insDetailDescImage;
    Button insDetailSave;

    /**
     * Item being inspected, read from the "ins_detail" extra in initData. waterPhoto takes its
     * serial number and name for the watermark, and Save fills this same object in place before
     * saving it.
     */
    InspectObj insBean;
    /**
     * Fixed camera output file temp.jpg in rootFile. onActivityResult rebuilds its URI to read the
     * photo back.
     */
    private File captureFile;
    /**
     * Photo directory from Config.PIC_PATH. It holds both the temp capture and the watermarked
     * copies.
     */
    private File rootFile;
    private AlertDialog profilePictureDialog;
    /**
     * Number of photo thumbnails currently shown. waterPhoto raises it, a thumbnail's delete
     * button lowers it, and the add button refuses once it reaches 1.
     */
    private int size = 0;
    private LinearLayout mLlContain;

    /**
     * Path of the last watermarked photo. It is empty until a photo is taken and again once its
     * thumbnail is deleted, so saving without one stores an empty string.
     */
    private String filePath = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_detail);
        // Keeps the keyboard closed when the screen opens, even though the description field is
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Creates the photo directory and any missing parents before a capture or watermarked file
        // is written into it.
        rootFile = new File(Config.PIC_PATH);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        // Also set here, so a screen rebuilt while the camera was open still finds the photo.
        captureFile = new File(rootFile, "temp.jpg");

        // initView must run first, because initData writes into the views that initView looks up.
        initView();

        initData();
    }

    /**
     * Closes the dialog only when it exists and is showing, so this can be called at any time.
     */
    private void dismissProfilePictureDialog() {
        if (null != profilePictureDialog && profilePictureDialog.isShowing()) {
            profilePictureDialog.dismiss();
        }
    }

    private long mExitTime;

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The switch is also registered with this listener but has no case,
        // so its clicks fall to default and do nothing.
        switch (v.getId()) {
            case R.id.opt_back:
            case R.id.ins_back:
                this.finish();
                break;
            case R.id.ins_detail_desc_image_add:
                Toast.makeText(this, "add pic from camera or photos ", Toast.LENGTH_SHORT).show();
                // One-photo limit: when size is already 1 the click only shows a toast and
                // returns. Otherwise the camera opens straight away.
                if (size >= 1) {
                    ToastUtils.showToast("最多上传1张照片");
                    return;
                } else {
                    takePhoto();
                }

                break;

            case R.id.ins_detail_save:
                String opt_res = insDetailDescContent.getText().toString();
                boolean switchRes = insDetailSwitch.isChecked();

                Log.e(TAG, "opt_res :" + opt_res + ",switch:" + switchRes);
                // Save handler, which overwrites the passed-in bean: id set to 0, account cleared,
                // timestamp taken now in TimeUtils.pattern_time, and the single photo path (or ""
                // when there is none) copied into all three picture fields.
                insBean.setId(0);
                insBean.setAccount("");
                insBean.setDo_timestamp(TimeUtils.getCurDate(TimeUtils.pattern_time));
                insBean.setIssue_desc(opt_res);
                insBean.setPic1(filePath);
                insBean.setPic2(filePath);
                insBean.setPic3(filePath);
                // Switch on saves status 1 and switch off saves 2. Because initData turns the
                // switch on, saving an untouched form records 1.
                if (switchRes) {
                    insBean.setStatus(1);
                } else {
                    insBean.setStatus(2);
                }

                // Persists through the bean's own save(). The screen closes right after, so the
                // toast is the only feedback.
                insBean.save();
                Log.e(TAG, "ins_detail_save :" + insBean.toString());
                ToastUtils.showToast("结果保存成功");
                finish();
                break;

            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen here, and the key is still passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        Log.e(TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~onRestart");
        super.onRestart();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 调取摄像头拍照
    ///////////////////////////////////////////////////////////////////////////
    private void takePhoto() {
        // Returns without doing anything when external storage is not mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        // Recreated at the same path on each capture, so each new photo overwrites the previous
        // temp file.
        captureFile = new File(rootFile, "temp.jpg");
        Intent openCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //Android 版本号 >= 24 时需要使用 FileProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Gives the camera app write access to the content URI, whose authority is the package
            // name plus ".fileprovider".
            openCamera.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            openCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", captureFile));
        } else {
            openCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        }
        // The captured photo is handled in onActivityResult under code 1.
        startActivityForResult(openCamera, REQUEST_PERMISSION_CAMERA);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 打开本地相册
    ///////////////////////////////////////////////////////////////////////////
    private void choosePhoto() {
        // Opens the system image picker. Its result returns to onActivityResult under code 2.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PERMISSION_WRITE);
    }

    /**
     * Gallery button handler: closes the dialog, then opens the gallery if write permission is
     * held. Otherwise it asks for the permission with code 2, so that onPermissionsGranted opens
     * the gallery once it is granted.
     */
    private View.OnClickListener onChoosePhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissProfilePictureDialog();

            if (EasyPermissions.hasPermissions(InspectDetailActivity.this, PERMISSION_WRITE)) {
                choosePhoto();
            } else {
                EasyPermissions.requestPermissions(InspectDetailActivity.this,
                        "need camera permission", REQUEST_PERMISSION_WRITE, PERMISSION_WRITE);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with the camera code reaches waterPhoto. Cancellations and
        // other codes just go on to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PERMISSION_CAMERA://拍照
                    // Rebuilds the same kind of URI that takePhoto gave the camera, so waterPhoto
                    // reads exactly the file the camera wrote.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        waterPhoto(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", captureFile));
                    } else {
                        waterPhoto(Uri.fromFile(captureFile));
                    }
                    break;

                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void waterPhoto(Uri uri) {
        // The watermark shows the spaced time form, while the file name uses the compact 14-digit
        // form. For serial number S the file is PIC_PATH/S plus those 14 digits plus .jpg, so two
        // captures within the same second get the same name.
        String time = TimeUtils.formatDate("yyyyMMdd HH:mm:ss");
        String fileTime = TimeUtils.formatDate("yyyyMMddHHmmss");
        String  SN = insBean.getSn();
        filePath = rootFile + "/" + SN + fileTime + ".jpg";


        WatermarkSettings.getmInstance(this);
        Bitmap mark = WatermarkSettings.createWatermark(uri, insBean.getName(), time, SN);
        WatermarkSettings.saveWatermarkFile(filePath, mark);
        // Thumbnail, 74dp square, added to mLlContain.
        final DeleteImageView deleteImageView = new DeleteImageView(this);
        deleteImageView.getImg().setImageBitmap(mark);
        deleteImageView.setLayoutParams(new LinearLayout.LayoutParams(BitmapUtils.dip2px(this, 74.0F),
                BitmapUtils.dip2px(this, 74.0F)));
        mLlContain.addView(deleteImageView);
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InspectDetailActivity.this, ImageViewActivity.class);
                // filePath is read when the thumbnail is tapped, not when this listener is made.
                intent.putExtra("pic_path", filePath);
                startActivity(intent);
            }
        });
        // Deleting removes the thumbnail, frees the single slot and clears the path that Save
        // stores. The saved file stays on disk.
        deleteImageView.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLlContain.removeView(deleteImageView);
                filePath = "";
                size--;
            }
        });
        // Raised after the thumbnail is added. This is the count that the add button checks.
        size++;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 权限代理方法
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the raw grant results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Resumes the action that asked for permission: code 1 takes a photo and code 2 opens the
        // gallery.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            takePhoto();
        } else if (requestCode == REQUEST_PERMISSION_WRITE) {
            choosePhoto();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permission denied with "don't ask again" can only be granted from the app's system
        // settings, so a dialog leading there is shown. Other denials do nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    private void initView() {
        insTitle = findViewById(R.id.ins_title);
        insBack = findViewById(R.id.ins_back);
        insBack.setOnClickListener(this);
        insDetailName = findViewById(R.id.ins_detail_name);
        insDetailSwitch = findViewById(R.id.ins_detail_switch);
        insDetailSwitch.setOnClickListener(this);
        insDetailDescContent = findViewById(R.id.ins_detail_desc_content);
        insDetailDescImageAdd = findViewById(R.id.ins_detail_desc_image_add);
        insDetailDescImageAdd.setOnClickListener(this);
        insDetailSave = findViewById(R.id.ins_detail_save);
        insDetailSave.setOnClickListener(this);
        mLlContain = findViewById(R.id.ll_contain);

    }

    private void initData() {
        // Requires the "ins_detail" extra holding an InspectObj. If the extra is absent, insBean
        // is null and the toString call below throws.
        insBean = (InspectObj) getIntent().getSerializableExtra("ins_detail");
        Log.e(TAG, "xxxxxxxxxxxxxxxxxxxx:" + insBean.toString());
        insDetailName.setText(insBean.getName());
        insDetailSwitch.setChecked(true);
        // Type 3 and type 2 each set their own title. Any other type keeps the title from the
        // layout.
        if (insBean.getType() == 3) {
            insTitle.setText("日常巡查");
        } else if (insBean.getType() == 2) {
            insTitle.setText("设备巡检");
        }

    }

}
