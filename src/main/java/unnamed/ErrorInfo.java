/*
 * Plain mutable pair of tag and message that ErrorReporter.report logs.
 */
package unnamed;

/** An error to report: where it happened and its message. */
public final class ErrorInfo {
    public String tag;
    public String message;
}
