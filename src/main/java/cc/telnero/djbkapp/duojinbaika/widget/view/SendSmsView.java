/*
 * Callbacks a view implements to learn whether an SMS code request succeeded.
 */
package cc.telnero.djbkapp.duojinbaika.widget.view;

import cc.telnero.djbkapp.duojinbaika.common.BaseView;

public interface SendSmsView extends BaseView{
    void onSendSmsCodeSucceed(String msg);
    void onSendSmsCodeFailed(String msg);
}
