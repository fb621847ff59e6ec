package datetime

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object DateFormatter {
    /**
     * A formatter for the device locale with the given date style (0 full, 1 long, 2 medium,
     * 3 short, 4 none) and a short time, e.g. 3 gives "3/7/90 4:05 PM" and 4 only "4:05 PM".
     */
    fun forStyle(dateStyle: Int): DateTimeFormatter = DateTimeFormat.forStyle("${"FLMS-"[dateStyle]}S")
}
