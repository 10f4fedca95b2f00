/*
 * Result callbacks a screen implements on top of BaseView: loan-time and loan-money lookups,
 * renewal requests and the service protocol; only the money lookup and the renewal have failure
 * callbacks.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan.view;

import cc.telnero.djbkapp.duojinbaika.bean.LoanMoneyInfo;
import cc.telnero.djbkapp.duojinbaika.bean.LoanTime;
import cc.telnero.djbkapp.duojinbaika.common.BaseView;

import java.util.List;

/**
 * 购买VIP
 */

public interface BuyVipView extends BaseView{

    void onGetLoanTimeSucceed(List<LoanTime> loanTimeList);

    void onGetLoanMoneyInfoSucceed(LoanMoneyInfo loanMoneyInfo);
    void onGetLoanMoneyInfoFailed(String msg);

    void onLoanApplyRenewSucceed(String renewId);

    void onLoanApplyRenewFailed(String msg);

    void onGetUserServiceProtocolSucceed(String data);
}
