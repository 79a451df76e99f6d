/*
 * Routes the end of the Baidu sign-in dialog to BaiduBaopanLogin: completion binds the account,
 * while cancel and error both return RESULT_CANCELED.
 */
package info.obreren.yycamera.platform.baidu;

import android.os.Bundle;

import com.bralatec.api.auth.AuthListener;

import info.obreren.yycamera.utils.LogUtils;

/** Hands the end of the sign-in dialog back to {@link BaiduBaopanLogin}. */
class BaiduAuthListener extends AuthListener {

    final BaiduBaopanLogin owner;

    BaiduAuthListener(BaiduBaopanLogin owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Bundle values) {
        // values carries access_token and expires_in, which bindAccount stores as the row's login
        // context.
        owner.bindAccount(values);
    }

    @Override
    public void onCancel() {
        owner.returnToSource(BaiduBaopanLogin.RESULT_CANCELED);
    }

    @Override
    public void onError(int err) {
        LogUtils.logError(BaiduBaopanLogin.class.getName(), "百度宝盘授权失败：" + err);
        owner.returnToSource(BaiduBaopanLogin.RESULT_CANCELED);
    }
}
