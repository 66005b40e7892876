// Stand-in for ActiveAndroid's Select query (the ORM can't be had here).
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.List;

public final class Select {

    private Class<? extends Model> mType;
    private String mOrderBy;
    private String mLimit;

    public Select from(Class<? extends Model> type) {
        mType = type;
        return this;
    }

    /** An SQL ORDER BY clause without the keywords, e.g. "Date DESC". */
    public Select orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public Select limit(int limit) {
        mLimit = String.valueOf(limit);
        return this;
    }

    /** Runs the query; the models come back with their fields filled. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        return (List<T>) ActiveAndroid.select(mType, mOrderBy, mLimit);
    }
}
