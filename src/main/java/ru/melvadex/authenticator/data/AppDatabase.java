/*
 * Room database whose accounts() supplies the AccountDao.
 */
package ru.melvadex.authenticator.data;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public static final int $stable = 0;

    public abstract AccountDao accounts();
}
