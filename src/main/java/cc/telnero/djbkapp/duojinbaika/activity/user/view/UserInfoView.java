package cc.telnero.djbkapp.duojinbaika.activity.user.view;

import cc.telnero.djbkapp.duojinbaika.bean.UserInfo;
import cc.telnero.djbkapp.duojinbaika.common.BaseView;

/**
 * Callbacks for the profile screen. Each editable field has its own success and failure pair, so
 * the screen can tell which change came back.
 */
public interface UserInfoView extends BaseView {
    /**
     * 获取用户信息 成功
     *
     * @param userInfo
     */
    void onGetUserInfoSucceed(UserInfo userInfo);

    /**
     * 获取用户信息 失败
     *
     * @param msg
     */
    void onGetUserInfoFailed(String msg);

    /**
     * 更改头像 成功
     *
     * @param msg
     */
    void onUpdateHeadSucceed(String msg);

    /**
     * 更改头像 失败
     *
     * @param msg
     */
    void onUpdateHeadFailed(String msg);

    /**
     * 更改昵称成功
     *
     * @param msg
     */
    void onUpdateNicknameSucceed(String msg);

    /**
     * 更改昵称 失败
     *
     * @param msg
     */
    void onUpdateNicknameFailed(String msg);

    /**
     * 更改性别 成功
     *
     * @param msg
     */
    void onUpdateSexSucceed(String msg);

    /**
     * 更改性别 失败
     *
     * @param msg
     */
    void onUpdateSexFailed(String msg);
}
