package util

import java.text.SimpleDateFormat
import java.util.Date

/** The date in this format, or null for no date. */
fun SimpleDateFormat.formatDate(millis: Long?): String? = millis?.let { format(Date(it)) }
