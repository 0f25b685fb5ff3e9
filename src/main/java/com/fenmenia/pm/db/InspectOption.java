/*
 * Declares the InspectOption row, stored in the InsDB database through DBFlow's @Table annotation,
 * with patrol_id as its primary key. DBFlow reads and writes the private fields through the plain
 * getters and setters. BaseModel supplies the save, update, delete and load calls, and toString
 * formats the fields for debugging.
 */
package com.fenmenia.pm.db;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = InsDB.class)
public class InspectOption extends BaseModel {
    /**
     * patrol_id is not auto-incremented, so callers must set it before saving. A save that reuses
     * an existing id lands on that same row.
     */
    @PrimaryKey
    private int patrol_id;
    private int patrol_org;

    public int getPatrol_id() {
        return patrol_id;
    }

    public void setPatrol_id(int patrol_id) {
        this.patrol_id = patrol_id;
    }

    public int getPatrol_org() {
        return patrol_org;
    }

    public void setPatrol_org(int patrol_org) {
        this.patrol_org = patrol_org;
    }

    public String getPatrol_pos_sn() {
        return patrol_pos_sn;
    }

    public void setPatrol_pos_sn(String patrol_pos_sn) {
        this.patrol_pos_sn = patrol_pos_sn;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    private String  patrol_pos_sn;
    private String  org_code;
    private String  patrol_pos_name;

    public String getPatrol_pos_name() {
        return patrol_pos_name;
    }

    public void setPatrol_pos_name(String patrol_pos_name) {
        this.patrol_pos_name = patrol_pos_name;
    }


    @Override
    public String toString() {

        // A banner line comes first, then each field on its own line with a leading comma. Null
        // strings print as the text null.
        return "===================InspectOption\n" +
                ",patrol_id:" + patrol_id + "\n" +
                ",patrol_org:" + patrol_org + "\n" +
                ",patrol_pos_name:" + patrol_pos_name + "\n" +
                ",patrol_pos_sn:" + patrol_pos_sn + "\n" +
                ",org_code:" + org_code + "\n";
    }
}
