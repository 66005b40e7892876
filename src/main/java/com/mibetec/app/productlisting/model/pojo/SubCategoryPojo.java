/*
 * Holds one sub-category's id, name and image value, plus a selected flag that starts false.
 * Fields change only through their setters.
 */
package com.mibetec.app.productlisting.model.pojo;

/**
 * One sub-category chip of the product list strip; selected marks the highlighted chip.
 */
public class SubCategoryPojo {

    private String subCatId;
    private String subCatName;
    private String subCatImg;
    /**
     * Defaults to false, so only entries explicitly set to true count as selected.
     */
    private boolean selected;

    public String getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;
    }

    public void setSubCatImg(String subCatImg) {
        this.subCatImg = subCatImg;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
