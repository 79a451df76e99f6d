/*
 * Checked exception that carries only a detail message, with no cause.
 */
package info.obreren.yycamera;

/**
 * 自定义的更新错误的异常对象
 */
class UpdateException extends Exception {
    public UpdateException(String detailMessage) {
        super(detailMessage);
    }
}
