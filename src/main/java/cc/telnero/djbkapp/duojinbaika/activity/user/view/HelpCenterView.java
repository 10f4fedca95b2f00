package cc.telnero.djbkapp.duojinbaika.activity.user.view;

import cc.telnero.djbkapp.duojinbaika.bean.HelpItem;
import cc.telnero.djbkapp.duojinbaika.common.BaseView;

import java.util.List;

/**
 * Callbacks for the help center. The question list arrives already parsed, while the single page
 * arrives as raw text.
 */
public interface HelpCenterView extends BaseView {
    /**
     * 获取问题信息 成功
     *
     * @param helpItemList
     */
    void onGetFAQSucceed(List<HelpItem> helpItemList);

    /**
     * 获取问题信息 失败
     *
     * @param msg
     */
    void onGetFAQFailed(String msg);

    /**
     * 获取单页面帮助 成功
     *
     * @param content
     */
    void onGetSinglePageSucceed(String content);
}
