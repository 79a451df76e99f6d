/*
 * Runnable carrying a url in a protected field; its run does nothing.
 */
package info.obreren.yycamera.support;

public class ImageUrlTask implements Runnable {
	protected String url;

	@Override
	public void run() {

	}
}
