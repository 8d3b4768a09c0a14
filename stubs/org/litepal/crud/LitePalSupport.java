// Stand-in for LitePal (org.litepal.guolindev:core, LitePalSupport): base class of stored models with save(), saveOrUpdate(conditions) and delete().
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class LitePalSupport {

    /** Row id once stored (0 = not stored); the model's own "id" field gets the same value. */
    long baseObjId;

    /** Inserts the model, or updates its row when it was stored or loaded before. */
    public boolean save() {
        SQLiteDatabase db = LitePalDB.database(getClass());
        String table = "\"" + LitePalDB.table(getClass()) + "\"";
        if (baseObjId > 0) {
            int rows = db.update(table, LitePalDB.values(this), "id = ?", new String[]{String.valueOf(baseObjId)});
            if (rows > 0) {
                return true;
            }
        }
        long id = db.insert(table, null, LitePalDB.values(this));
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        LitePalDB.setIdField(this, id);
        return true;
    }

    /** Updates every row matching conditions (a WHERE fragment, then its ? arguments) with this model's values; saves it when none match. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        List<? extends LitePalSupport> found = LitePalDB.query(getClass(), conditions, null, null);
        if (found.isEmpty()) {
            return save();
        }
        SQLiteDatabase db = LitePalDB.database(getClass());
        String table = "\"" + LitePalDB.table(getClass()) + "\"";
        for (LitePalSupport row : found) {
            db.update(table, LitePalDB.values(this), "id = ?", new String[]{String.valueOf(row.baseObjId)});
            baseObjId = row.baseObjId;
            LitePalDB.setIdField(this, row.baseObjId);
        }
        return true;
    }

    /** Deletes the stored row; returns the number of rows deleted. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = LitePalDB.database(getClass()).delete("\"" + LitePalDB.table(getClass()) + "\"", "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
