/*
 * Declares the Room database over BarcodeEntity at schema version 2, exposing its BarcodeDao.
 */
package com.norrinex.qrcodescannerpro.usecase

import androidx.room.Database
import androidx.room.RoomDatabase
import model.BarcodeEntity
import barcode.store.BarcodeDao

@Database(entities = [BarcodeEntity::class], version = 2)
abstract class BarcodeDatabaseFactory : RoomDatabase() {
    /**
     * Room generates this implementation.
     */
    abstract fun barcodeDao(): BarcodeDao
}
