/*
 * Plain holder for one category's id, name and image value; each field starts null until its
 * setter runs, and each getter returns whatever was last set.
 */
package com.mibetec.app.category.model.pojo;

/**
 * One category cell of the category grid, as the API sends it.
 */
public class CategoryPojo {

    private String catId;
    private String catName;
    private String catImage;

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
}
