package cc.telnero.djbkapp.duojinbaika.activity.user.view;

import cc.telnero.djbkapp.duojinbaika.common.BaseView;

/**
 * Callbacks for changing the login password while signed in.
 */
public interface UpdatePwdView extends BaseView {
    /**
     * 修改登录密码 成功
     *
     * @param msg
     */
    void onChangePwdSucceed(String msg);

    /**
     * 修改登录密码 失败
     *
     * @param msg
     */
    void onChangePwdFailed(String msg);
}
