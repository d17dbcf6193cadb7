/*
 * Maps one saved code to a Room row. An id of 0 lets Room assign the key on insert, and
 * ScanFragment copies the assigned id back. The class is Serializable because BarcodeNavigator
 * passes it whole as an Intent extra, and date also names the image files SaveImageHandler writes.
 */
package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.zxing.BarcodeFormat
import qr.parse.ContentType
import java.io.Serializable

/**
 * One saved code: a row of the `codes` table (columns as CodeDatabaseDelegate creates them).
 * format and schema are stored as TEXT through barcode.store.BarcodeEncoder.
 */
@Entity(tableName = "codes")
data class BarcodeEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long = 0,
    @ColumnInfo(name = "name") val name: String? = null,
    @ColumnInfo(name = "text") val text: String,
    @ColumnInfo(name = "formattedText") val formattedText: String,
    @ColumnInfo(name = "format") val format: BarcodeFormat,
    @ColumnInfo(name = "schema") val schema: ContentType,
    @ColumnInfo(name = "date") val date: Long,
    @ColumnInfo(name = "isGenerated") val isGenerated: Boolean = false,
    @ColumnInfo(name = "isFavorite") val isFavorite: Boolean = false,
    @ColumnInfo(name = "errorCorrectionLevel") val errorCorrectionLevel: String? = null,
    @ColumnInfo(name = "country") val country: String? = null,
) : Serializable {
    // Names the list and image screens use for the same columns.
    val title: String? get() = name
    /**
     * These are read-only aliases with no state of their own, so a row still holds just the column
     * properties above.
     */
    val content: String get() = text
    val timestamp: Long get() = date
    val type: ContentType get() = schema
    val hasBadge: Boolean get() = isFavorite
}
