/*
 * Serializable data holder for one inspection asset: integer ids for the asset, its project and
 * its type, plus string name, code, organisation code and position. Each field has a plain getter
 * and setter. Unset int fields read as 0 and unset strings as null.
 */
package com.fenmenia.pm.bean;

import java.io.Serializable;

public class InspectAsset implements Serializable {

    private int asset_id;

    private int proj_id;

    private String asset_name;
    private String asset_code;
    private int type_id;
    private String org_code;
    private String position;

    public int getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(int asset_id) {
        this.asset_id = asset_id;
    }

    public int getProj_id() {
        return proj_id;
    }

    public void setProj_id(int proj_id) {
        this.proj_id = proj_id;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }


    /**
     * Prints one field per line, starting with proj_id and then asset_id. Every line after the
     * first begins with a comma, and unset fields print as 0 or null.
     */
    @Override
    public String toString() {
        return "===================InspectAsset\n" +
                "proj_id:" + proj_id + "\n" +
                ",asset_id:" + asset_id + "\n" +
                ",type_id:" + type_id + "\n" +
                ",asset_name:" + asset_name + "\n" +
                ",asset_code:" + asset_code + "\n" +
                ",org_code:" + org_code + "\n" +
                ",position:" + position + "\n" ;
    }
}
