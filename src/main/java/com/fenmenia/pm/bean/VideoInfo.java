/*
 * Serializable record of one video's name and two stream addresses, urlnew and urlold. The fields
 * are public and also have getters and setters.
 */
package com.fenmenia.pm.bean;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    /**
     * A fixed version id lets serialized copies load in later builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    public String name;
    public String urlnew;
    public String urlold;

    /**
     * The no-argument constructor leaves name, urlnew and urlold as null until their setters run.
     */
    public VideoInfo(){

    }
    public VideoInfo(String name, String urlnew, String urlold){
        this.name = name;
        this.urlnew = urlnew;
        this.urlold = urlold;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrlnew() {
        return urlnew;
    }

    public void setUrlnew(String urlnew) {
        this.urlnew = urlnew;
    }

    public String getUrlold() {
        return urlold;
    }

    public void setUrlold(String urlold) {
        this.urlold = urlold;
    }

}
