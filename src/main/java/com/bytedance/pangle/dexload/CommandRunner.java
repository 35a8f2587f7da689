/*
 * Runs an external command given as an argument array and reports whether it exited with code
 * zero. runCommand starts the process and hands its error and output streams to logStream.
 * logStream reads each stream on a task submitted to TaskExecutor, and runCommand then blocks in
 * waitFor until the process ends. Both streams are set up to be read before the wait, so the child
 * is not left stalled on an unread pipe.
 */
package com.bytedance.pangle.dexload;

import com.bytedance.pangle.loader.TaskExecutor;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.IoUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

import runtime.support.text.codec.impl.StringDecoder;

public final class CommandRunner {

    public static boolean runCommand(String[] command) {
        // An array length is never negative, so this only rejects an empty command.
        if (command.length <= 0) {
            return false;
        }

        try {
            final Process process = Runtime.getRuntime().exec(command);
            final InputStream error = process.getErrorStream();
            final InputStream in = process.getInputStream();
            logStream(error);
            logStream(in);
            // Returns once the process exits; the logging tasks may still be running, so log lines
            // can appear after the result is known.
            final int result = process.waitFor();
            // A nonzero exit code is reported together with the full argument list and counts as
            // failure.
            if (result != 0) {
                ZeusLogger.errReport(NativeStringDecoder.decode(new byte[]{}, 60), NativeStringDecoder.decode(new byte[]{}, 58) + Arrays.toString(command));
                return false;
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reached only when exec or waitFor threw; both cases count as failure.
        return false;
    }

    // Drains the stream on a background task, logging each line.
    private static void logStream(final InputStream stream) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                // Closing this reader in the finally block also closes the process stream it
                // wraps.
                final BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                try {
                    String line;
                    // Reads until end of stream, which comes once the process closes its side.
                    while ((line = reader.readLine()) != null) {
                        ZeusLogger.d(StringDecoder.decode(new byte[]{}, 64), StringDecoder.decode(new byte[]{}, 78) + line);
                    }
                } catch (IOException e) {
                    ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 206) + e);
                } finally {
                    IoUtils.closeQuietly(reader);
                }
            }
        });
    }
}
