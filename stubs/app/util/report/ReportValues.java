// Stand-in for app.util.report.ReportValues, a hidden-text helper that no file of the repo has: the
// values it gives are hidden text, so each answers the marker ReportValues_<method>, in the manner of
// the hidden-string helpers (stubs/hiddenstring/HiddenString.java). Nothing is decoded.
package app.util.report;

public final class ReportValues {

    private ReportValues() {
    }

    public static String eventValue() {
        return "ReportValues_eventValue";
    }

    public static String messageValue() {
        return "ReportValues_messageValue";
    }
}
