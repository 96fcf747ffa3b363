/*
 * Deletes a cached .dat file named after a key inside a given directory, and does nothing for an
 * empty directory path or a missing file.
 */
package app.log;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public class CacheFileRemover {
    public final ArrayList<String> pendingFiles = new ArrayList<>();

    public final void deleteFile(String dirPath, String filename) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        String fullPath = StrUtil.buildDirPath(dirPath).append(File.separator).append(filename).append(".dat").toString();
        File file = new File(fullPath);
        if (file.exists()) {
            file.delete();
        }
    }
}
