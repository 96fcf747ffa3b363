/*
 * Declares file-level cache operations: existence checks, okio reading and writing, moving,
 * deleting and size lookup.
 */
package app.filecache;

import java.io.File;

import okio.Source;
import okio.Sink;

public interface FileStore {

    void prepare(File file);

    boolean isCached(File file);

    Source openEntry(File file);

    Sink openWriter(File file);

    void move(File from, File to);

    void delete(File file);

    long sizeOf(File file);

    Sink openSource(File file);
}
