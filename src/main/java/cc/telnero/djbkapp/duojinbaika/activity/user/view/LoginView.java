/*
 * Callbacks that report the result of a login attempt to the screen: a failure method or a success
 * method, each taking a message.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user.view;

import cc.telnero.djbkapp.duojinbaika.common.BaseView;

public interface LoginView extends BaseView {
    /**
     * 登录失败
     *
     * @param msg
     */
    void showLoginFailed(String msg);

    /**
     * 登录成功
     *
     * @param msg
     */
    void showLoginSuccess(String msg);
}
