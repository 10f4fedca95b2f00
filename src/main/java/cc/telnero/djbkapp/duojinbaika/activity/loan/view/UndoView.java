/*
 * Callbacks for repaying a loan: money info, committing a repayment application (success gives a
 * message and the renew id), the user's current application, and tips; only commit and application lookup
 * report failures.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan.view;

import cc.telnero.djbkapp.duojinbaika.bean.ApplyLoanModel;
import cc.telnero.djbkapp.duojinbaika.bean.LoanMoneyInfo;
import cc.telnero.djbkapp.duojinbaika.bean.TipsBean;
import cc.telnero.djbkapp.duojinbaika.common.BaseView;

public interface UndoView extends BaseView {
    void onGetLoanBackMoneyInfoSucceed(LoanMoneyInfo moneyInfo);

    void onCommitRepaymentLoanApplySucceed(String msg, String renewId);
    void onCommitRepaymentLoanApplyFailed(String msg);

    void onGetMyApplyLoanSucceed(ApplyLoanModel applyLoanModel);
    void onGetMyApplyLoanFailed(String msg);


    void onGetTipsInfoSucceed(TipsBean tipsBean);
}
