/*
 * Pairs a display label with a date, compares by label and by the normalized dates, and prints as
 * the label alone.
 */
package ui.widget;

import java.util.Date;

import util.DateUtils;

public final class DateLabel {
    public final String label;
    public final Date date;

    public DateLabel(String label, Date date) {
        this.label = label;
        this.date = date;
        // The fields are set before the check, so the message can include the label; a null date
        // is rejected, but a null label is not.
        if(date == null) {
            throw new IllegalArgumentException("null value provided. label=[" + label + "], date=[" + date + "]");
        }
    }

    @Override
    public final boolean equals(Object object) {
        if(!(object instanceof DateLabel)) {
            return false;
        }
        // Labels with equal text whose dates are equal after DateUtils.normalize compare equal,
        // even if the raw Date values differ.
        return this.label.equals(((DateLabel)object).label) && DateUtils.normalize(this.date).compareTo(DateUtils.normalize(((DateLabel)object).date)) == 0;
    }

    @Override
    public final int hashCode() {
        // Throws on every call, so a DateLabel cannot be used as a key in a hash-based collection.
        throw new IllegalStateException("Not implemented");
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
