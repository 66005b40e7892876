/*
 * ActiveAndroid row for one recent search, holding its text and the time it was saved.
 */
package com.mibetec.app.dashboardsearch.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Date;

@Table(name = "RecentSearch", id = "_id")
public class RecentPojo extends Model {

    /**
     * The text is unique and a conflicting save replaces the old row, so searching the same text
     * again keeps one row with the newer date.
     */
    @Column(name = "RecentTxt", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String searchText;

    @Column(name = "Date")
    public Date currentDate;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public Date getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
    }
}
