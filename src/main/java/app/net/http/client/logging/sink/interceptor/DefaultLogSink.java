/*
 * Implements LogSink by writing to a cached AppLogger per prefixed sub-tag, with INFO messages
 * sent to info and all other types to verbose.
 */
package app.net.http.client.logging.sink.interceptor;

import android.util.Log;

import app.log.AppLogger;

import app.common.text.codec.decoder.StringDecoder;

/**
 * {@link LogSink} 实现类
 * @see LoggingInterceptor.Builder#setLogSink(LogSink)
 */
public class DefaultLogSink implements LogSink {

    @Override
    public void log(int type, String subTag, String message) {
        // getTaggedLogger caches per tag, so repeated sub-tags reuse one logger.
        AppLogger.TaggedLogger logger = AppLogger.getTaggedLogger(StringDecoder.decodeString(new byte[] {}, 186) + subTag);
        if (type != Log.INFO) {
            logger.verbose(message);
        } else {
            logger.info(message);
        }
    }

}
