/*
 * Callbacks for MinePresenter.getUserInfo; one of the two fires for each parsed response.
 */
package cc.telnero.djbkapp.duojinbaika.activity.home.view;

import cc.telnero.djbkapp.duojinbaika.bean.UserInfo;
import cc.telnero.djbkapp.duojinbaika.common.BaseView;

public interface MineView extends BaseView {

    void onGetUserInfoSucceed(UserInfo userInfo);   // 成功获取用户信息

    void onGetUserInfoFailed(String msg);           // 获取用户信息失败
}
