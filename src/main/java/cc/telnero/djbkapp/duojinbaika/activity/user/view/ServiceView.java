/*
 * Callbacks that give the screen the result of loading service contact data: a ServiceBean on
 * success, or a message string on failure.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user.view;

import cc.telnero.djbkapp.duojinbaika.bean.ServiceBean;
import cc.telnero.djbkapp.duojinbaika.common.BaseView;

public interface ServiceView extends BaseView {

    /**
     * 获取专属客服信息成功
     *
     * @param serviceBean
     */
    void onGetServiceInfoSucceed(ServiceBean serviceBean);

    /**
     * 获取专属客服信息失败
     *
     * @param msg
     */
    void onGetServiceInfoFailed(String msg);
}
