package cc.telnero.djbkapp.duojinbaika.activity.user.view;

import cc.telnero.djbkapp.duojinbaika.common.BaseView;

/**
 * Callbacks for the forgot-password flow after the SMS code has been checked. The reset step
 * should only be opened from the success callback.
 */
public interface ForgetPwdView extends BaseView {
    /**
     * 忘记密码 验证验证码 成功
     *
     * @param msg
     */
    void onSmsCodeValidSucceed(String msg);

    /**
     * 忘记密码 验证验证码 失败
     *
     * @param msg
     */
    void onSmsCodeValidFailed(String msg);
}
