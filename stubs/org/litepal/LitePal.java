// Stand-in for LitePal (org.litepal.guolindev:core, LitePal): initialize(Context), where/order queries, find and delete by id over SQLite.
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalDB;

import java.util.List;

public class LitePal {

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePalDB.init(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    /** The row with this id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = LitePalDB.query(modelClass, new String[]{"id = ?", String.valueOf(id)}, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** Deletes the row with this id; returns the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        return LitePalDB.database(modelClass).delete("\"" + LitePalDB.table(modelClass) + "\"", "id = ?",
                new String[]{String.valueOf(id)});
    }
}
