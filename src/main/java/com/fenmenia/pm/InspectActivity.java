/*
 * Hosts two swipeable pages, incomplete and completed inspections, in a ViewPager with a tab bar
 * whose two icons mark the page in view. onCreate sets a StrictMode VM policy on Android N and up,
 * asks for runtime permissions on M and up, then runs initView, initEvents and initData in that
 * order, since the listeners and the adapter need the views found first. Tab clicks and page
 * swipes both go through resetImgs and then selectTab. Back presses go through exit, which needs a
 * second press within two seconds to close the process.
 */
package com.fenmenia.pm;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenmenia.pm.application.PmApplication;
import com.fenmenia.pm.fragments.FragmentCompleted;
import com.fenmenia.pm.fragments.FragmentInCompleted;
import com.fenmenia.pm.utils.MobileUtils;
import com.fenmenia.pm.utils.PermissionUtils;
import com.fenmenia.pm.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class InspectActivity extends FragmentActivity implements View.OnClickListener {

    private final String TAG = InspectActivity.class.getSimpleName();

    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    private LinearLayout mTabCompleted;
    private LinearLayout mTabIncompleted;

    private ImageButton mImgCompleted;
    private ImageButton mImgIncompleted;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It is 0 until the
     * first press, so the first press always only shows the toast, because the current time minus
     * 0 exceeds 2000.
     */
    private long mExitTime;

    private InspectActivity InsActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestMultiPermissions(this, PmApplication.mPermissionGrant);

        }
        if (InsActivity == null) {
            InsActivity = new InspectActivity();
        }
        initView();
        initEvents();
        initData();
    }

    private void initView() {
        mViewPager = findViewById(R.id.id_viewpager);

        mTabIncompleted = findViewById(R.id.id_tab_incomplete);
        mTabCompleted = findViewById(R.id.id_tab_completed);

        mImgIncompleted = findViewById(R.id.id_tab_incomplete_img);
        mImgCompleted = findViewById(R.id.id_tab_completed_img);
    }

    private void initEvents() {
        mTabIncompleted.setOnClickListener(this);
        mTabCompleted.setOnClickListener(this);
    }

    /**
     * The list order fixes the page index: position 0 is FragmentInCompleted and position 1 is
     * FragmentCompleted, matching the cases in selectTab and onClick.
     */
    private void initData() {
        mFragments = new ArrayList<Fragment>();
        mFragments.add(new FragmentInCompleted());
        mFragments.add(new FragmentCompleted());

        // getItem hands back the instances already held in mFragments rather than building new
        // ones, and getCount is the list size, 2.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };

        mViewPager.setAdapter(mAdapter);
        //设置ViewPager的切换监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                //改变ViewPager的当前标签页
                mViewPager.setCurrentItem(position);
                // Runs when a swipe settles on a page; clearing both icons before selecting keeps
                // the previous tab from staying highlighted.
                resetImgs();
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    //设置当前的Tab页
    private void selectTab(int i) {
        // Sets the selected icon only for index 0 or 1 and then moves the pager there; any other
        // index changes no icon but still calls setCurrentItem. It only ever sets one icon, so
        // callers reset both first.
        switch (i) {
            case 0:
                mImgIncompleted.setImageResource(R.mipmap.notification3);
                break;
            case 1:
                mImgCompleted.setImageResource(R.mipmap.notification3);
                break;

        }
        mViewPager.setCurrentItem(i);
    }

    /**
     * Reads the versionName of this app's own package through PackageManager; flags 0 asks for no
     * extra package data, and NameNotFoundException is passed on to the caller.
     */
    private String getVersionName() throws PackageManager.NameNotFoundException {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packageInfo.versionName;
    }
    /**
     * 跳转登录页面
     */
    private void jumpLoginActivity(int type) {
        // A type of 1 logs out at once; any other value first shows a dialog saying the login has
        // expired, and its confirm button runs the same steps. Both paths blank the stored token,
        // clear the cache directory passing the current time, open LoginActivity and finish this
        // screen.
        if (type == 1) {
            SPUtils.put(PmApplication.context, "token", "");
            //清除缓存
            MobileUtils.clearCacheFolder(this.getCacheDir(),System.currentTimeMillis());
            Intent intent = new Intent(InspectActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("登录提示")
                    .setMessage("登录失效，点击重新登录")
                    .setPositiveButton("确定", new  DialogInterface.OnClickListener() {//添加确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                            SPUtils.put(PmApplication.context, "token", "");
                            //清除缓存
                            MobileUtils.clearCacheFolder(InspectActivity.this.getCacheDir(),System.currentTimeMillis());
                            Intent intent = new Intent(InspectActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }).create().show();
        }
    }

    @Override
    public void onClick(View view) {
        // Resetting first means selectTab only has to set the one chosen icon.
        resetImgs();
        switch (view.getId()) {
            case R.id.id_tab_incomplete:
                selectTab(0);
                break;
            case R.id.id_tab_completed:
                selectTab(1);
                break;
        }
    }

    private void resetImgs() {
        mImgIncompleted.setImageResource(R.mipmap.notification2);
        mImgCompleted.setImageResource(R.mipmap.notification2);
    }

    /**
     * 再按一次退出
     */
    public void exit() {
        // Example: presses at 10000 ms and 11500 ms differ by 1500, not over 2000, so the second
        // exits. A press at 12500 after one at 10000 differs by 2500, so it only shows the toast
        // again and restarts the two-second window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            // System.exit(0) ends the whole process after finish, not just this activity.
            System.exit(0);
        }
    }
    @Override
    public void onBackPressed() {
        // Back never finishes directly; exit decides between the toast and closing.
        exit();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
