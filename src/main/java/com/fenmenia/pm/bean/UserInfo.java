/*
 * Holds a status code iRet, a message sMsg and a nested JDataBean of one user's account details,
 * each with a plain getter and setter. The accessors capitalise the letter after get or set
 * (getIRet, getSMsg, getJData), unlike UpdataInfo's getiRet. Unset fields read as 0 or null.
 */
package com.fenmenia.pm.bean;

public class UserInfo {

    private int iRet;
    private String sMsg;

    private JDataBean jData;

    /**
     * Returns 0 when iRet was never set, because int fields default to zero.
     */
    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public String getSMsg() {
        return sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    /**
     * Returns null until setJData is called, so callers need to check it before reading account
     * fields.
     */
    public JDataBean getJData() {
        return jData;
    }

    public void setJData(JDataBean jData) {
        this.jData = jData;
    }

    /**
     * Account identifiers and portal profile strings for the user. Every field is a String except
     * erp_account, which is typed Object.
     */
    public static class JDataBean {
        private String oa_account;
        private String portal_UserCode;
        private String portal_UserName;
        private String portal_UserDw;
        private String portal_UserBm;
        private String portal_UserGw;
        /**
         * Because this is typed Object, the stored value comes back without a cast, and callers
         * must check its actual type before using it.
         */
        private Object erp_account;
        /**
         * Stored as a string rather than a boolean, so callers compare its text; this class gives
         * the text no meaning.
         */
        private String change_pwd;
        private String hr_class_type;

        public String getOa_account() {
            return oa_account;
        }

        public void setOa_account(String oa_account) {
            this.oa_account = oa_account;
        }

        public String getPortal_UserCode() {
            return portal_UserCode;
        }

        public void setPortal_UserCode(String portal_UserCode) {
            this.portal_UserCode = portal_UserCode;
        }

        public String getPortal_UserName() {
            return portal_UserName;
        }

        public void setPortal_UserName(String portal_UserName) {
            this.portal_UserName = portal_UserName;
        }

        public String getPortal_UserDw() {
            return portal_UserDw;
        }

        public void setPortal_UserDw(String portal_UserDw) {
            this.portal_UserDw = portal_UserDw;
        }

        public String getPortal_UserBm() {
            return portal_UserBm;
        }

        public void setPortal_UserBm(String portal_UserBm) {
            this.portal_UserBm = portal_UserBm;
        }

        public String getPortal_UserGw() {
            return portal_UserGw;
        }

        public void setPortal_UserGw(String portal_UserGw) {
            this.portal_UserGw = portal_UserGw;
        }

        public Object getErp_account() {
            return erp_account;
        }

        public void setErp_account(Object erp_account) {
            this.erp_account = erp_account;
        }

        public String getChange_pwd() {
            return change_pwd;
        }

        public void setChange_pwd(String change_pwd) {
            this.change_pwd = change_pwd;
        }

        public String getHr_class_type() {
            return hr_class_type;
        }

        public void setHr_class_type(String hr_class_type) {
            this.hr_class_type = hr_class_type;
        }
    }
}
