/*
 * Robolectric tests that drive the three detail screens through their views. They find widgets by
 * id name and fake the camera by writing a black JPEG where the camera was told to write and then
 * returning a result. They then read what the screens saved straight from the SQLite files with
 * plain SQL. Helpers build each screen from its intent extra, click the photo-add and save
 * buttons, and check the stamped file and thumbnail. Other tests cover the runtime-permission
 * answers, the image viewer, DbUtils.deleteAll and RecordSQLiteOpenHelper.
 */
package com.fenmenia.pm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.fenmenia.pm.bean.InspectAsset;
import com.fenmenia.pm.bean.InspectOption;
import com.fenmenia.pm.db.InspectAssetIssue;
import com.fenmenia.pm.db.InspectObj;
import com.fenmenia.pm.db.InspectOptionIssue;
import com.fenmenia.pm.db.RecordSQLiteOpenHelper;
import com.fenmenia.pm.global.Config;
import com.fenmenia.pm.utils.DbUtils;
import com.fenmenia.pm.view.DeleteImageView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * The asset, inspection and option detail screens and the photo preview. NATIVE graphics: LEGACY
 * neither draws the watermark nor decodes in ImageViewActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailScreensTest {
    /**
     * The FileProvider authority the screens are expected to put in the camera's output URI; shoot
     * compares against it.
     */
    private static final String AUTHORITY = "com.fenmenia.pm.fileprovider";
    private static final int DENIED = -1, GRANTED = 0; // PackageManager.PERMISSION_*
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Mounted is the starting state for every test; the screens start the camera only while
        // storage is mounted, as cameraNeedsMountedStorageAndCancelKeepsSlotFree shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Config.PIC_PATH and FileProvider's root are each fixed on first use in the sandbox: fix both now.
        FileProvider.getUriForFile(app, AUTHORITY, new File(Config.PIC_PATH));
    }

    /**
     * setup runs create, start and resume, so the views exist on return; the bean travels as a
     * Serializable extra under key.
     */
    private static <T extends Activity> T start(Class<T> screen, String key, Serializable bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, bean);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * type selects the screen title and sn becomes the prefix of the stamped photo's file name.
     */
    private static Activity startIns(int type, String sn) {
        InspectObj obj = new InspectObj();
        obj.setType(type);
        obj.setSn(sn);
        obj.setName("1号楼消防栓");
        return start(InspectDetailActivity.class, "ins_detail", obj);
    }

    /**
     * Looks ids up by name so one helper serves the ins, asset and opt layouts, whose ids differ
     * only by that prefix; an unknown name yields id 0 and so no view.
     */
    private static View view(Activity screen, String id) {
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }

    private static String text(Activity screen, String id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    /**
     * Fills in the description and the pass switch, then clicks save; every screen names these
     * views <kind>_detail_desc_content, <kind>_detail_switch and <kind>_detail_save.
     */
    private static void save(Activity screen, String kind, String desc, boolean ok) {
        ((TextView) view(screen, kind + "_detail_desc_content")).setText(desc);
        ((CompoundButton) view(screen, kind + "_detail_switch")).setChecked(ok);
        view(screen, kind + "_detail_save").performClick();
    }

    private static ViewGroup thumbs(Activity screen) {
        return screen.findViewById(R.id.ll_contain);
    }

    /**
     * Reading the next started activity removes it from the shadow's queue, so a second call sees
     * only later starts.
     */
    private static boolean cameraStarted(Activity screen) {
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        return next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction());
    }

    /**
     * createBitmap starts with all pixels zero, which is transparent black, and JPEG drops alpha,
     * so the file is pure black and any bright pixel later must come from the watermark.
     */
    private static void writeBlackJpeg(File file, int width, int height) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    /** Clicks add, plays the camera, checks the stamped PIC_PATH/<prefix><14 digits>.jpg and thumbnail. */
    private static String shoot(Activity screen, String kind, String prefix) throws Exception {
        view(screen, kind + "_detail_desc_image_add").performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is told to write temp.jpg inside PIC_PATH through the FileProvider, so the
        // fake photo is written to that same file before RESULT_OK is returned.
        assertEquals("content://" + AUTHORITY + "/external/Android/pm/TakePhotoPic/temp.jpg",
                camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
        writeBlackJpeg(new File(Config.PIC_PATH, "temp.jpg"), 400, 300);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());

        // Matches the prefix taken literally, then 14 digits and .jpg; temp.jpg does not match, so
        // only stamped copies are counted.
        File[] marked = new File(Config.PIC_PATH).listFiles((d, n) -> n.matches(Pattern.quote(prefix) + "\\d{14}\\.jpg"));
        assertEquals(1, marked.length);
        int[] lowerLeft = new int[200 * 150]; // white text drawn on the black photo's lower-left quarter
        // With stride 200, this reads the 200×150 block starting at (0, 150), which is the
        // lower-left quarter of the 400×300 photo.
        BitmapFactory.decodeFile(marked[0].getPath()).getPixels(lowerLeft, 0, 200, 0, 150, 200, 150);
        // A red channel above 128 means a light pixel; the black photo has none, so a hit comes
        // from the white text.
        assertTrue("watermark drawn", Arrays.stream(lowerLeft).anyMatch(c -> Color.red(c) > 128));
        assertEquals(1, thumbs(screen).getChildCount());
        assertTrue(thumbs(screen).getChildAt(0) instanceof DeleteImageView);
        return marked[0].getPath();
    }

    /** Each row of the query as its columns joined with "|", read with plain SQL. */
    private String[] rows(String dbName, String sql) {
        // Opens the file read-only by path. out is indexed by cursor position, so its order
        // follows the query's. An SQL NULL comes back as null and String.join writes it as the
        // text null, while an empty string leaves nothing between the bars, so 2| means pic1 holds
        // an empty string.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(dbName).getPath(), null,
                SQLiteDatabase.OPEN_READONLY); Cursor c = db.rawQuery(sql, null)) {
            String[] out = new String[c.getCount()];
            while (c.moveToNext()) {
                String[] cols = new String[c.getColumnCount()];
                for (int j = 0; j < cols.length; j++) {
                    cols[j] = c.getString(j);
                }
                out[c.getPosition()] = String.join("|", cols);
            }
            return out;
        }
    }

    /**
     * Defaults to PmInsDataBase.db, where the InspectObj, InspectAssetIssue and InspectOptionIssue
     * tables live.
     */
    private String[] rows(String sql) {
        return rows("PmInsDataBase.db", sql);
    }

    /**
     * The inspection screen allows one photo. A second add shows a toast and starts no camera. A
     * tap on the thumbnail opens ImageViewActivity with the photo's path, and deleting the
     * thumbnail frees the slot for the camera again.
     */
    @Test
    public void inspectPhotoIsLimitedToOneDeletableAndOpensInViewer() throws Exception {
        Activity screen = startIns(3, "A12");
        assertEquals("1号楼消防栓", text(screen, "ins_detail_name"));
        assertEquals("日常巡查", text(screen, "ins_title"));
        String photo = shoot(screen, "ins", "A12");

        view(screen, "ins_detail_desc_image_add").performClick();
        assertEquals("最多上传1张照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        DeleteImageView thumb = (DeleteImageView) thumbs(screen).getChildAt(0);
        thumb.performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(photo, viewer.getStringExtra("pic_path"));

        // Takes whichever child is not getImg() as the delete label, so the test does not depend
        // on child order.
        thumb.getChildAt(thumb.getChildAt(0) == thumb.getImg() ? 1 : 0).performClick();
        assertEquals(0, thumbs(screen).getChildCount());
        view(screen, "ins_detail_desc_image_add").performClick();
        assertTrue("slot freed", cameraStarted(screen));
    }

    /**
     * On each of the three screens, a photo that arrives after the screen was recreated and is
     * then deleted must leave the saved picture column empty.
     */
    @Test
    public void photoReturnedToRecreatedScreenThenDeletedIsNotSaved() throws Exception {
        Object[][] screens = {
                {InspectDetailActivity.class, "ins_detail", new InspectObj(), "ins", "SELECT pic1 FROM InspectObj"},
                {InspectAssetDetailActivity.class, "asset_detail", new InspectAsset(), "asset",
                        "SELECT pic FROM InspectAssetIssue"},
                {InspectOptDetailActivity.class, "opt_detail", new InspectOption(), "opt",
                        "SELECT pic FROM InspectOptionIssue"}};
        for (Object[] s : screens) {
            Class<? extends Activity> screen = ((Class<?>) s[0]).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen,
                    new Intent(app, screen).putExtra((String) s[1], (Serializable) s[2])).setup();
            view(controller.get(), s[3] + "_detail_desc_image_add").performClick();
            Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
            controller.recreate(); // the system rebuilt the screen while the camera was in front
            writeBlackJpeg(new File(Config.PIC_PATH, "temp.jpg"), 40, 30);
            // The result reaches the new instance, which must still find temp.jpg although the
            // instance that started the camera is gone.
            shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, new Intent());
            DeleteImageView thumb = (DeleteImageView) thumbs(controller.get()).getChildAt(0);
            thumb.getChildAt(thumb.getChildAt(0) == thumb.getImg() ? 1 : 0).performClick();
            save(controller.get(), (String) s[3], "", true);
            // Expects one row holding an empty string: the save took place, and the deleted
            // photo's path was not stored.
            assertArrayEquals(s[3] + " keeps no deleted photo", new String[]{""}, rows((String) s[4]));
        }
    }

    /**
     * A passed inspection stores status 1, the description, the one photo path in all three
     * picture columns, the sn and a timestamp, then finishes the screen.
     */
    @Test
    public void inspectSaveStoresResultWithPhotoAndFinishes() throws Exception {
        Activity screen = startIns(3, "B34");
        String p = shoot(screen, "ins", "B34");
        save(screen, "ins", "阀门漏水", true);
        // do_timestamp <> '' evaluates to 1 when a timestamp is present, so the assertion does not
        // depend on the clock.
        assertArrayEquals(new String[]{"1|阀门漏水|" + p + "|" + p + "|" + p + "|B34|1"},
                rows("SELECT status, issue_desc, pic1, pic2, pic3, sn, do_timestamp <> '' FROM InspectObj"));
        assertTrue(screen.isFinishing());
    }

    /**
     * With the switch off, the inspection row gets status 2 but the asset and option rows get 0,
     * and all keep an empty picture column; a type 2 inspection shows 设备巡检.
     */
    @Test
    public void switchOffStoresFailStatusOnAllThreeScreensAndTypeTwoTitle() {
        Activity ins = startIns(2, "C56");
        assertEquals("设备巡检", text(ins, "ins_title"));
        save(ins, "ins", "", false);
        save(start(InspectAssetDetailActivity.class, "asset_detail", new InspectAsset()), "asset", "", false);
        save(start(InspectOptDetailActivity.class, "opt_detail", new InspectOption()), "opt", "", false);
        assertArrayEquals(new String[]{"2|"}, rows("SELECT status, pic1 FROM InspectObj"));
        assertArrayEquals(new String[]{"0|"}, rows("SELECT asset_status, pic FROM InspectAssetIssue"));
        assertArrayEquals(new String[]{"0|"}, rows("SELECT opt_status, pic FROM InspectOptionIssue"));
    }

    /**
     * Unmounted storage blocks the camera. A cancelled camera result adds no thumbnail, so the add
     * button still starts the camera afterwards.
     */
    @Test
    public void cameraNeedsMountedStorageAndCancelKeepsSlotFree() {
        Activity screen = startIns(3, "D78");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        view(screen, "ins_detail_desc_image_add").performClick();
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        view(screen, "ins_detail_desc_image_add").performClick();
        // The data intent is null here, as it can be when the camera is cancelled.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals(0, thumbs(screen).getChildCount());
        view(screen, "ins_detail_desc_image_add").performClick();
        assertTrue(cameraStarted(screen));
    }

    /**
     * The asset screen stores the bean's asset_id, status 1, the description, the photo path and a
     * patrol_time; the photo's file name starts with asset_name.
     */
    @Test
    public void assetPhotoThenSaveInsertsAssetIssue() throws Exception {
        InspectAsset bean = new InspectAsset();
        bean.setAsset_id(42);
        bean.setAsset_name("E90");
        Activity screen = start(InspectAssetDetailActivity.class, "asset_detail", bean);
        String p = shoot(screen, "asset", "E90");
        save(screen, "asset", "锈蚀", true);
        assertArrayEquals(new String[]{"42|1|锈蚀|" + p + "|1"},
                rows("SELECT asset_id, asset_status, issue_desc, pic, patrol_time <> '' FROM InspectAssetIssue"));
        assertTrue(screen.isFinishing());
    }

    /**
     * Each save inserts a new row with its own issue_id rather than updating the earlier row for
     * the same option; the second save, without a photo, stores an empty pic and description.
     */
    @Test
    public void optPhotoThenEachSaveInsertsNewIssueRow() throws Exception {
        InspectOption bean = new InspectOption();
        bean.setPatrol_id(7);
        bean.setPatrol_pos_sn("F11");
        Activity first = start(InspectOptDetailActivity.class, "opt_detail", bean);
        String p = shoot(first, "opt", "F11");
        save(first, "opt", "正常", true);
        assertTrue(first.isFinishing());
        save(start(InspectOptDetailActivity.class, "opt_detail", bean), "opt", "", true);
        assertArrayEquals(new String[]{"7|1|正常|" + p + "|1", "7|1|||1"}, rows("SELECT opt_id, opt_status,"
                + " issue_desc, pic, patrol_time <> '' FROM InspectOptionIssue ORDER BY issue_id"));
        // Two distinct issue_id values confirm that the saves produced two separate rows.
        assertArrayEquals(new String[]{"2"}, rows("SELECT COUNT(DISTINCT issue_id) FROM InspectOptionIssue"));
    }

    /**
     * A camera denial while the system reports no rationale to show, which is Robolectric's
     * default, leads to a dialog whose positive button opens this app's details page in Settings.
     */
    @Test
    public void cameraDeniedForGoodShowsAppSettingsDialog() {
        Activity screen = startIns(3, "G22");
        // Delivers the camera permission answer directly with request code 1, without going
        // through the system dialog.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // identify it by what it opens
        // Idling lets any work the click posted run before the started activity is read.
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.fenmenia.pm", settings.getDataString());
    }

    /**
     * When a rationale should be shown, a denial brings up no dialog, and a later grant starts the
     * camera at once.
     */
    @Test
    public void ordinaryDenialShowsNoDialogAndGrantOpensCamera() {
        Activity screen = startIns(3, "H33");
        String[] camera = {Manifest.permission.CAMERA};
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(camera[0], true);
        screen.onRequestPermissionsResult(1, camera, new int[]{DENIED});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        screen.onRequestPermissionsResult(1, camera, new int[]{GRANTED});
        assertTrue(cameraStarted(screen));
    }

    /**
     * ImageViewActivity decodes the file named by the pic_path extra into img_preview.
     */
    @Test
    public void imageViewerShowsJpegFromPicPath() throws Exception {
        File jpeg = new File(app.getFilesDir(), "preview.jpg");
        writeBlackJpeg(jpeg, 32, 32);
        Activity screen = start(ImageViewActivity.class, "pic_path", jpeg.getPath());
        assertNotNull(((ImageView) screen.findViewById(R.id.img_preview)).getDrawable());
    }

    /**
     * DbUtils.deleteAll empties the given table and leaves the other tables alone.
     */
    @Test
    public void deleteAllEmptiesOnlyThatTable() {
        // Beans with default values are enough here, since only the row counts are read.
        new InspectAssetIssue().save();
        new InspectAssetIssue().save();
        new InspectOptionIssue().save();
        String counts = "SELECT (SELECT COUNT(*) FROM InspectAssetIssue), (SELECT COUNT(*) FROM InspectOptionIssue)";
        assertArrayEquals(new String[]{"2|1"}, rows(counts));
        DbUtils.deleteAll(InspectAssetIssue.class);
        assertArrayEquals(new String[]{"0|1"}, rows(counts));
    }

    /**
     * RecordSQLiteOpenHelper uses its own file, ins.db, apart from PmInsDataBase.db; opening a
     * writable database runs its table creation.
     */
    @Test
    public void recordHelperCreatesInsDbWithRecordsTable() {
        new RecordSQLiteOpenHelper(app).getWritableDatabase().close();
        assertArrayEquals(new String[]{"records"},
                rows("ins.db", "SELECT name FROM sqlite_master WHERE type='table' AND name='records'"));
    }
}
