/*
 * Callbacks for the loan record list, with a failure message, plus tips info; the tips callback
 * has no failure counterpart.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan.view;

import cc.telnero.djbkapp.duojinbaika.bean.LoanRecord;
import cc.telnero.djbkapp.duojinbaika.bean.TipsBean;
import cc.telnero.djbkapp.duojinbaika.common.BaseView;

import java.util.List;

public interface RecycleRecordView extends BaseView {
    void onGetLoanRecordsSucceed(List<LoanRecord> loanRecordList);
    void onGetLoanRecordsFailed(String msg);

    void onGetTipsInfoSucceed(TipsBean tipsBean);
}
