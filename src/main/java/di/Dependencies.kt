/*
 * Hands the code screen the shared DAO through CommonUtils.
 */
package di

import androidx.appcompat.app.AppCompatActivity
import app.scan.CommonUtils
import barcode.store.BarcodeDao

/** The code screen's way to the shared DAO; hands on to CommonUtils' one accessor. */
object Dependencies {
    @JvmStatic
    fun barcodeDatabase(activity: AppCompatActivity): BarcodeDao = CommonUtils.getBarcodeDatabase(activity)
}
