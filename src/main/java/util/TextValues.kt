package util

import android.widget.EditText
import app.rxutil.RxUtils

/** The field's text; the same rule as RxUtils.getTextValue. */
fun EditText.getTextValue(): String = RxUtils.getTextValue(this)
