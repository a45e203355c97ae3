/*
 * Holds one parsed channel's header fields and its items as public fields; each text field starts
 * as "", so a field the feed leaves out reads empty rather than null, while the dates stay null
 * until setDate sets them.
 */
package com.blogspot.renrelio.imgpshud;

import java.util.ArrayList;
import java.util.Date;

/**
 * One RSS channel as IMRssParser reads it, with its items.
 */
public class IMChannelInfo {
    public String title = "";
    public String desc = "";
    public String link = "";
    public String imageUrl = "";
    public String language = "";
    public String copyright = "";
    public String managingEditor = "";
    public String webMaster = "";
    public String lastBuildDate = "";
    public String rating = "";
    public Date date;
    public ArrayList<IMItemInfo> items = new ArrayList<IMItemInfo>();

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * An inner, non-static class, so each item keeps a reference to its channel and has to be
     * created through one, as channel.new IMItemInfo().
     */
    public class IMItemInfo {
        public String title = "";
        public String desc = "";
        public String link = "";
        public String author = "";
        public String comments = "";
        /**
         * The enclosure or source url.
         */
        public String url = "";
        public int length;
        public String type = "";
        public int nState;
        public boolean checked;
        public Date date;

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setDate(Date date) {
            this.date = date;
        }
    }
}
