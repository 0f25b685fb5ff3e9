/*
 * Declares the InspectOptionIssue row, stored in the InsDB database through DBFlow's @Table
 * annotation and keyed by issue_id. Each private field is reached through a plain getter and
 * setter pair, which DBFlow uses to move values to and from columns. BaseModel supplies the
 * persistence calls, and toString renders the record as text for logging.
 */
package com.fenmenia.pm.db;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = InsDB.class)
public class InspectOptionIssue extends BaseModel {
    /**
     * issue_id is a manual key with no auto-increment, so callers assign it. Saving two issues
     * with the same issue_id leaves one row.
     */
    @PrimaryKey
    private int issue_id;
    private int opt_id;

    public int getIssue_id() {
        return issue_id;
    }

    public void setIssue_id(int issue_id) {
        this.issue_id = issue_id;
    }

    public int getOpt_id() {
        return opt_id;
    }

    public void setOpt_id(int opt_id) {
        this.opt_id = opt_id;
    }

    public String getPatrol_time() {
        return patrol_time;
    }

    public void setPatrol_time(String patrol_time) {
        this.patrol_time = patrol_time;
    }

    public int getOpt_status() {
        return opt_status;
    }

    public void setOpt_status(int opt_status) {
        this.opt_status = opt_status;
    }

    public String getIssue_desc() {
        return issue_desc;
    }

    public void setIssue_desc(String issue_desc) {
        this.issue_desc = issue_desc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    private String  patrol_time;
    private int     opt_status;
    private String  issue_desc;
    private String pic;

    @Override
    public String toString() {

        // Builds one "name:value" line per field with only newlines between them. Null strings
        // appear as the text null, and the ints print as decimal numbers.
        String sb = "issue_id:" + issue_id + "\n" +
                "opt_id:" + opt_id + "\n" +
                "patrol_time:" + patrol_time + "\n" +
                "opt_status:" + opt_status + "\n" +
                "issue_desc:" + issue_desc + "\n" +
                "pic:" + pic + "\n";

        return sb;
    }
}
