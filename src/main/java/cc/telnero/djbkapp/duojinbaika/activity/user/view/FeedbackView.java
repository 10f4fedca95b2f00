/*
 * Callbacks that hand the outcome of a feedback submission to the screen: a failure method or a
 * success method, each taking a message.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user.view;

import cc.telnero.djbkapp.duojinbaika.common.BaseView;

public interface FeedbackView extends BaseView {
    /**
     * 反馈失败
     *
     * @param msg
     */
    void onFeedbackFailed(String msg);

    /**
     * 反馈成功
     *
     * @param msg
     */
    void onFeedbackSucceed(String msg);

}
