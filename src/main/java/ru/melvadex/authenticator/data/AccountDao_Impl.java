/*
 * Implements AccountDao for the otp_accounts table on a Room database. Reads look up fourteen
 * columns by name and turn each cursor row into an AccountEntity. Writes go through one upsertion
 * adapter or one shared DELETE statement. Each query method except observeActive runs once through
 * CoroutinesRoom.execute and suspends the caller. observeActive instead returns a Flow that runs
 * its query again whenever otp_accounts changes. A non-null deletedAt marks a row as soft-deleted:
 * the active queries filter on deletedAt IS NULL, and purgeTombstones removes deleted rows older
 * than a cutoff.
 */
package ru.melvadex.authenticator.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class AccountDao_Impl implements AccountDao {
    /**
     * Database that every query and statement runs against; the write methods also open and close
     * their transactions on it.
     */
    private final RoomDatabase __db;
    /**
     * One DELETE statement shared across purgeTombstones calls; each use must acquire it and
     * release it again so the compiled statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfPurgeTombstones;
    /**
     * Pairs a plain INSERT adapter with an UPDATE-by-id adapter: upsert tries the insert first
     * and, on a unique-constraint conflict, runs the update for the same entity.
     */
    private final EntityUpsertionAdapter<AccountEntity> __upsertionAdapterOfAccountEntity;

    public AccountDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfPurgeTombstones = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The comparison is strict, so a tombstone whose deletedAt equals the cutoff is
                // kept. For example, olderThan 1000 deletes a row with deletedAt 999 but keeps one
                // with 1000, and it never touches active rows, because NULL fails IS NOT NULL.
                String str = "DELETE FROM otp_accounts WHERE deletedAt IS NOT NULL AND deletedAt < ?";
                return str;
            }
        };
        this.__upsertionAdapterOfAccountEntity = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<AccountEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // Column order here fixes bind indices 1 to 14 below, so adding or reordering a
                // column means changing both together. There is no OR REPLACE clause, so a row
                // that conflicts with an existing key raises a constraint error, and the upsertion
                // adapter relies on that error to switch to the update path.
                String str = "INSERT INTO `otp_accounts` (`id`,`issuer`,`name`,`encryptedSecret`,`type`,`algorithm`,`digits`,`period`,`counter`,`position`,`updatedAt`,`deletedAt`,`revision`,`modifiedBy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                return str;
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, AccountEntity entity) {
                // Each nullable string field is checked first, so a null is stored as SQL NULL and
                // is never handed to bindString.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getIssuer() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getIssuer());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getEncryptedSecret() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEncryptedSecret());
                }
                if (entity.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getType());
                }
                if (entity.getAlgorithm() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getAlgorithm());
                }
                // The primitive fields cannot be null and bind as 64-bit integers; the int fields
                // digits, period and position widen without loss.
                statement.bindLong(7, entity.getDigits());
                statement.bindLong(8, entity.getPeriod());
                statement.bindLong(9, entity.getCounter());
                statement.bindLong(10, entity.getPosition());
                statement.bindLong(11, entity.getUpdatedAt());
                // A null deletedAt means the account is active; the boxed Long is unboxed only
                // after the null check, which avoids a NullPointerException.
                if (entity.getDeletedAt() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getDeletedAt().longValue());
                }
                statement.bindLong(13, entity.getRevision());
                if (entity.getModifiedBy() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getModifiedBy());
                }
            }
        }, new EntityDeletionOrUpdateAdapter<AccountEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Every column is rewritten, id included, and the row is matched on that same id,
                // so the key does not change; there are 15 placeholders, and the last one belongs
                // to the WHERE clause.
                String str = "UPDATE `otp_accounts` SET `id` = ?,`issuer` = ?,`name` = ?,`encryptedSecret` = ?,`type` = ?,`algorithm` = ?,`digits` = ?,`period` = ?,`counter` = ?,`position` = ?,`updatedAt` = ?,`deletedAt` = ?,`revision` = ?,`modifiedBy` = ? WHERE `id` = ?";
                return str;
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, AccountEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getIssuer() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getIssuer());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getEncryptedSecret() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEncryptedSecret());
                }
                if (entity.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getType());
                }
                if (entity.getAlgorithm() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getAlgorithm());
                }
                statement.bindLong(7, entity.getDigits());
                statement.bindLong(8, entity.getPeriod());
                statement.bindLong(9, entity.getCounter());
                statement.bindLong(10, entity.getPosition());
                statement.bindLong(11, entity.getUpdatedAt());
                if (entity.getDeletedAt() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getDeletedAt().longValue());
                }
                statement.bindLong(13, entity.getRevision());
                if (entity.getModifiedBy() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getModifiedBy());
                }
                // WHERE `id` = ?
                if (entity.getId() == null) {
                    // Index 15 repeats the id from index 1. A null id binds NULL, and since id =
                    // NULL is never true in SQL, that update changes no row.
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getId());
                }
            }
        });
    }

    /**
     * The list is empty because every column maps straight to a String, int, long or Long without
     * conversion.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // ru.melvadex.authenticator.data.AccountDao
    public Flow<List<AccountEntity>> observeActive() {
        // Rows sharing a position are ordered by issuer, then by name, ignoring ASCII case, so an
        // issuer "alpha" sorts before "Beta". Soft-deleted rows never appear.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM otp_accounts WHERE deletedAt IS NULL ORDER BY position, issuer COLLATE NOCASE, name COLLATE NOCASE", 0);
        // The Flow emits the whole list again each time Room reports a change to otp_accounts;
        // false means the query runs outside a transaction. Every emission calls call() again with
        // the same _statement, so call() does not release it.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"otp_accounts"}, new Callable<List<AccountEntity>>() {
            // The query is reused for every emission, so it is released only when the callable is collected.
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<AccountEntity> call() {
                List<AccountEntity> arrayList;
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are resolved by name once per run rather than once per row;
                    // getColumnIndexOrThrow fails at once if a named column is missing from the
                    // result.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfIssuer = CursorUtil.getColumnIndexOrThrow(_cursor, "issuer");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfEncryptedSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedSecret");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "algorithm");
                    int _cursorIndexOfDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "digits");
                    int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
                    int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
                    int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
                    int _cursorIndexOfRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "revision");
                    int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
                    // The list is sized from the row count, and no rows gives an empty list rather
                    // than null.
                    arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        String accountIssuer = _cursor.isNull(_cursorIndexOfIssuer) ? null : _cursor.getString(_cursorIndexOfIssuer);
                        String accountName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String encryptedSecret = _cursor.isNull(_cursorIndexOfEncryptedSecret) ? null : _cursor.getString(_cursorIndexOfEncryptedSecret);
                        String type = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        String algorithm = _cursor.isNull(_cursorIndexOfAlgorithm) ? null : _cursor.getString(_cursorIndexOfAlgorithm);
                        int digits = _cursor.getInt(_cursorIndexOfDigits);
                        int period = _cursor.getInt(_cursorIndexOfPeriod);
                        long counter = _cursor.getLong(_cursorIndexOfCounter);
                        int position = _cursor.getInt(_cursorIndexOfPosition);
                        long updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        // isNull is checked first so that NULL stays null instead of reading as 0.
                        // Under this query's filter the value is always null.
                        Long deletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDeletedAt));
                        long revision = _cursor.getLong(_cursorIndexOfRevision);
                        String modifiedBy = _cursor.isNull(_cursorIndexOfModifiedBy) ? null : _cursor.getString(_cursorIndexOfModifiedBy);
                        // Arguments are passed by position. Same-typed neighbours such as digits
                        // and period, or updatedAt and revision, would swap silently if their
                        // order here drifted from AccountEntity's constructor.
                        arrayList.add(new AccountEntity(id, accountIssuer, accountName, encryptedSecret, type, algorithm, digits, period, counter, position, updatedAt, deletedAt, revision, modifiedBy));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even when a column lookup throws; the statement is kept
                    // for the next emission.
                    _cursor.close();
                }
            }
        });
    }

    @Override // ru.melvadex.authenticator.data.AccountDao
    public Object find(String id, Continuation<? super AccountEntity> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM otp_accounts WHERE id = ?", 1);
        // A null id binds NULL, and id = NULL matches nothing, so the lookup returns null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // The cancellation signal lets a cancelled coroutine stop the running query; false means
        // no transaction wraps this read.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<AccountEntity>() {
            @Override // java.util.concurrent.Callable
            public AccountEntity call() {
                AccountEntity accountEntity;
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfIssuer = CursorUtil.getColumnIndexOrThrow(_cursor, "issuer");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfEncryptedSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedSecret");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "algorithm");
                    int _cursorIndexOfDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "digits");
                    int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
                    int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
                    int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
                    int _cursorIndexOfRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "revision");
                    int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
                    // Only the first row is read, so any further matching rows are ignored, and an
                    // empty result gives null.
                    if (_cursor.moveToFirst()) {
                        String id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        String accountIssuer = _cursor.isNull(_cursorIndexOfIssuer) ? null : _cursor.getString(_cursorIndexOfIssuer);
                        String accountName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String encryptedSecret = _cursor.isNull(_cursorIndexOfEncryptedSecret) ? null : _cursor.getString(_cursorIndexOfEncryptedSecret);
                        String type = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        String algorithm = _cursor.isNull(_cursorIndexOfAlgorithm) ? null : _cursor.getString(_cursorIndexOfAlgorithm);
                        int digits = _cursor.getInt(_cursorIndexOfDigits);
                        int period = _cursor.getInt(_cursorIndexOfPeriod);
                        long counter = _cursor.getLong(_cursorIndexOfCounter);
                        int position = _cursor.getInt(_cursorIndexOfPosition);
                        long updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        Long deletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDeletedAt));
                        // revision and modifiedBy are read inline here, with the same null
                        // handling as the list queries.
                        accountEntity = new AccountEntity(id, accountIssuer, accountName, encryptedSecret, type, algorithm, digits, period, counter, position, updatedAt, deletedAt, _cursor.getLong(_cursorIndexOfRevision), _cursor.isNull(_cursorIndexOfModifiedBy) ? null : _cursor.getString(_cursorIndexOfModifiedBy));
                    } else {
                        accountEntity = null;
                    }
                    return accountEntity;
                } finally {
                    _cursor.close();
                    // The statement is released here because this query runs only once, unlike the
                    // one behind observeActive.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override // ru.melvadex.authenticator.data.AccountDao
    public Object getAllIncludingDeleted(Continuation<? super List<AccountEntity>> continuation) {
        // Soft-deleted rows are included and there is no ORDER BY, so rows come in whatever order
        // SQLite returns them; callers that need an order must sort.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM otp_accounts", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<AccountEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<AccountEntity> call() {
                List<AccountEntity> arrayList;
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfIssuer = CursorUtil.getColumnIndexOrThrow(_cursor, "issuer");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfEncryptedSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedSecret");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "algorithm");
                    int _cursorIndexOfDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "digits");
                    int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
                    int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
                    int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
                    int _cursorIndexOfRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "revision");
                    int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
                    // Pre-sized from the row count; an empty table gives an empty list.
                    arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        String accountIssuer = _cursor.isNull(_cursorIndexOfIssuer) ? null : _cursor.getString(_cursorIndexOfIssuer);
                        String accountName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String encryptedSecret = _cursor.isNull(_cursorIndexOfEncryptedSecret) ? null : _cursor.getString(_cursorIndexOfEncryptedSecret);
                        String type = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        String algorithm = _cursor.isNull(_cursorIndexOfAlgorithm) ? null : _cursor.getString(_cursorIndexOfAlgorithm);
                        int digits = _cursor.getInt(_cursorIndexOfDigits);
                        int period = _cursor.getInt(_cursorIndexOfPeriod);
                        long counter = _cursor.getLong(_cursorIndexOfCounter);
                        int position = _cursor.getInt(_cursorIndexOfPosition);
                        long updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        Long deletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDeletedAt));
                        long revision = _cursor.getLong(_cursorIndexOfRevision);
                        String modifiedBy = _cursor.isNull(_cursorIndexOfModifiedBy) ? null : _cursor.getString(_cursorIndexOfModifiedBy);
                        arrayList.add(new AccountEntity(id, accountIssuer, accountName, encryptedSecret, type, algorithm, digits, period, counter, position, updatedAt, deletedAt, revision, modifiedBy));
                    }
                    return arrayList;
                } finally {
                    _cursor.close();
                    // The statement is released after this single run, even if reading a row
                    // throws.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override // ru.melvadex.authenticator.data.AccountDao
    public Object maxPosition(Continuation<? super Integer> continuation) {
        // MAX over no rows still yields one row holding NULL. So with no accounts, or only
        // soft-deleted ones, the result is NULL rather than 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(position) FROM otp_accounts WHERE deletedAt IS NULL", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() {
                Integer num;
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        // The NULL check comes before getInt, so "no active accounts" comes back
                        // as null, distinct from a real maximum of 0.
                        if (_cursor.isNull(0)) {
                            num = null;
                        } else {
                            num = Integer.valueOf(_cursor.getInt(0));
                        }
                    } else {
                        // This branch runs only if the aggregate returns no row at all, and it
                        // also reports null.
                        num = null;
                    }
                    return num;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override // ru.melvadex.authenticator.data.AccountDao
    public Object purgeTombstones(final long olderThan, Continuation<? super Unit> continuation) {
        // true tells Room the callable runs in a transaction, so it is dispatched to match; the
        // begin/end pair below marks the actual transaction. Unlike the reads, no cancellation
        // signal is passed.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // olderThan is bound before the transaction opens. The outer finally returns the
                // statement to the shared holder even if beginTransaction throws.
                SupportSQLiteStatement _stmt = __preparedStmtOfPurgeTombstones.acquire();
                _stmt.bindLong(1, olderThan);
                try {
                    __db.beginTransaction();
                    try {
                        // The count of deleted rows is discarded, so callers cannot tell how many
                        // tombstones were removed.
                        _stmt.executeUpdateDelete();
                        // Without this call, endTransaction rolls the delete back.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfPurgeTombstones.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override // ru.melvadex.authenticator.data.AccountDao
    public Object upsert(final AccountEntity accountEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                __db.beginTransaction();
                try {
                    // This inserts the entity, or updates the row with the same id when the insert
                    // hits a unique-constraint conflict.
                    __upsertionAdapterOfAccountEntity.upsert(accountEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // ru.melvadex.authenticator.data.AccountDao
    public Object upsertAll(final List<AccountEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                __db.beginTransaction();
                try {
                    // The whole list runs in one transaction: if any entity throws, endTransaction
                    // runs without success and undoes the earlier entities too. An empty list
                    // commits with nothing changed.
                    __upsertionAdapterOfAccountEntity.upsert(list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
