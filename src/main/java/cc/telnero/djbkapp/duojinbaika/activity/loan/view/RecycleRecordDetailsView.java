/*
 * Success and failure callbacks for cancelling a loan and for fetching its contract, which arrives
 * as a string.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan.view;

import cc.telnero.djbkapp.duojinbaika.common.BaseView;

public interface RecycleRecordDetailsView extends BaseView {
    void onCancelLoanSucceed(String msg);
    void onCancelLoanFailed(String msg);
    void onGetLoanContractSucceed(String data);
    void onGetLoanContractFailed(String msg);
}
