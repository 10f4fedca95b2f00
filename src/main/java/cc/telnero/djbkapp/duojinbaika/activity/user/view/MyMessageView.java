/*
 * A single callback hands the fetched list of MyMessage items to the screen when loading them
 * succeeds.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user.view;

import cc.telnero.djbkapp.duojinbaika.bean.MyMessage;
import cc.telnero.djbkapp.duojinbaika.common.BaseView;

import java.util.List;

public interface MyMessageView extends BaseView {
    /**
     * 获取我的通知 成功
     *
     * @param messageList
     */
    void onGetMyMessageSucceed(List<MyMessage> messageList);
}
