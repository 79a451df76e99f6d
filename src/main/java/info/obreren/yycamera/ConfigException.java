/*
 * Checked exception that carries only a detail message, with no cause.
 */
package info.obreren.yycamera;

class ConfigException extends Exception {
    public ConfigException(String detailMessage) {
        super(detailMessage);
    }
}
