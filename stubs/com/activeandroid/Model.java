// Stand-in for ActiveAndroid's Model (the ORM can't be had here): a row of its @Table.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;
import java.util.Date;

public abstract class Model {

    private Long mId;

    /** Inserts the row, or updates it when it was loaded or saved before. */
    public void save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : ActiveAndroid.columns(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else {
                    // Any value other than a Date is cast to String here, so a field of another
                    // type fails; ActiveAndroid itself stores numbers, booleans and other types
                    // through its type serializers.
                    values.put(name, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = ActiveAndroid.database(getClass());
        String table = ActiveAndroid.table(getClass()).name();
        if (mId == null) {
            mId = db.insert(table, null, values);
        } else {
            db.update(table, values, ActiveAndroid.table(getClass()).id() + " = ?", new String[]{String.valueOf(mId)});
        }
    }

    void load(Cursor cursor) throws IllegalAccessException {
        mId = cursor.getLong(cursor.getColumnIndexOrThrow(ActiveAndroid.table(getClass()).id()));
        for (Field field : ActiveAndroid.columns(getClass())) {
            int i = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
            if (cursor.isNull(i)) {
                field.set(this, null);
            } else if (field.getType() == Date.class) {
                field.set(this, new Date(cursor.getLong(i)));
            } else {
                field.set(this, cursor.getString(i));
            }
        }
    }
}
