/*
 * Callbacks for the settings screen: the about-us text, or a failure message, and the
 * version-description text.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user;

import cc.telnero.djbkapp.duojinbaika.common.BaseView;

//设置页面
public interface SettingView extends BaseView {
    //获取关于我们信息
    void onGetAboutUsInfoSucceed(String content);

    void onGetAboutUsInfoFailed(String msg);

    //获取更新说明
    void onGetVersionDescSucceed(String content);
}
