/*
 * Checked exception with a message only, declared by AccountStore's abstract methods.
 */
package info.obreren.yycamera.platform;

/**
 * 微博平台类为做出特定异常处理
 */
public class PlatformException extends Exception {

    /**
     * @param strings
     */
    public PlatformException(String strings) {
        super(strings);
    }

}
