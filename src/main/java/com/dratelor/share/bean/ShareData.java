/*
 * Mutable value object handed to ShareUtils.show, which puts the title in the subject and the desc
 * and link in the body. All four fields start out null.
 */
package com.dratelor.share.bean;

/**
 * What to share: a title, a link, a short description and a picture address.
 */
public class ShareData {
    /**
     * A null title goes into the intent as a null subject extra.
     */
    private String title;
    private String link;
    private String desc;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
