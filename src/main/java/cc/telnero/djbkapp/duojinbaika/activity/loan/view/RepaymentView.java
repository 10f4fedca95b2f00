/*
 * Success and failure callback pairs for three requests on a repayment screen: service info, the
 * list of payment types, and the repayment itself, whose success carries two separate messages.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan.view;

import cc.telnero.djbkapp.duojinbaika.bean.PaymentType;
import cc.telnero.djbkapp.duojinbaika.bean.ServiceBean;
import cc.telnero.djbkapp.duojinbaika.common.BaseView;

import java.util.List;

public interface RepaymentView extends BaseView {
    void onGetServiceInfoSucceed(ServiceBean serviceBean);
    void onGetServiceInfoFailed(String msg);

    void onGetPaymentTypeSucceed(List<PaymentType> paymentTypeList);
    void onGetPaymentTypeFailed(String msg);

    void onBackMoneySucceed(String msg, String data);
    void onBackMoneyFailed(String msg);
}
