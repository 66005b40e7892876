// Stand-in for the ActiveAndroid ORM, which can't be had here: a small replacement over
// android.database.sqlite. Tables are made from a Model's @Table and @Column fields on first use.
package com.activeandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActiveAndroid {

    private static SQLiteDatabase sDatabase;
    private static final Set<Class<?>> sTables = new HashSet<>();

    private ActiveAndroid() {
    }

    /** Opens the app's database; the Application calls it once. */
    public static synchronized void initialize(Context context) {
        sDatabase = context.openOrCreateDatabase("Application.db", Context.MODE_PRIVATE, null);
        sTables.clear();
    }

    /** The rows of a model's table as models, ordered by orderBy and at most limit rows (null for none). */
    public static List<Model> select(Class<? extends Model> type, String orderBy, String limit) {
        List<Model> models = new ArrayList<>();
        Cursor cursor = database(type).query(table(type).name(), null, null, null, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                Model model = type.newInstance();
                model.load(cursor);
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return models;
    }

    /** Deletes every row of a model's table. */
    public static void delete(Class<? extends Model> type) {
        database(type).delete(table(type).name(), null, null);
    }

    static Table table(Class<?> type) {
        return type.getAnnotation(Table.class);
    }

    /** The fields of a model that have a @Column, made accessible. */
    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** The database, with the model's table created if this is its first use. */
    static synchronized SQLiteDatabase database(Class<?> type) {
        if (sDatabase == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) was not called");
        }
        if (sTables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type).name())
                    .append(" (").append(table(type).id()).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                Column column = field.getAnnotation(Column.class);
                // Only String and Date fields are taken here; the real ActiveAndroid also maps
                // numbers, booleans and more.
                if (field.getType() != String.class && field.getType() != Date.class) {
                    throw new IllegalArgumentException("Only String and Date columns are supported: " + field);
                }
                sql.append(", ").append(column.name()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
                if (column.unique()) {
                    sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
                }
            }
            sDatabase.execSQL(sql.append(")").toString());
        }
        return sDatabase;
    }
}
