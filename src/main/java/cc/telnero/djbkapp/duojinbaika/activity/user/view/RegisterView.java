package cc.telnero.djbkapp.duojinbaika.activity.user.view;

import cc.telnero.djbkapp.duojinbaika.common.BaseView;

/**
 * Callbacks for registration and for the user agreement text.
 */
public interface RegisterView extends BaseView {
    /**
     * 注册成功
     */
    void showRegisterSucceed();

    /**
     * 注册失败
     *
     * @param msg
     */
    void showRegisterFailed(String msg);

    /**
     * 获取用户协议 成功
     * @param htmlContent
     */
    void onGetUserProtocolSucceed(String htmlContent);
}
