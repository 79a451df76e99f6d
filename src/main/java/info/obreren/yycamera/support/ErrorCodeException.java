/*
 * Checked exception carrying only the integer code given to its constructor, read back through
 * getCode.
 */
package info.obreren.yycamera.support;

public class ErrorCodeException extends Exception {
    private int code = 0;

    public ErrorCodeException(int errorCode) {
        code = errorCode;
    }

    public int getCode() {
        return code;
    }
}
