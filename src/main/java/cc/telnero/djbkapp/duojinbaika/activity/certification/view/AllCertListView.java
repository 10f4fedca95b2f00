/*
 * Callback contract between the certification list presenter and its screen: a result method for
 * each request, with the item lists split into required and optional.
 */
package cc.telnero.djbkapp.duojinbaika.activity.certification.view;

import cc.telnero.djbkapp.duojinbaika.bean.CertBean;
import cc.telnero.djbkapp.duojinbaika.bean.CertState;
import cc.telnero.djbkapp.duojinbaika.common.BaseView;

import java.util.List;

/**
 * Callbacks for the certification list: items, states, operator page, Taobao and Alipay.
 */
public interface AllCertListView extends BaseView {
    /**
     * The first list fills the required section and the second the optional one.
     */
    void onGetCertListSucceed(List<CertBean> mustCertList, List<CertBean> choiceCertList);

    void onGetCertListFailed(String msg);

    void onGetCertStateSucceed(CertState certState);

    void onGetCertStateFailed(String msg);

    void onGetMobileCertUrlSucceed(String url);

    void onAddTaoBaoInfoSucceed(String msg);

    void onAddTaoBaoInfoFailed(String msg);

    void onAddAliPayInfoSucceed(String msg);

    void onAddAliPayInfoFailed(String msg);
}
