/*
 * Callbacks each screen gives its presenter: showing and hiding the loading dialog, and network
 * failure.
 */
package cc.telnero.djbkapp.duojinbaika.common;

/**
 * 所有界面的基础回调
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void onNetworkConnectFailed();
}
