/*
 * Static helper that writes to a java.util.logging Logger named by tag, using INFO for Log.INFO
 * and WARNING for every other type.
 */
package app.net.http.client.logging.sink.interceptor;

import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogHelper {

  /**
   * Throws on construction, so the class is used only through its static method.
   */
  public LogHelper() {
    throw new UnsupportedOperationException();
  }


  public static void log(int type, String tag, String msg) {
    Logger logger = Logger.getLogger(tag);
    if (type != Log.INFO) {
      logger.log(Level.WARNING, msg);
    } else {
      logger.log(Level.INFO, msg);
    }
  }

}
