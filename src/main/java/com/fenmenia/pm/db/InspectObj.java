/*
 * Holds one inspection object's record: the type, serial number, name and position it is shown
 * with, plus the outcome stored for it, which is a status, a timestamp string, an issue
 * description, the account and up to three picture paths. DBFlow maps each @Column field to a
 * column of the InspectObj table, and BaseModel supplies save and the other write calls, so
 * callers fill the fields through the setters and then save. The tests read rows back with plain
 * SQL by these column names, so renaming a field changes what those queries see.
 */
package com.fenmenia.pm.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * One inspection object and its result, stored through InspectObj_Table. It is Serializable
 * because InspectDetailActivity receives it as the "ins_detail" intent extra.
 */
@Table(database = InsDB.class)
public class InspectObj extends BaseModel implements Serializable {

    /**
     * Kept fixed so Java serialization does not derive a version number from the class shape;
     * changing it makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Leave this at 0 for new rows: the adapter's exists() treats 0 or less as not yet stored,
     * and the insert fills in the generated id.
     */
    @PrimaryKey(autoincrement = true)
    private int id;

    /**
     * In the tests, type 3 makes InspectDetailActivity show the title 日常巡查 and type 2 the title
     * 设备巡检.
     */
    @Column
    private int type;

    @Column
    private String sn;

    @Column
    private String name;

    @Column
    private String position;

    /**
     * In the tests, saving InspectDetailActivity with the switch checked stores 1 and with it
     * unchecked stores 2; a new object holds 0 until then.
     */
    @Column
    private int status;

    /**
     * Kept as text; the tests check only that a save leaves it non-empty.
     */
    @Column
    private String do_timestamp;

    @Column
    private String issue_desc;

    @Column
    private String account;

    /**
     * In the tests, InspectDetailActivity's save writes the same single photo path into pic1, pic2
     * and pic3, and an empty string when no photo was kept.
     */
    @Column
    private String pic1;

    @Column
    private String pic2;

    @Column
    private String pic3;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDo_timestamp() {
        return do_timestamp;
    }

    public void setDo_timestamp(String do_timestamp) {
        this.do_timestamp = do_timestamp;
    }

    public String getIssue_desc() {
        return issue_desc;
    }

    public void setIssue_desc(String issue_desc) {
        this.issue_desc = issue_desc;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    @Override
    public String toString() {
        // Gives one name:value pair per line, ending with a newline; null strings print as null.
        return "id:" + id + "\n"
                + "type:" + type + "\n"
                + "sn:" + sn + "\n"
                + "name:" + name + "\n"
                + "position:" + position + "\n"
                + "status:" + status + "\n"
                + "do_timestamp:" + do_timestamp + "\n"
                + "issue_desc:" + issue_desc + "\n"
                + "account:" + account + "\n"
                + "pic1:" + pic1 + "\n"
                + "pic2:" + pic2 + "\n"
                + "pic3:" + pic3 + "\n";
    }
}
