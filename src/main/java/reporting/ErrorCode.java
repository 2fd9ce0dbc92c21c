/*
 * Error codes that ErrorReporter logs by their name.
 */
package reporting;

public enum ErrorCode {
    ONE_DT_GENERAL_ERROR
}
