// Stand-in for LitePal (org.litepal.guolindev:core, FluentQuery): where(...).order(...) then find(Class) / findFirst(Class).
package org.litepal;

import org.litepal.crud.LitePalDB;

import java.util.List;

public class FluentQuery {

    String[] mConditions;
    String mOrderBy;

    FluentQuery() {
    }

    /** conditions[0] is a WHERE fragment with ? marks, the rest are its arguments. */
    public FluentQuery where(String... conditions) {
        mConditions = conditions;
        return this;
    }

    /** An ORDER BY fragment, e.g. "time desc". */
    public FluentQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalDB.query(modelClass, mConditions, mOrderBy, null);
    }

    /** The first matching row, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePalDB.query(modelClass, mConditions, mOrderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
