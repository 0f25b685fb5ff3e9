/*
 * Holds app-wide constants: server addresses made by joining a base URL with a path or query,
 * login flag values, request and result codes, OkHttp media types and external-storage paths. As
 * interface fields, all are implicitly public static final. They are fixed when Config is first
 * loaded, and the storage paths call Environment at that moment. Classes implementing or importing
 * Config read the same values.
 */
package com.fenmenia.pm.global;

import android.os.Environment;

import okhttp3.MediaType;

public interface Config {

    String CHECK_NET_SPEED_URL = "https://yth.service.example/ythAPPServer/web/images/photo.jpg";
    String CRASH_UP_SERVER_URL = "http://ma.service.example:443/crash.gif";
    public final int DeviceType = 1; // 设备类型

    /**
     * Values stored under the login_flag key; FLAG_REG is 20 rather than following 0 and 1, so
     * compare against the constants, not a counter.
     */
    public static final String FLAG_STR = "login_flag";
    public static final int FLAG_NORMAL = 0;
    public static final int FLAG_FORGET = 1;
    public static final int FLAG_REG = 20;

    /* -------login and check app version-----------*/
    public final static String LOGIN_BASE_PATH = "https://authpm.service.example";
    //-- 登录接口
    public final static String LOGIN_URL = LOGIN_BASE_PATH + "/login";
    //注销登陆
    public final static String LOGOUT_URL = LOGIN_BASE_PATH + "/logout";

    public final static String FORGET_PWD_URL = "";

    public final static String USER_EXT_URL = LOGIN_BASE_PATH + "?controller=appadmin&action=user_ext";

    /* html base path */
    public final static String HTML_BASE_URL = "http://pmsapp.service.example";
    public final static String MAIN_ACTIVITY_URL = HTML_BASE_URL+"/home";
    public final static String MAIN_REG_URL = HTML_BASE_URL+"/register";

    /**
     * Endpoints on this base are selected by the r query parameter, e.g. UPDATE_VERSION_URL ends
     * in ?r=api/edition/version-view.
     */
    public final static String INTERFACE_BASE_URL = "http://pm.service.example/pmsmain/web/index.php";
    public final static String UPDATE_VERSION_URL = INTERFACE_BASE_URL+"?r=api/edition/version-view";
    /**
     * GET_INS_POS_URL, GET_INS_ELEC_URL and GET_INS_WATER_URL resolve to the same getpos address,
     * so the constants alone do not distinguish the three lists.
     */
    public final static String GET_INS_POS_URL = INTERFACE_BASE_URL+"?r=pages/patrollocal/getpos";  // 巡检网点列表
    public final static String GET_INS_ELEC_URL = INTERFACE_BASE_URL+"?r=pages/patrollocal/getpos";  // 电表信息列表
    public final static String GET_INS_WATER_URL = INTERFACE_BASE_URL+"?r=pages/patrollocal/getpos"; // 水表信息列表
    public final static String GET_INS_DEVICE_URL = INTERFACE_BASE_URL+"?r=pages/patrollocal/getasset"; // 其他特种设备
    public final static String UPLOAD_INS_RES_URL = INTERFACE_BASE_URL+"?r=pages/patrollocal/receiveoffline"; // 上传巡检文本结果
    public final static String UPLOAD_INS_PIC_URL = INTERFACE_BASE_URL+"?r=api/general/file-upload"; // 上传巡检图片结果


    public final static String mImageType = "multipart/form-data";
    /**
     * Resolved once at class load from external storage; CRASH_PATH appends log/ so crash files
     * sit inside this folder.
     */
    public final static String LOCAL_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/worksafety/";
    public final static String CRASH_PATH = LOCAL_FILE_PATH + "log/";
    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public final static MediaType FORM_DATA = MediaType.parse("multipart/form-data");
    /**
     * Codes for startActivityForResult and setResult; REQUESTCODE 1 must not clash with RESULTCODE
     * 2 or RESULTCODE2 3 where they are compared.
     */
    public final static int RESULTCODE = 2;
    public final static int RESULTCODE2 = 3;
    public final static int REQUESTCODE = 1;

    public final static int MAX_PIC_SIZE = 1;
    /**
     * Interface fields are implicitly public, so NETTY_ADDR is visible like the others despite
     * lacking the modifier.
     */
    final static String NETTY_ADDR = "yth.service.example";
    /**
     * TcpClient and SecureChatClientInitializer keep their own copies of this host and port, so
     * changing these values alone does not change the address they use.
     */
    public final static int NETTY_PORT = 58992;

    public final static int SYS_ID = 1;

    //图片路径
    public final static String PIC_PRE_PATH = "pic_path";

    public final static String PIC_PATH= Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/pm/TakePhotoPic/";

    /**
     * QR types run 0 to 3 and action indexes 0 to 2; each set must stay distinct within itself.
     */
    public final static int QR_TYPE_WATER = 0;
    public final static int QR_TYPE_ELEC = 1;
    public final static int QR_TYPE_DEVICE = 2;
    public final static int QR_TYPE_CHECK = 3;
    public final static int ACTION_ERROR_INDEX = 0;
    public final static int ACTION_SHUT_INDEX = 1;
    public final static int ACTION_HOLD_INDEX = 2;

}
