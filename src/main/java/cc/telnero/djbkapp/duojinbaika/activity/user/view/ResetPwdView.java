/*
 * Callbacks that report the result of a password reset to the screen: a failure method or a
 * success method, each taking a message.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user.view;

import cc.telnero.djbkapp.duojinbaika.common.BaseView;

public interface ResetPwdView extends BaseView {
    /**
     * 重置密码成功
     *
     * @param msg
     */
    void onResetPwdSucceed(String msg);

    /**
     * 重置密码失败
     *
     * @param msg
     */
    void onResetPwdFailed(String msg);
}
