/*
 * Callbacks for the phone valuation screen: the price with a flag from the valuation result,
 * certification lists and state, protocol PDF data and tips.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan.view;

import cc.telnero.djbkapp.duojinbaika.bean.CertBean;
import cc.telnero.djbkapp.duojinbaika.bean.CertState;
import cc.telnero.djbkapp.duojinbaika.bean.TipsBean;
import cc.telnero.djbkapp.duojinbaika.common.BaseView;

import java.util.List;

/**
 * 手机估价
 */

public interface MobilePriceView extends BaseView{
    void onGetMoneySucceed(String phonePrice, boolean loanFlag);

    void onGetMoneyFailed(String msg);

    /**
     * Certifications arrive already split into required and optional lists.
     */
    void onGetCertListSucceed(List<CertBean> mustCertList, List<CertBean> unMustCertList);

    void onGetPhoneProtocolSucceed(String pdfData);


    /**
     * 获取认证状态
     */
    void onGetCertStateSucceed(CertState certState);

    void onGetCertStateFailed(String msg);


    void onGetTipsInfoSucceed(TipsBean tipsBean);
}
