/*
 * Serializable data holder for one patrol point: integer id and organisation, plus string name,
 * serial and organisation code, each with a plain getter and setter. Unset fields read as 0 or
 * null.
 */
package com.fenmenia.pm.bean;

import java.io.Serializable;

public class InspectOption implements Serializable {

    private int patrol_id;
    private int patrol_org;
    private String patrol_pos_name;
    private String patrol_pos_sn;
    private String org_code;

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

    public String getPatrol_pos_name() {
        return patrol_pos_name;
    }

    public void setPatrol_pos_name(String patrol_pos_name) {
        this.patrol_pos_name = patrol_pos_name;
    }

    /**
     * Every field line starts with a comma, including the first one, unlike InspectAsset.toString.
     */
    @Override
    public String toString() {
        return "===================InspectOption\n" +
                ",patrol_id:" + patrol_id + "\n" +
                ",patrol_org:" + patrol_org + "\n" +
                ",patrol_pos_name:" + patrol_pos_name + "\n" +
                ",patrol_pos_sn:" + patrol_pos_sn + "\n" +
                ",org_code:" + org_code + "\n";
    }
}
