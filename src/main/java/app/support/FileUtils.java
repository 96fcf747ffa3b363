/*
 * Resolves an SDK cache root once and hands out named subdirectories of it, creating them on
 * demand. The root sits under the external cache directory when that is usable and the internal
 * cache otherwise. Also deletes file trees recursively and reads a stream fully into memory.
 */
package app.support;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public final class FileUtils {

	/**
	 * Set by the first getCacheRoot call that has a context; later calls return it and ignore
	 * their context.
	 */
	public static String cacheRoot;

	public static File getCacheSubDir(Context context, String folder) {
		File dir = new File(getCacheRoot(context), folder);

		try {
			if(!dir.exists()) {
				dir.mkdirs();
			}
		}catch(Throwable ignored) {
		}

		return dir;
	}

	public static File getVodCacheDir(Context context) {
		return getCacheSubDir(context, "vod");
	}

	public static File getImgCacheDir(Context context) {
		return getCacheSubDir(context, "img");
	}

	public static File getNetCacheDir(Context context) {
		return getCacheSubDir(context, "net");
	}

	public static File getWebNewsCacheDir(Context context) {
		return getCacheSubDir(context, "web-news");
	}

	public static File getCrashCacheDir(Context context) {
		return getCacheSubDir(context, "crash");
	}

	public static String getCacheRoot(Context context) {
		if(!TextUtils.isEmpty(cacheRoot)) {
			return cacheRoot;
		}

		File dir = null;
		if(context == null) {
			// With no cached root and a null context, null is returned, and getCacheSubDir then
			// builds the folder as a bare relative path.
			return null;
		}

		// External cache is skipped only when storage is both unmounted and removable. If
		// getExternalCacheDir returns null, the internal cache is used instead.
		boolean localStorage = !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable();

		if(!localStorage) {
			dir = context.getExternalCacheDir();
		}
		if(dir == null) {
			dir = context.getCacheDir();
		}

		File root = new File(dir, "dpsdk");
		cacheRoot = root.getAbsolutePath();
		if(!root.exists()) {
			root.mkdirs();
		}

		return cacheRoot;
	}

	public static void deleteRecursively(File f) {
		if(f != null && f.exists()) {
			if(f.isFile()) {
				try {
					f.delete();
				}catch(Throwable ignored) {
				}
			}else {
				// Files are deleted first and subdirectories recurse, so the directory is empty by
				// the time it is removed; delete failures are swallowed, which can leave parts of
				// the tree behind.
				File files[] = f.listFiles();

				if(files != null && files.length > 0) {
					for(File ff : files) {
						if(ff.isDirectory()) {
							deleteRecursively(ff);
						}else {
							try {
								ff.delete();
							}catch(Throwable ignored) {
							}
						}
					}
				}

				try {
					f.delete();
				}catch(Throwable ignored) {
				}
			}
		}
	}

	public static byte[] readStream(InputStream inputStream) {
		if(inputStream != null) {
			try {
				// The stream is read until its end. The stream is
				// closed here only when reading throws; otherwise the caller closes it.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while((n = inputStream.read(buf)) != -1) {
					out.write(buf, 0, n);
				}

				return out.toByteArray();
			}catch(Throwable throwable) {
				IoUtils.closeQuietly(inputStream);
			}
		}
		// Returns null for both a null stream and a read error, so callers cannot tell the two
		// apart.
		return null;
	}
}
