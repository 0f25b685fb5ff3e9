/*
 * Holds one meter reading as a DBFlow model: a key, a serial number, a type code, three float
 * readings and a check time string. Extending BaseModel lets the object be saved, updated and
 * deleted through WaterElecMeterInfo_Table, which copies these fields in and out through the
 * getters and setters.
 */
package com.fenmenia.pm.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class WaterElecMeterInfo extends BaseModel {

    /**
     * Primary key used by WaterElecMeterInfo_Table for update, delete and exists; the database
     * does not generate it, so callers set it.
     */
    private int id;  // 主键id
    private int sn;
    private float last_value;
    private float current_value;
    private float remain_value;
    private String check_time;
    private int type;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public float getLast_value() {
        return last_value;
    }

    public void setLast_value(float last_value) {
        this.last_value = last_value;
    }

    public float getCurrent_value() {
        return current_value;
    }

    public void setCurrent_value(float current_value) {
        this.current_value = current_value;
    }

    public float getRemain_value() {
        return remain_value;
    }

    public void setRemain_value(float remain_value) {
        this.remain_value = remain_value;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }



    /**
     * Prints each field on its own line under a header; an unset check_time shows as null.
     */
    @Override
    public String toString() {
        return "===================WaterElecMeterInfo"+"\n"+
                "id:"+id+"\n"+
                "sn:"+sn+"\n"+
                "type:"+type+"\n"+
                "last_value:"+last_value+"\n"+
                "current_value:"+current_value+"\n"+
                "remain_value:"+remain_value+"\n"+
                "check_time:"+check_time+"\n";
    }
}
