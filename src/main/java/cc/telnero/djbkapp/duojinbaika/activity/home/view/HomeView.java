/*
 * Callbacks that HomePresenter uses to deliver home-screen results; each fires only after the
 * server reports success.
 */
package cc.telnero.djbkapp.duojinbaika.activity.home.view;

import cc.telnero.djbkapp.duojinbaika.bean.ProductModel;
import cc.telnero.djbkapp.duojinbaika.bean.UpdateInfo;
import cc.telnero.djbkapp.duojinbaika.common.BaseView;

import java.util.List;

public interface HomeView extends BaseView {

    void onGetBannerSucceed(String bannerUrl);               // 成功获取广告 Banner 位图

    void onGetProductListSucceed(List<ProductModel> productModelList);    // 成功获取产品列表

    void onGetApplyLoanStatus();                                          // 成功获取是否可以申请贷款

    void onCheckedNewVersion(UpdateInfo updateInfo);                      // 检查新版本成功

    /**
     * Receives the ID of the first row in the single-row message page that HomePresenter requests.
     */
    void onCheckedTheLatestMessage(int id);
}
