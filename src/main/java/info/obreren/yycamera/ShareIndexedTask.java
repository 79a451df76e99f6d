/*
 * ErrorCodeException that carries a response code together with the Share activity it belongs to.
 */
package info.obreren.yycamera;

import info.obreren.yycamera.support.ErrorCodeException;

class ShareIndexedTask extends ErrorCodeException {
  final Share share;
  public ShareIndexedTask(Share share, int responseCode) {
    super(responseCode);
    this.share = share;
  }
}
