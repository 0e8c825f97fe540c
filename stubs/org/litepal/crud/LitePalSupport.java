// Stand-in for LitePal (org.litepal, not served): base class of a record stored in SQLite, one table a
// class (its simple name), one column a field.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Row id; 0 while the record is not stored. */
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public int delete() {
        if (baseObjId <= 0) return 0;
        int rows = LitePal.getDatabase().delete(LitePal.tableName(getClass()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /** Used by the finder in org.litepal to give a loaded record its row id. */
    public static void assignBaseObjId(LitePalSupport record, long id) {
        record.baseObjId = id;
    }
}
