/*
 * Room database class for the single codes table. createOpenHelper builds the SQLite helper around
 * CodeDatabaseDelegate and the identity hash, and createInvalidationTracker watches the codes
 * table. barcodeDao lazily creates a single CodeDaoImpl. The static helpers at the end expose
 * RoomDatabase's protected mCallbacks and mDatabase, so CodeDatabaseDelegate can run the callbacks
 * and record the opened database.
 */
package com.norrinex.qrcodescannerpro.usecase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import barcode.store.BarcodeDao;
import barcode.store.CodeDaoImpl;
import barcode.store.CodeDatabaseDelegate;

/**
 * The Room database, written by hand beside CodeDaoImpl and CodeDatabaseDelegate (Room.databaseBuilder
 * finds it by the "_Impl" name). barcodeDao() gives the hand-written CodeDaoImpl.
 */
public final class BarcodeDatabaseFactory_Impl extends BarcodeDatabaseFactory {
    /** Identity hash written into room_master_table by CodeDatabaseDelegate.createAllTables. */
    static final String IDENTITY_HASH = "7512d591356addc30a2c6ab8531136d6";
    /** The legacy hash of the original build is not known; the identity hash stands in for it. */
    static final String LEGACY_HASH = IDENTITY_HASH;

    /**
     * Volatile, so a DAO published by one thread is seen fully built by the unlocked read in
     * barcodeDao.
     */
    private volatile CodeDaoImpl dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper compares the stored identity hash with these values when the database
        // opens.
        RoomOpenHelper callback = new RoomOpenHelper(config, new CodeDatabaseDelegate(this), IDENTITY_HASH, LEGACY_HASH);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks only the codes table, with no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "codes");
    }

    @Override
    public void clearAllTables() {
        // Room refuses this on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // The delete commits only if setTransactionSuccessful runs; any exception rolls it
            // back.
            database.execSQL("DELETE FROM `codes`");
            setTransactionSuccessful();
        }
        finally {
            // The finally block always ends the transaction, then runs a full WAL checkpoint to
            // flush the log into the file.
            endTransaction();
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM runs only outside a transaction, because SQLite rejects it inside one.
            if(!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // BarcodeDao needs no type converters.
        converters.put(BarcodeDao.class, Collections.<Class<?>>emptyList());
        return converters;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>();
    }

    @Override
    public BarcodeDao barcodeDao() {
        // Fast path without a lock; the second check inside synchronized ensures that two racing
        // callers still share one CodeDaoImpl.
        if(this.dao != null) {
            return this.dao;
        }
        synchronized(this) {
            if(this.dao == null) {
                this.dao = new CodeDaoImpl(this);
            }
            return this.dao;
        }
    }

    /** Public so CodeDatabaseDelegate (another package) can start tracking once the database opens. */
    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase database) {
        super.internalInitInvalidationTracker(database);
    }

    /**
     * All three helpers return the same mCallbacks list.
     */
    public static List<? extends RoomDatabase.Callback> getDropCallbacks(BarcodeDatabaseFactory_Impl db) {
        return db.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCreateCallbacks(BarcodeDatabaseFactory_Impl db) {
        return db.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getOpenCallbacks(BarcodeDatabaseFactory_Impl db) {
        return db.mCallbacks;
    }

    /**
     * Sets the field RoomDatabase reads as the open database.
     */
    public static void setDatabase(BarcodeDatabaseFactory_Impl db, SupportSQLiteDatabase database) {
        db.mDatabase = database;
    }
}
