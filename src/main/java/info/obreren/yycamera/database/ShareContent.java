package info.obreren.yycamera.database;

import java.io.Serializable;

/**
 * What is shared to a platform: the picture's bytes, its file path and the message.
 */
public class ShareContent implements Serializable {

	private byte[] imageBytes;
	private String imagePath;
	private String message;

	public ShareContent(byte[] imageBytes, String imagePath, String message) {
		this.imageBytes = imageBytes;
		this.imagePath = imagePath;
		this.message = message;
	}

	public byte[] getImageBytes() {
		return imageBytes;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getMessage() {
		return message;
	}
}
