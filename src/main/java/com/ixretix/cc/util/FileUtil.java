/*
 * Copies byte streams to and from files in 1024-byte chunks. readStream drains a stream into a
 * String using the platform default charset. copyFile opens the source and hands it to
 * writeStream, which first creates the target's parent directories through makeDirs and
 * getParentPath, then writes, flushes and closes both streams. writeStream therefore takes
 * ownership of the input stream passed to it.
 */
package com.ixretix.cc.util;

import com.alibaba.fastjson.util.IOUtils;

import app.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

  public static String readStream(InputStream in) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    byte[] b = new byte[1024];
    int len = -1;
    try {
      while ((len = in.read(b)) != -1) {
        baos.write(b, 0, len);
      }
      baos.close();
    } catch (IOException e) {
      // On an IOException the text read before the failure is still returned, and the input is
      // closed in either case.
      Logger.error(e.getMessage());
    } finally {
      IOUtils.close(in);
    }
    return baos.toString();
  }

  /**
   * Copy file.
   *
   * @param sourceFile the source file
   * @param targetFile the target file
   * @return true on success; a RuntimeException is thrown if the source file does not exist
   * or an IOException occurred.
   */
  public static boolean copyFile(String sourceFile, String targetFile) {
    try {
      return writeStream(targetFile, new FileInputStream(sourceFile), false);
    } catch (FileNotFoundException e) {
      throw new RuntimeException("FileNotFoundException occurred. ", e);
    }
  }

  public static boolean writeStream(File path, InputStream in, boolean append) {
    OutputStream out = null;
    try {
      // The result is ignored: if the parent cannot be made, opening the file below throws
      // FileNotFoundException.
      makeDirs(path.getAbsolutePath());
      out = new FileOutputStream(path, append);
      byte[] buffer = new byte[1024];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
      out.flush();
      // Success always yields true; every failure surfaces as a RuntimeException wrapping the
      // cause rather than as a false return.
      return true;
    } catch (FileNotFoundException e) {
      throw new RuntimeException("FileNotFoundException occurred. ", e);
    } catch (IOException e) {
      throw new RuntimeException("IOException occurred. ", e);
    } finally {
      IOUtils.close(out);
      IOUtils.close(in);
    }
  }

  public static boolean writeStream(String path, InputStream in, boolean append) {
    File pathFile = path != null ? new File(path) : null;
    return writeStream(pathFile, in, append);
  }

  public static boolean makeDirs(String targetFilepath) {
    String path = FileUtil.getParentPath(targetFilepath);
    if (StringUtil.isEmpty(path)) {
      return false;
    }
    File file = new File(path);
    if (file.exists() && file.isDirectory()) {
      return true;
    }
    return file.mkdirs();
  }

  public static String getParentPath(String filepath) {
    String parentPath = filepath;
    if (!StringUtil.isEmpty(filepath)) {
      int pos = filepath.lastIndexOf(File.separator);
      // Example: "/a/b/c.txt" gives "/a/b", while "c.txt" and "/c.txt" both give "", so makeDirs
      // returns false for those two; a null or empty path is returned unchanged.
      parentPath = (pos == -1) ? "" : filepath.substring(0, pos);
    }
    return parentPath;
  }
}
