/*
 * Opens the codes database through Room with the version 1 to 2 migration and checks two cases. A
 * new database must save, replace by id, find by format and text, and delete. It must also record
 * version 2 with a fixed identity hash. A version 1 file written by hand must open after migration
 * with its row kept and the added columns null. DAO calls go through io because Room rejects
 * queries on the main thread.
 */
package barcode.store

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.google.zxing.BarcodeFormat
import com.norrinex.qrcodescannerpro.usecase.BarcodeDatabaseFactory
import model.BarcodeEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import qr.parse.ContentType
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The codes table as Room opens it: created at version 2, or migrated from version 1, then validated. */
@RunWith(RobolectricTestRunner::class)
class CodeDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Both tests open the file named db, so the second test relies on each Robolectric test
     * getting a fresh app data directory.
     */
    private fun open(): BarcodeDao = Room.databaseBuilder(context, BarcodeDatabaseFactory::class.java, "db")
        .addMigrations(Migration1To2(1, 2)).build().barcodeDao()

    @Test
    fun newDatabaseStoresReplacesFindsAndDeletes() {
        val dao = open()
        // The DAO Room returns must be CodeDaoImpl.
        assertTrue(dao is CodeDaoImpl)
        val code = BarcodeEntity(text = "WIFI:S:home;;", formattedText = "home", format = BarcodeFormat.QR_CODE,
            schema = ContentType.WIFI, date = 5L, errorCorrectionLevel = "M")
        val id = io { dao.save(code) }
        // Saving with an existing id replaces that row instead of adding one, so find returns the
        // single updated entity.
        io { dao.save(code.copy(id = id, isFavorite = true)) } // same id: replaced
        assertEquals(listOf(code.copy(id = id, isFavorite = true)), io { dao.find("QR_CODE", "WIFI:S:home;;") })
        // find matches on format as well as text: the same text under AZTEC finds nothing.
        assertEquals(0, io { dao.find("AZTEC", "WIFI:S:home;;") }.size)
        io { dao.delete(id) }
        assertEquals(0, io { dao.getAllList() }.size)
        // The stored identity hash is the one Room validates against.
        val db = context.getDatabasePath("db")
        // The file is opened read-only after Room has finished, so the check sees only what Room
        // stored.
        SQLiteDatabase.openDatabase(db.path, null, SQLiteDatabase.OPEN_READONLY).use {
            // Room keeps its schema hash in room_master_table under id 42. Any schema change must
            // update the expected value here.
            it.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42", null).use { c ->
                c.moveToFirst(); assertEquals("7512d591356addc30a2c6ab8531136d6", c.getString(0))
            }
            assertEquals(2, it.version)
        }
    }

    @Test
    fun versionOneTableIsMigratedAndKeepsItsCodes() {
        // The parent directory must exist before SQLite can create the file.
        val path = context.getDatabasePath("db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(path, null).use {
            // The version 1 table has no name, errorCorrectionLevel or country column, so the
            // migration must supply them.
            it.execSQL("CREATE TABLE `codes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, " +
                "`formattedText` TEXT NOT NULL, `format` TEXT NOT NULL, `schema` TEXT NOT NULL, `date` INTEGER NOT NULL, " +
                "`isGenerated` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL)")
            it.execSQL("INSERT INTO codes (text, formattedText, format, schema, date, isGenerated, isFavorite) " +
                "VALUES ('old', 'old', 'EAN_8', 'OTHER', 9, 0, 1)")
            // Setting the user version to 1 is what makes Room run Migration1To2 when open is
            // called.
            it.version = 1
        }
        val dao = open()
        val old = io { dao.getAllList() }.single()
        // The columns the migration added read back as null for the pre-existing row.
        assertEquals(listOf("old", "EAN_8", null, null, null), listOf(old.text, old.format.name, old.name, old.errorCorrectionLevel, old.country))
        assertTrue(old.isFavorite)
    }
}
