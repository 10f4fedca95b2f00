/*
 * Callback contract for the bank card certification screen: success callbacks for the member info,
 * area, bank list and saved card requests, and both outcomes for the commit.
 */
package cc.telnero.djbkapp.duojinbaika.activity.certification.view;

import cc.telnero.djbkapp.duojinbaika.bean.BankCardInfo;
import cc.telnero.djbkapp.duojinbaika.bean.BankInfo;
import cc.telnero.djbkapp.duojinbaika.bean.ProvinceInfo;
import cc.telnero.djbkapp.duojinbaika.bean.UserInfo;
import cc.telnero.djbkapp.duojinbaika.common.BaseView;

import java.util.List;

/**
 * Callbacks for bank card certification.
 */
public interface BankCertView extends BaseView {
    void onGetMemberInfoSucceed(UserInfo userInfo);

    void onGetProvinceAreaSucceed(List<ProvinceInfo> provinceInfoList);

    void onGetBankCardListSucceed(List<BankInfo> bankInfoList);

    void onGetMyBankCardInfoSucceed(BankCardInfo cardInfo);

    /**
     * A successful commit delivers both a data string and a message string.
     */
    void onCommitBankCertSucceed(String data, String msg);

    void onCommitBankCertFailed(String msg);
}
