/*
 * Holds three category strings and two banner strings for one entry, all plain fields that start
 * null. No code links the two groups, so whoever fills an entry decides which set is used.
 */
package com.mibetec.app.dashboard.model.pojo;

/**
 * One home page entry: a category cell (cat fields) or a slider banner (banner fields).
 */
public class DashboardPojo {

    private String catId;
    private String catName;
    private String catImage;
    /**
     * The banner fields are independent of the cat fields, and setting one group leaves the other
     * unchanged.
     */
    private String bannerName;
    private String bannerImg;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatImage() {
        return catImage;
    }

    public void setCatImage(String catImage) {
        this.catImage = catImage;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }
}
