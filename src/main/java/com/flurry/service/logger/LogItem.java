/*
 * Holds one log entry as either literal text or a resource id with arguments, renders it as a
 * string and writes it to a Parcel. formatMessage, which toString delegates to, returns the text
 * when present and otherwise builds a fallback from resId and args.
 */
package com.flurry.service.logger;

import android.os.Parcel;
import android.os.Parcelable;

public class LogItem implements Parcelable {

    public Object[] args;
    public int priority;
    public int resId;
    public long timestamp;
    public String text;

    public LogItem() {
    }

    /**
     * Stamps the current time; the no-argument constructor instead leaves timestamp and priority
     * at 0 and text null.
     */
    public LogItem(final int priority, final String text) {
        this.args = null;
        this.text = null;
        this.priority = 1;
        this.timestamp = System.currentTimeMillis();
        this.priority = priority;
        this.text = text;
    }

    public final String formatMessage() {
        if (this.text != null) {
            return this.text;
        }
        // No separator follows the id: resId 5 with args {"a", 2} gives "Log (no context) resid
        // 5a|2".
        String message = "Log (no context) resid " + this.resId;
        if (this.args != null) {
            message += flattenArgs(this.args);
        }
        return message;
    }

    private String flattenArgs(final Object[] values) {
        final StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (final Object value : values) {
            if (first) {
                first = false;
            } else {
                sb.append("|");
            }
            // A null element is appended as "null", and a single element gets no "|".
            sb.append(value);
        }
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Write order is the parcel format (no CREATOR reads it back).
     */
    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeArray(this.args);
        dest.writeString(this.text);
        dest.writeInt(this.resId);
        dest.writeInt(this.priority);
        dest.writeLong(this.timestamp);
    }

    @Override
    public final String toString() {
        return formatMessage();
    }
}
