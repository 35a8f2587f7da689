/*
 * Gathers basic file operations behind one shared DEFAULT instance built on java.io and Okio.
 * Deleting a file tolerates a target that is already absent. Recursive deletion empties a
 * directory but keeps the directory itself. moveFile clears the target before renaming, and every
 * failure surfaces as an IOException.
 */
package app.sdk.impl.base.core.io;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.common.text.codec.decoder.StringDecoder;
import okio.Okio;
import okio.Source;

/**
 * A collection of file operations.
 */
public interface FileOperations {
  /**
   * Default file operation implementation.
   */
  FileOperations DEFAULT = new FileOperations() {
    public void deleteFile(File file) throws IOException {
      // A failed delete is an error only if the file still exists, so deleting a missing file
      // succeeds quietly.
      if (!file.delete()) {
        if (file.exists()) {
          throw new IOException(StringDecoder.decodeString(new byte[]{}, 11) + file);
        }
      }
    }

    public void deleteRecursively(File file) throws IOException {
      // listFiles returns null when the path is not a directory or cannot be read, which is
      // reported as an IOException.
      File[] subfiles = file.listFiles();
      if (subfiles == null) {
        throw new IOException(NativeStringDecoder.decodeString(new byte[]{}, 152) + file);
      }

      for (File subfile : subfiles) {
        if (subfile.isDirectory()) {
          // Subdirectories are emptied first because File.delete fails on a non-empty directory.
          deleteRecursively(subfile);
        }
        if (!subfile.delete()) {
          throw new IOException(StringDecoder.decodeString(new byte[]{}, 60) + subfile);
        }
      }
    }

    // The caller owns the returned Source and must close it; a missing file raises
    // FileNotFoundException.
    public Source openInputStream(File file) throws FileNotFoundException {
      if (file == null) {
        throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 176));
      }
      return Okio.source(new FileInputStream(file));
    }

    public void moveFile(File source, File target) throws IOException {
      // The target is removed first, since renameTo can fail when the destination exists. A
      // missing target passes through deleteFile without error.
      deleteFile(target);
      if (!source.renameTo(target)) {
        throw new IOException(StringDecoder.decodeString(new byte[]{}, 191) + source + StringDecoder.decodeString(new byte[]{}, 84) + target);
      }
    }
  };
}
