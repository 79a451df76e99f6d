/*
 * Pairs a status code string with its display message in public fields.
 */
package info.obreren.yycamera.database;

public class StatusMessage {

	public String code;
	public String message;

	public StatusMessage(String code, String message) {
		this.code = code;
		this.message = message;
	}

}
