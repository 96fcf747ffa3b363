/*
 * Copies the fields of Android ActivityInfo records into serializable items, so the list can be
 * written to bytes with Java object serialization and read back. The constructor skips null
 * entries and leaves items null for a null or empty array. serialize writes only the items list,
 * not this wrapper, so deserialize returns an ArrayList rather than an ActivityInfoList. Both
 * directions swallow failures and return null.
 */
package app.plugin;

import android.content.pm.ActivityInfo;

import logging.ErrorLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public final class ActivityInfoList implements Serializable {
    /**
     * Stays null when the source array is null or empty, while an array holding only null entries
     * gives an empty list instead.
     */
    public ArrayList<ActivityInfoItem> items = null;

    public ActivityInfoList(ActivityInfo[] activityInfos) {
        if (activityInfos != null && activityInfos.length > 0) {
            items = new ArrayList(activityInfos.length);

            for (int i = 0; i < activityInfos.length; ++i) {
                if (activityInfos[i] != null) {
                    ActivityInfoItem item = new ActivityInfoItem();
                    item.configChanges = activityInfos[i].configChanges;
                    item.flags = activityInfos[i].flags;
                    item.labelRes = activityInfos[i].labelRes;
                    item.launchMode = activityInfos[i].launchMode;
                    if (activityInfos[i].nonLocalizedLabel != null) {
                        // Converted to String because the label is a CharSequence, and a
                        // CharSequence need not be serializable.
                        item.nonLocalizedLabel = activityInfos[i].nonLocalizedLabel.toString();
                    }
                    item.name = activityInfos[i].name;
                    item.packageName = activityInfos[i].packageName;
                    item.permission = activityInfos[i].permission;
                    item.screenOrientation = activityInfos[i].screenOrientation;
                    item.softInputMode = activityInfos[i].softInputMode;
                    item.targetActivity = activityInfos[i].targetActivity;
                    item.taskAffinity = activityInfos[i].taskAffinity;
                    item.theme = activityInfos[i].theme;
                    items.add(item);
                }
            }

        }
    }

    public static ArrayList<ActivityInfoItem> deserialize(byte[] data) {
        ObjectInputStream ois = null;
        ByteArrayInputStream bais = null;

        ArrayList<ActivityInfoItem> result;
        try {
            bais = new ByteArrayInputStream(data);
            ois = new ObjectInputStream(bais);
            // The cast is unchecked here. A top-level object that isn't an ArrayList throws
            // ClassCastException, which is caught below, so the caller gets null.
            result = (ArrayList) ois.readObject();
        } catch (Throwable e) {
            // Null data also ends here, since ByteArrayInputStream throws on a null array.
            return null;
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }

                if (bais != null) {
                    bais.close();
                }
            } catch (IOException closeError) {
                ErrorLogger.log();
            }

        }

        return result;
    }

    public final byte[] serialize() {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;

        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(this.items);
            // Closed before toByteArray so the object stream flushes its buffered bytes into baos.
            // Reading the array first could return truncated output.
            oos.close();
            baos.close();
            byte[] bytes = baos.toByteArray();
            return bytes;
        } catch (IOException e) {
            return null;
        } finally {
            // Closing again in finally has no effect on streams that are already closed, and it
            // covers the path where writing failed.
            try {
                if (oos != null) {
                    oos.close();
                }

                if (baos != null) {
                    baos.close();
                }
            } catch (IOException closeError) {
                ErrorLogger.log();
            }

        }
    }
}
