package com.fenmenia.pm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenmenia.pm.application.PmApplication;
import com.fenmenia.pm.bean.UserInfo;
import com.fenmenia.pm.nettyhandler.TcpClient;
import com.fenmenia.pm.utils.LoginUtils;
import com.fenmenia.pm.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Launcher screen. The fields start with the last login's account and password. A reply with
 * iRet 200 opens InspectActivity and starts TcpClient with the user's portal code.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private final static String TAG = LoginActivity.class.getSimpleName();

    EditText loginAccount;
    EditText loginPwd;
    Button loginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
    }

    private void initView() {
        loginAccount = findViewById(R.id.login_account);
        loginPwd = findViewById(R.id.login_pwd);
        loginBtn = findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(this);
    }

    private void initData() {
        loginAccount.setText(LoginUtils.getLastAccount(this));
        loginPwd.setText(LoginUtils.getLastPwd(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                final String account = loginAccount.getText().toString();
                final String pwd = loginPwd.getText().toString();
                // The request blocks, so it runs off the main thread; the reply is handled back on it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String res = LoginUtils.login(LoginActivity.this, PmApplication.client, account, pwd);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onLoginResult(res);
                            }
                        });
                    }
                }).start();
                break;
            default:
                break;
        }
    }

    /**
     * res is null when no reply came. TcpClient is built here, on the main thread, because it
     * makes a Handler as it is built.
     */
    private void onLoginResult(String res) {
        UserInfo userInfo = null;
        try {
            userInfo = new Gson().fromJson(res, UserInfo.class);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "login reply:" + res);
        }
        if (userInfo != null && userInfo.getIRet() == 200) {
            startActivity(new Intent(this, InspectActivity.class));
            new TcpClient(userInfo.getJData().getPortal_UserCode()).start();
            finish();
        } else if (userInfo != null && !TextUtils.isEmpty(userInfo.getSMsg())) {
            ToastUtils.showToast(userInfo.getSMsg());
        } else {
            ToastUtils.showToast("登录失败");
        }
    }
}
