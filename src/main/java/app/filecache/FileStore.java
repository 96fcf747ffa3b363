package app.filecache;

import java.io.File;

import cacheio.CacheEntry;
import cacheio.CacheSource;

public interface FileStore {

    void prepare(File file);

    boolean isCached(File file);

    CacheEntry openEntry(File file);

    CacheSource openWriter(File file);

    void move(File from, File to);

    void delete(File file);

    long sizeOf(File file);

    CacheSource openSource(File file);
}
