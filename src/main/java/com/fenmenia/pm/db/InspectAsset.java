/*
 * Holds one inspection asset as a DBFlow row in the InsDB database. asset_id is the primary key,
 * and the other six fields are columns, each read and written through its getter and setter.
 * Because it extends BaseModel, it gets DBFlow's save, update, delete and load calls.
 */
package com.fenmenia.pm.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = InsDB.class)
public class InspectAsset extends BaseModel {

    /**
     * This is a plain primary key without autoincrement. The caller sets the id, and it picks the
     * row that save and delete act on.
     */
    @PrimaryKey
    private int asset_id;

    @Column
    private int proj_id;

    @Column
    private String asset_name;

    @Column
    private String asset_code;

    @Column
    private int type_id;

    @Column
    private String org_code;

    @Column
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
     * Each field after the header is followed by "\n,", so every line after the first starts with
     * a comma. For example: "proj_id:3\n,asset_id:7\n,...".
     */
    @Override
    public String toString(){
        return "===================InspectAsset\n"
                +  "proj_id:" + proj_id + "\n,"
                +  "asset_id:" + asset_id + "\n,"
                +  "type_id:" + type_id + "\n,"
                +  "asset_name:" + asset_name + "\n,"
                +  "asset_code:" + asset_code + "\n,"
                +  "org_code:" + org_code + "\n,"
                +  "position:" + position + "\n";
    }
}
