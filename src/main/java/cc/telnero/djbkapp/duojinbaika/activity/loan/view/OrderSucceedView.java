/*
 * Callbacks delivering the loan application status, paired with a separate integral title string,
 * or a failure message.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan.view;

import cc.telnero.djbkapp.duojinbaika.bean.ApplyLoanStatus;
import cc.telnero.djbkapp.duojinbaika.common.BaseView;

/**
 * 订单提交成功
 */

public interface OrderSucceedView extends BaseView{
    void onGetApplyLoanStatusSucceed(String integralTitle, ApplyLoanStatus applyLoanStatus);

    void onGetApplyLoanStatusFailed(String msg);
}
