/*
 * Provides static logging entry points that all resolve to a TaggedLogger, which forwards each
 * message to a JsonLogger obtained from RootLogger for its tag. A single current logger is created
 * lazily by currentLogger and replaced through setTag or setLogger, while getLogger keeps one
 * TaggedLogger per trimmed tag in a map. Tags pass through normalizeTag, which caches the trimmed
 * form of each raw tag. Every *Format method on TaggedLogger formats its arguments and then calls
 * log, so the static tag/msg/Throwable methods that use them all reach the delegate's verbose
 * method. stackTraceToString renders a Throwable as text for callers.
 */
package app.log;

import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.HashMap;

import app.log2.JsonLogger;
import app.log2.RootLogger;

import app.common.text.codec.decoder.StringDecoder;

/**
 * 日志工具
 */
public class AppLogger {

  private AppLogger() {
  }

  /**
   * 获取异常堆栈的字符串格式
   *
   * @param throwable throwable
   * @return throwable如果为null或其原因链中含UnknownHostException，返回空；否则返回堆栈字符串格式
   */
  public static String stackTraceToString(Throwable throwable) {
    // Null yields an empty string rather than "null", and the loop below also returns empty when
    // any link of the cause chain is an UnknownHostException, so an IOException caused by one
    // renders as "".
    if (throwable == null) {
      return "";
    }
    Throwable tempThrowable = throwable;
    do {
      if (tempThrowable instanceof UnknownHostException) {
        return "";
      }
    } while ((tempThrowable = tempThrowable.getCause()) != null);
    // The trace is printed through a PrintWriter into a StringWriter, and flush pushes any pending
    // text to the StringWriter before toString reads it.
    StringWriter writer = new StringWriter();
    PrintWriter printWriter = new PrintWriter(writer);
    throwable.printStackTrace(printWriter);
    printWriter.flush();
    return writer.toString();
  }

  /**
   * The throwable is joined by string concatenation, so only its toString is logged and not its
   * stack. A null tr becomes the text "null", so msg "x" gives "x\nnull". Tag and the combined
   * text fill the decoded format string, and the method always returns 0.
   */
  public static int logError(String tag, String msg, Throwable tr) {
    currentLogger().errorFormat(NativeStringDecoder.decodeString(new byte[] {}, 177), tag, msg + "\n" + tr);
    return 0;
  }

  /**
   * Delegates to logSkipped, so nothing is written and 0 is returned for any priority.
   */
  public static int logAt(int priority, String tag, String msg) {
    return logSkipped(0, priority, tag, msg);
  }

  public static int logWarning(String tag, String msg, Throwable tr) {
    currentLogger().warnFormat(NativeStringDecoder.decodeString(new byte[] {}, 237), tag, msg + "\n" + tr);
    return 0;
  }

  public static int logInfo(String tag, String msg, Throwable tr) {
    currentLogger().infoFormat(StringDecoder.decodeString(new byte[] {}, 27), tag, msg + "\n" + tr);
    return 0;
  }

  /**
   * Passes the decoded constant in the tag position and the caller's tag in the message position
   * of infoWithThrowable, which hands them with tr to delegate.warn.
   */
  public static int logInfoThrowable(String tag, Throwable tr) {
    currentLogger().infoWithThrowable(NativeStringDecoder.decodeString(new byte[] {}, 148), tag, tr);
    return 0;
  }

  public static int logVerbose(String tag, String msg) {
    currentLogger().verboseFormat(StringDecoder.decodeString(new byte[] {}, 154), tag, msg);
    return 0;
  }

  /**
   * 记录一般信息日志
   *
   * @param msg log msg
   */
  public static void logInfoMessage(String msg) {
    // Reaches delegate.info through info, infoTagged and errorWithThrowable with an empty tag and
    // no throwable.
    currentLogger().info(msg);
  }

  public static void logDebug(String msg) {
    currentLogger().debug(msg);
  }

  /**
   * 记录错误性质日志
   *
   * @param msg log msg
   */
  public static void logErrorMessage(String msg) {
    // Goes through fatal and fatalTagged to delegate.error with an empty tag.
    currentLogger().fatal(msg);
  }

  public static int logErrorDetailed(String tag, String msg, Throwable tr) {
    currentLogger().errorFormat(StringDecoder.decodeString(new byte[] {}, 90), tag, msg + "\n" + tr);
    return 0;
  }

  public static int logDebugDetailed(String tag, String msg, Throwable tr) {
    currentLogger().debugFormat(NativeStringDecoder.decodeString(new byte[] {}, 47), tag, msg + "\n" + tr);
    return 0;
  }

  public static int logErrorWithThrowable(String tag, String msg, Throwable tr) {
    currentLogger().errorFormat(StringDecoder.decodeString(new byte[] {}, 195), tag, msg + "\n" + tr);
    return 0;
  }

  /**
   * The format and args are applied by String.format inside TaggedLogger.exception, so a format
   * that does not match its arguments throws there; ex is kept and passed on to delegate.error.
   */
  public static void logException(Throwable ex, String format, Object... args) {
    currentLogger().exception(ex, format, args);
  }

  /**
   * 使用当前日志记录器记录跟踪性的信息
   *
   * @param msg log msg
   */
  public static void logMessage(String msg) {
    currentLogger().log(msg);
  }

  public static void logWarnMessage(String msg) {
    // Goes through verbose, verboseTagged and infoWithThrowable, so it ends at delegate.warn.
    currentLogger().verbose(msg);
  }

  /**
   * On first use, setTag is called with a decoded default tag to create the logger. Later calls
   * return whatever setTag or setLogger last stored.
   */
  public static TaggedLogger currentLogger() {
    if (currentLogger == null) {
      setTag(NativeStringDecoder.decodeString(new byte[] {}, 47));
    }
    return currentLogger;
  }

  /**
   * Returns the cached per-tag logger from getLogger and leaves the current logger unchanged.
   */
  public static TaggedLogger getTaggedLogger(String tag) {
    return getLogger(tag);
  }

  /**
   * Current logger used by every static log method; it is written only inside the synchronized
   * setTag and setLogger.
   */
  private static TaggedLogger currentLogger;

  /**
   * 改变当前日志记录器的tag变量，之后所有的log信息皆使用该tag<br/>
   *
   * @param newTag
   *            新的Tag变量；为空时仅在尚无日志记录器时生效，其tag变量为""
   */
  public static synchronized void setTag(String newTag) {
    final String tag = normalizeTag(newTag);

    if (currentLogger == null) {
      currentLogger = new TaggedLogger(tag);
    } else {
      String oldTag = TaggedLogger.getTag(currentLogger);
      // A blank tag never replaces an existing logger, and an equal tag keeps the existing
      // instance; with current tag "net", newTag " net " normalizes to "net" and returns without
      // change.
      if (oldTag.equals(tag) || TextUtils.isEmpty(tag)) {
        return;
      } else {
        // The fresh logger is not put into the loggers map, so getLogger with the same tag returns
        // a different instance.
        currentLogger = new TaggedLogger(tag);
      }
    }
  }

  public static synchronized void setLogger(TaggedLogger logger) {
    // Null is ignored, so this method never clears the current logger.
    if (logger == null) return;
    currentLogger = logger;
  }

  /**
   * One TaggedLogger per normalized tag, filled only by getLogger; entries are never removed.
   */
  private static HashMap<String, TaggedLogger> loggers = new HashMap<String, TaggedLogger>(32);

  /**
   * Maps each raw tag to its trimmed form, filled by normalizeTag.
   */
  private static HashMap<String, String> trimmedTags = new HashMap<String, String>(32);

  /**
   * 根据TAG获取日志记录器，即 如果有已存在的记录器则返回，否则新建一个
   *
   * @param tag
   *            日志记录器的别名
   * 
   * @return log tag logger
   */
  public static TaggedLogger getLogger(String tag) {
    tag = normalizeTag(tag);

    // The first lookup runs without a lock. The second lookup inside the lock ensures that two
    // threads asking for the same new tag store only one logger.
    TaggedLogger logger = loggers.get(tag);
    if (logger != null)
      return logger;
    synchronized (loggers) {
      logger = loggers.get(tag);
      if (logger != null)
        return logger;
      loggers.put(tag, logger = new TaggedLogger(tag));
      return logger;
    }
  }

  private static String normalizeTag(String tag) {
    // Null and empty raw tags map to "" without touching the cache.
    if (TextUtils.isEmpty(tag))
      return "";

    String newTag = trimmedTags.get(tag);
    // A miss trims and caches the tag, so " http " becomes "http". A tag of only spaces trims to
    // "", which counts as a miss again, so it is trimmed on every call.
    if (TextUtils.isEmpty(newTag)) {
      synchronized (trimmedTags) {
        newTag = tag.trim();
        trimmedTags.put(tag, newTag);
      }
    }
    return newTag;
  }

  /**
   * 带tag的日志记录类
   */
  public static class TaggedLogger {
    private final String tag;
    private final JsonLogger delegate;

    /**
     * Private, so instances are created only inside AppLogger; the delegate is bound to this tag
     * once and never changes.
     */
    private TaggedLogger(String tag) {
      this.tag = tag;
      this.delegate = RootLogger.getInstance().createTagHolder(tag);
    }

    /**
     * 记录一般信息
     * 
     * @param msg
     *            要记录的信息
     */
    public void info(String msg) {
      infoTagged("", msg);
    }

    public void infoTagged(String tag, String msg) {
      // The per-call tag goes, with msg and a null throwable, to delegate.info.
      errorWithThrowable(tag, msg, null);
    }

    /**
     * 格式化后以 {@link #log(String)} 记录
     *
     * @param format
     * @param params
     *            可变参数列表
     */
    public void infoFormat(String format, Object... params) {
      // Formats with String.format and passes the text to log, which sends it with an empty tag to
      // delegate.verbose; warnFormat, debugFormat, errorFormat and verboseFormat take the same
      // path.
      String msg = String.format(format, params);
      log(msg);
    }

    /**
     * 记录详细的，跟踪性的信息
     * 
     * @param msg
     *            log信息
     */
    public void log(String msg) {
      logTagged("", msg);
    }

    /**
     * 用指定的TAG记录详细的，跟踪性的信息
     *
     * @param tag
     *            tag变量
     * @param msg
     *            log信息
     */
    public void logTagged(String tag, String msg) {
      // Ends at delegate.verbose with no throwable.
      warnWithThrowable(tag, msg, (Throwable) null);
    }

    public void warnWithThrowable(String tag, String msg, Throwable ex) {
      delegate.verbose(tag, msg, ex);
    }

    /**
     * 格式化后以 {@link #log(String)} 记录
     *
     * @param format
     *            格式串
     * @param params
     *            参数列表
     */
    public void warnFormat(String format, Object... params) {
      String msg = String.format(format, params);
      log(msg);
    }

    /**
     * 默认的debug logger
     * 
     * @param msg
     */
    public void debug(String msg) {
      debugTagged("", msg);
    }

    /**
     * 使用参数的tag进行debug日志记录
     * 
     * @param tag
     * @param msg
     */
    public void debugTagged(String tag, String msg) {
      debugWithThrowable(tag, msg, null);
    }

    public void debugWithThrowable(String tag, String msg, Throwable ex) {
      delegate.debug(tag, msg, ex);
    }

    /**
     * 格式化后以 {@link #log(String)} 记录
     *
     * @param format
     *            格式串
     * @param params
     *            参数列表
     */
    public void debugFormat(String format, Object... params) {
      String msg = String.format(format, params);
      log(msg);
    }

    public void errorWithThrowable(String tag, String msg, Throwable ex) {
      delegate.info(tag, msg, ex);
    }

    /**
     * 格式化后以 {@link #log(String)} 记录
     *
     * @param format
     *            格式串
     * @param params
     *            参数列表
     */
    public void errorFormat(String format, Object... params) {
      String msg = String.format(format, params);
      log(msg);
    }

    public void fatal(String msg) {
      fatalTagged("", msg);
    }

    public void fatalTagged(String tag, String msg) {
      fatalWithThrowable(tag, msg, null);
    }

    /**
     * Static accessor for the private tag, used by setTag to compare against the new tag.
     */
    public static String getTag(TaggedLogger taggedLogger) {
      return taggedLogger.tag;
    }

    /**
     * 记录一般信息
     * 
     * @param msg
     */
    public void verbose(String msg) {
      verboseTagged("", msg);
    }

    public void verboseTagged(String tag, String msg) {
      infoWithThrowable(tag, msg, null);
    }

    /**
     * 格式化后以 {@link #log(String)} 记录
     *
     * @param format
     *            格式串
     * @param params
     *            参数列表
     */
    public void verboseFormat(String format, Object... params) {
      String msg = String.format(format, params);
      log(msg);
    }

    /**
     * Unlike the *Format methods, this keeps the throwable and sends it, with an empty tag, to
     * delegate.error.
     */
    public void exception(Throwable e, String format, Object... params) {
      String msg = String.format(format, params);
      delegate.error("", msg, e);
    }

    public void fatalWithThrowable(String tag, String msg, Throwable ex) {
      delegate.error(tag, msg, ex);
    }

    /**
     * verboseTagged calls this, so verbose messages reach delegate.warn.
     */
    public void infoWithThrowable(String tag, String msg, Throwable ex) {
      delegate.warn(tag, msg, ex);
    }
  }

  // Does not output anything; always returns 0.
  public static int logSkipped(int skip, int priority, String tag, final String msg) {
    return 0;
  }

  /**
   * Tag and msg fill the decoded format string, then follow the errorFormat path to log.
   */
  @Deprecated
  public static int errorLegacy(String tag, String msg) {
    currentLogger().errorFormat(NativeStringDecoder.decodeString(new byte[] {}, 117), tag, msg);
    return 0;
  }

  @Deprecated
  public static int verboseLegacy(String tag, String msg) {
    currentLogger().verboseFormat(NativeStringDecoder.decodeString(new byte[] {}, 101), tag, msg);
    return 0;
  }

  @Deprecated
  public static int debugLegacy(String tag, String msg) {
    currentLogger().debugFormat(StringDecoder.decodeString(new byte[] {}, 243), tag, msg);
    return 0;
  }

  @Deprecated
  public static int warnLegacy(String tag, String msg) {
    currentLogger().warnFormat(NativeStringDecoder.decodeString(new byte[] {}, 18), tag, msg);
    return 0;
  }

  @Deprecated
  public static int infoLegacy(String tag, String msg) {
    currentLogger().infoFormat(NativeStringDecoder.decodeString(new byte[] {}, 50), tag, msg);
    return 0;
  }

  /**
   * info and i both route to infoLegacy, while d and w route to debugLegacy and warnLegacy.
   */
  public static int info(String tag, String msg) {
    return infoLegacy(tag, msg);
  }

  public static int d(String tag, String msg) {
    return debugLegacy(tag, msg);
  }

  public static int i(String tag, String msg) {
    return infoLegacy(tag, msg);
  }

  public static int w(String tag, String msg) {
    return warnLegacy(tag, msg);
  }

  // Every tag and level is loggable.
  public static boolean isLoggable(String tag, int level) {
    return true;
  }
}
