/*
 * Holds three pieces of content: one picture group, a list of picture-and-url entries and a list
 * of title-and-content entries. Each entry carries a long opTime, and all fields are plain and
 * mutable, with getters, setters and toString. The three nested static classes need no outer
 * instance, so they can be built on their own, and the outer class only refers to them. Nothing is
 * validated or copied: the constructors and setters store the references they are given, null
 * lists included. The getters return those same lists, so a change made through one is seen by
 * every holder of this object.
 */
package com.valneria.tasteofhome.comment.bean;

import java.util.List;

public class AdsTopBean {

    private ModelPicture modelPicture;
    /**
     * Stored exactly as passed. It is null after the no-argument constructor unless set, so code
     * that iterates it must check for null first.
     */
    private List<AdsTop> adsList;
    private List<BroadCast> broadcastList;

    public AdsTopBean() {
    }

    public AdsTopBean(ModelPicture modelPicture, List<AdsTop> adsList, List<BroadCast> broadcastList) {
        this.modelPicture = modelPicture;
        this.adsList = adsList;
        this.broadcastList = broadcastList;
    }

    public ModelPicture getModelPicture() {
        return modelPicture;
    }

    public void setModelPicture(ModelPicture modelPicture) {
        this.modelPicture = modelPicture;
    }

    public List<AdsTop> getAdsList() {
        return adsList;
    }

    public void setAdsList(List<AdsTop> adsList) {
        this.adsList = adsList;
    }

    public List<BroadCast> getBroadcastList() {
        return broadcastList;
    }

    public void setBroadcastList(List<BroadCast> broadcastList) {
        this.broadcastList = broadcastList;
    }

    @Override
    public String toString() {
        // Concatenation calls each part's own toString, so a null field prints as "null" and each
        // list prints its elements through the element classes' toString.
        return "AdsTopBean{" +
                "modelPicture=" + modelPicture +
                ", adsList=" + adsList +
                ", broadcastList=" + broadcastList +
                '}';
    }

    /**
     * One title-and-content entry for broadcastList. The setters allow field-by-field filling
     * after the no-argument constructor, while the three-argument constructor fills every field at
     * once.
     */
    public static class BroadCast {

        /**
         * Stays 0 when built with the no-argument constructor and never set.
         */
        private long opTime;
        private String title;
        private String content;

        public BroadCast() {
        }

        public BroadCast(long opTime, String title, String content) {
            this.opTime = opTime;
            this.title = title;
            this.content = content;
        }

        public long getOpTime() {
            return opTime;
        }

        public void setOpTime(long opTime) {
            this.opTime = opTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "BroadCast{" +
                    "opTime=" + opTime +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }

    /**
     * One entry of adsList, pairing a picture string with a url string. Neither is checked, so
     * either may be null or empty.
     */
    public static class AdsTop {

        private long opTime;
        private String picture;
        private String url;

        public AdsTop() {
        }

        public AdsTop(long opTime, String picture, String url) {
            this.opTime = opTime;
            this.picture = picture;
            this.url = url;
        }

        public long getOpTime() {
            return opTime;
        }

        public void setOpTime(long opTime) {
            this.opTime = opTime;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "AdsTop{" +
                    "opTime=" + opTime +
                    ", picture='" + picture + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Four independent picture strings plus opTime. Each picture may be null on its own, and
     * toString prints them in a, b, c, d order.
     */
    public static class ModelPicture {

        private long opTime;
        private String aPicture;
        private String bPicture;
        private String cPicture;
        private String dPicture;

        public ModelPicture() {
        }

        /**
         * Arguments run opTime, then the a, b, c and d pictures. All four pictures are String, so
         * swapping two of them still compiles and silently stores the pictures in the wrong
         * fields.
         */
        public ModelPicture(long opTime, String aPicture, String bPicture, String cPicture, String dPicture) {
            this.opTime = opTime;
            this.aPicture = aPicture;
            this.bPicture = bPicture;
            this.cPicture = cPicture;
            this.dPicture = dPicture;
        }

        public long getOpTime() {
            return opTime;
        }

        public void setOpTime(long opTime) {
            this.opTime = opTime;
        }

        public String getaPicture() {
            return aPicture;
        }

        public void setaPicture(String aPicture) {
            this.aPicture = aPicture;
        }

        public String getbPicture() {
            return bPicture;
        }

        public void setbPicture(String bPicture) {
            this.bPicture = bPicture;
        }

        public String getcPicture() {
            return cPicture;
        }

        public void setcPicture(String cPicture) {
            this.cPicture = cPicture;
        }

        public String getdPicture() {
            return dPicture;
        }

        public void setdPicture(String dPicture) {
            this.dPicture = dPicture;
        }

        @Override
        public String toString() {
            // Picture values are wrapped in single quotes, so a null prints as 'null' and an empty
            // string prints as ''.
            return "ModelPicture{" +
                    "opTime=" + opTime +
                    ", aPicture='" + aPicture + '\'' +
                    ", bPicture='" + bPicture + '\'' +
                    ", cPicture='" + cPicture + '\'' +
                    ", dPicture='" + dPicture + '\'' +
                    '}';
        }
    }


}
