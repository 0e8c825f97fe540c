/*
 * Implements data access for the cache table over Room. The constructor builds three statement
 * adapters once, for insert-or-replace, delete and update, and each binds a CacheEntry's key and
 * data. Each write method wraps its adapter call in a database transaction that commits only when
 * the call returns normally. The read methods run caller-supplied queries, close the cursor on
 * every path, and turn rows into entries through readEntity, which copes with queries that leave
 * out either column.
 */
package app.cache;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class CacheDaoImpl extends CacheDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CacheEntry> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<CacheEntry> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<CacheEntry> updateAdapter;

    public CacheDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CacheEntry>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means inserting an entry whose key already exists overwrites
                // that row's data instead of failing.
                return "INSERT OR REPLACE INTO `cache` (`key`,`data`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CacheEntry value) {
                // Null fields are bound with bindNull, so a missing key or data is stored as SQL
                // NULL.
                if (value.key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.key);
                }

                if (value.data == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, value.data);
                }

            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CacheEntry>(database) {
            @Override
            public String createQuery() {
                // Rows are matched by key alone; the entry's data plays no part in the delete.
                return "DELETE FROM `cache` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CacheEntry value) {
                if (value.key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.key);
                }

            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CacheEntry>(database) {
            @Override
            public String createQuery() {
                // Parameter 3, the WHERE key, comes from the same field as parameter 1, so the row
                // keeps its key and only data changes. UPDATE OR ABORT stops the statement on a
                // constraint conflict.
                return "UPDATE OR ABORT `cache` SET `key` = ?,`data` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CacheEntry value) {
                if (value.key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.key);
                }

                if (value.data == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, value.data);
                }

                if (value.key == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.key);
                }

            }
        };
    }

    @Override
    public long insertOne(final CacheEntry t) {
        // Rejects calls made from inside a suspending transaction before a blocking transaction is
        // opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        long id;
        try {
            id = this.insertionAdapter.insertAndReturnId(t);
            // Without this mark, endTransaction in the finally block rolls the insert back, so an
            // adapter exception discards the write and still reaches the caller.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return id;
    }

    @Override
    public long[] insertMany(final CacheEntry... t) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        long[] ids;
        try {
            // Returns one row id per entry, in the same order as the array.
            ids = this.insertionAdapter.insertAndReturnIdsArray(t);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return ids;
    }

    @Override
    public List<Long> insertAll(final List<? extends CacheEntry> data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        List<Long> ids;
        try {
            ids = this.insertionAdapter.insertAndReturnIdsList(data);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return ids;
    }

    @Override
    public void delete(final CacheEntry t) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // The number of rows removed is not returned; an entry whose key matches no row
            // changes nothing.
            this.deletionAdapter.handle(t);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int updateMany(final CacheEntry... t) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        int count;
        try {
            // The count is the sum of rows changed over all entries, so an entry whose key matches
            // no row adds zero.
            count = this.updateAdapter.handleMultiple(t);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return count;
    }

    @Override
    public int executeCount(final SupportSQLiteQuery pQuery) {
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, pQuery, false, null);

        try {
            final int _result;
            // Only column 0 of the first row is read, so the query must select the count first; an
            // empty result gives 0. Example: SELECT COUNT(*) FROM cache over 3 rows returns 3.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }

            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public List<CacheEntry> executeRawList(final SupportSQLiteQuery pQuery) {
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, pQuery, false, null);

        List<CacheEntry> _list;
        try {
            // The list is sized to the row count, with one entry per row in cursor order. A query
            // with no rows gives an empty list, not null.
            ArrayList<CacheEntry> _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                _result.add(this.readEntity(_cursor));
            }

            _list = _result;
        } finally {
            _cursor.close();
        }

        return _list;
    }

    @Override
    public CacheEntry executeRawFirst(final SupportSQLiteQuery pQuery) {
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, pQuery, false, null);

        CacheEntry _entry;
        try {
            CacheEntry _result;
            // Only the first row is mapped, and a query with no rows returns null.
            if (_cursor.moveToFirst()) {
                _result = this.readEntity(_cursor);
            } else {
                _result = null;
            }

            _entry = _result;
        } finally {
            _cursor.close();
        }

        return _entry;
    }

    public final CacheEntry readEntity(Cursor cursor) {
        // getColumnIndex returns -1 for a column the query did not select, and that field keeps
        // its default. Example: SELECT key FROM cache leaves data unset.
        int _key = cursor.getColumnIndex("key");
        int _data = cursor.getColumnIndex("data");
        CacheEntry entry = new CacheEntry();
        if (_key != -1) {
            entry.setKey(cursor.getString(_key));
        }

        if (_data != -1) {
            entry.data = cursor.getBlob(_data);
        }

        return entry;
    }
}
