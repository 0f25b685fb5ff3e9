/*
 * Holds a status code iRet, a message sMsg and a nested DataBean that carries a three-part app
 * version, a download URL and a description. The accessor names keep the field's lowercase first
 * letter, as in getiRet and getjData. All DataBean values are strings, including the version
 * parts.
 */
package com.fenmenia.pm.bean;

public class UpdataInfo {

    private int iRet;
    private String sMsg;

    private DataBean jData;

    public int getiRet() {
        return iRet;
    }

    public void setiRet(int iRet) {
        this.iRet = iRet;
    }

    public String getsMsg() {
        return sMsg;
    }

    public void setsMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public DataBean getjData() {
        return jData;
    }

    public void setjData(DataBean jData) {
        this.jData = jData;
    }
    /**
     * This method is spelled ToString with a capital T, so it does not override Object.toString,
     * and string concatenation and logging never call it. It calls jData's getters directly, so
     * jData must be non-null.
     */
    public String ToString() {
        return "iRet:"+iRet+"\n"+"sMsg:"+sMsg+"\n"+"app_major_version:"+jData.getApp_major_version()+"\n"
                +"App_minor_version:"+jData.getApp_minor_version()+"\n"+"App_revise_version:"
                +jData.getApp_revise_version()+"\n"+"Android_download_url:"+jData.getAndroid_download_url()+"\n"
                +"App_desc:"+jData.getApp_desc();

    }

    /**
     * The three version parts (major, minor, revise) are separate strings, so any comparison
     * between versions has to parse them first.
     */
    public static class DataBean {
        private String app_major_version;
        private String app_minor_version;
        private String app_revise_version;
        private String adnroid_download_url;
        private String app_desc;


        public String getApp_major_version() {
            return app_major_version;
        }

        public void setApp_major_version(String app_major_version) {
            this.app_major_version = app_major_version;
        }

        public String getApp_minor_version() {
            return app_minor_version;
        }

        public void setApp_minor_version(String app_minor_version) {
            this.app_minor_version = app_minor_version;
        }

        public String getApp_revise_version() {
            return app_revise_version;
        }

        public void setApp_revise_version(String app_revise_version) {
            this.app_revise_version = app_revise_version;
        }

        /**
         * The accessor is spelled android, while the field it reads and writes is
         * adnroid_download_url.
         */
        public String getAndroid_download_url() {
            return adnroid_download_url;
        }

        public void setAndroid_download_url(String adnroid_download_url) {
            this.adnroid_download_url = adnroid_download_url;
        }

        public String getApp_desc() {
            return app_desc;
        }

        public void setApp_desc(String app_desc) {
            this.app_desc = app_desc;
        }
    }
}
