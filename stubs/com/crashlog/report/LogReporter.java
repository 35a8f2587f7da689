// Stand-in for the crash-log reporter (com.crashlog.report.LogReporter) that sends the crash SDK's logs:
// it keeps the process names whose logs were handed to it.
package com.crashlog.report;

import java.util.ArrayList;
import java.util.List;

public class LogReporter {
    public static final List<String> reported = new ArrayList<String>();

    public static synchronized void report(String process) {
        reported.add(process);
    }
}
