/*
 * Screen for choosing a term package on an existing loan record and submitting a renewal. onCreate
 * reads the LoanRecord and ApplyLoanModel extras, shows the apply date and asks the presenter for
 * term options. When the options arrive, the first is preselected, a bottom-sheet picker is built
 * and the agreement text is fetched. Submitting needs the agreement checkbox and chains two
 * presenter calls: money info first, then a renewal built from it. The renewid returned by that
 * renewal opens RepaymentActivity.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.utils.LogUtil;
import cc.telnero.djbkapp.common.utils.TimeUtils;
import cc.telnero.djbkapp.common.widget.CustomDialog;
import cc.telnero.djbkapp.duojinbaika.activity.MyWebViewActivity;
import cc.telnero.djbkapp.duojinbaika.activity.loan.presenter.BuyVipPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.loan.view.BuyVipView;
import cc.telnero.djbkapp.duojinbaika.bean.ApplyLoanModel;
import cc.telnero.djbkapp.duojinbaika.bean.LoanMoneyInfo;
import cc.telnero.djbkapp.duojinbaika.bean.LoanRecord;
import cc.telnero.djbkapp.duojinbaika.bean.LoanTime;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.Global;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;
import cc.telnero.djbkapp.duojinbaika.receiver.FinishActivityReceiver;
import cc.telnero.djbkapp.duojinbaika.tools.NumberTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BuyVipActivity extends BaseMvpActivity<BuyVipView, BuyVipPresenter> implements BuyVipView {

    @BindView(R.id.tv_tequan_time)
    TextView mTvTeQuanTime;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;
    @BindView(R.id.tv_chushouri)
    TextView mTvChuShouRi;
    @BindView(R.id.tv_dao_qi_ri)
    TextView mTvDaoQiRi;
    @BindView(R.id.tv_tequan_price)
    TextView mTvPrice;

    /**
     * Extra keys shared by getIntent and onCreate; both sides must use the same constants.
     */
    private static final String EXTRA_LOAN = "loan_records";
    private static String EXTRA_APPLY_LOAN = "apply_loan";

    private LoanTime mCurrentLoanTime;
    private List<LoanTime> mLoanTimeList;
    private BottomSheetDialog mDialogChooseDay;
    /**
     * Formats the computed due date as date only, without a time part.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private FinishActivityReceiver mFinishActivityReceiver;
    LoanRecord mLoanRecord;
    String mProtocolContent;

    private LoanMoneyInfo mLoanMoneyInfo;
    /**
     * Interest plus service cost from the latest money info; it is kept in a field because the
     * renewal success callback writes it into the loan record.
     */
    double paymoney;

    private ApplyLoanModel mApplyLoanModel;

    /**
     * Both objects travel as Serializable extras, and onCreate expects both to be present when it
     * reads them back.
     */
    public static Intent getIntent(Context context, LoanRecord loanRecord ,ApplyLoanModel applyLoanModel) {
        Intent intent = new Intent(context, BuyVipActivity.class);
        intent.putExtra(EXTRA_LOAN, loanRecord);
        intent.putExtra(EXTRA_APPLY_LOAN, applyLoanModel);
        return intent;
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_buy_vip;
    }

    @Override
    protected void initView() {
    }

    @OnClick(R.id.tv_user_service_protocol)
    public void openUserServiceProtocol() {
        // mProtocolContent is filled only once onGetUserServiceProtocolSucceed has run.
        startActivity(MyWebViewActivity.getIntent(this, "用户服务协议",mProtocolContent));
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFinishActivityReceiver = new FinishActivityReceiver(this);
        // Registered before any request starts and unregistered in onDestroy. The receiver is
        // handed this activity and listens for the local broadcast finish_activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishActivityReceiver, new IntentFilter("finish_activity"));

        mLoanRecord = (LoanRecord) getIntent().getSerializableExtra(EXTRA_LOAN);
        mApplyLoanModel = (ApplyLoanModel) getIntent().getSerializableExtra(EXTRA_APPLY_LOAN);
        String applyTime = mLoanRecord.getApplyTime();
        // Keeps only the date part of the apply time for display.
        applyTime = TimeUtils.onlyDate(applyTime);
        mTvChuShouRi.setText(applyTime);

        // Starts the chain: the loan terms are loaded first, and everything else on this screen
        // waits for them.
        getPresenter().getLoanTime();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishActivityReceiver);
        super.onDestroy();
    }

    @Override
    protected BuyVipPresenter setPresenter() {
        return new BuyVipPresenter();
    }

    @OnClick(R.id.ll_tequan_time)
    public void chooseTeQuanTime() {
        // The picker exists only after the loan terms have arrived, so taps before that do
        // nothing.
        if (mDialogChooseDay != null) {
            mDialogChooseDay.show();
        }
    }

    //判断是否已同意协议
    public boolean checkWorkDone() {
        return mCbProtocol.isChecked();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        if (checkWorkDone() && mCurrentLoanTime != null) {
            // Uses mCurrentLoanTime, which is set only once the terms have loaded (until then this
            // asks to complete the form), together with the time stored in the ApplyLoanModel.
            getPresenter().getLoanMoneyInfo(
                    UserManager.getInstance().getToken(),
                    mLoanRecord.getID(),
                    mLoanRecord.getProductID(),
                    mCurrentLoanTime.getNum(),
                    mApplyLoanModel.getTime()
            );
        } else {
            Toast.makeText(BuyVipActivity.this, "请检查选项是否选择完整并且已同意协议", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal is delayed by 100 ms on a Handler bound to the calling thread's looper;
        // onNetworkConnectFailed also goes through this path.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
    }

    @Override
    public void onGetLoanTimeSucceed(List<LoanTime> loanTimeList) {
        mLoanTimeList = loanTimeList;
        // Preselects the first term, so the list must hold at least one entry; updateTextInfo then
        // shows that term's days, price and due date.
        mCurrentLoanTime = mLoanTimeList.get(0);
        updateTextInfo();

        List<String> loanTimeStrList = new ArrayList<>();
        for (LoanTime loanTime : mLoanTimeList) {
            // The labels keep the order of mLoanTimeList, so a clicked position indexes straight
            // into that list.
            loanTimeStrList.add(loanTime.getNum() + "天");
        }
        mDialogChooseDay = Global.generateBottomDialog(this, "请选择特权包期限", loanTimeStrList, new Global.RAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mCurrentLoanTime = mLoanTimeList.get(position);
                updateTextInfo();
                mDialogChooseDay.dismiss();
            }
        });
        // The agreement text is requested only after the terms have loaded.
        getPresenter().getUserServiceProtocol();
    }

    @Override
    public void onGetLoanMoneyInfoSucceed(LoanMoneyInfo loanMoneyInfo) {
        mLoanMoneyInfo = loanMoneyInfo;
        // Example: interest 20 and service cost 5 give a paymoney of 25. That total is sent as the
        // pay amount, and interest and cost are also sent separately.
        paymoney = loanMoneyInfo.getInterest()+loanMoneyInfo.getServiceCost();
        getPresenter().loanApplyRenew(
                UserManager.getInstance().getToken(),
                mLoanRecord.getID(),
                mCurrentLoanTime.getNum(),
                loanMoneyInfo.getMoney(),
                paymoney,
                loanMoneyInfo.getInterest(),
                loanMoneyInfo.getServiceCost(),
                loanMoneyInfo.getBackMoney(),mApplyLoanModel.getTime()
        );
    }

    @Override
    public void onGetLoanMoneyInfoFailed(String msg) {
        // Shows the server message in a single-button dialog. Confirming only dismisses it, so the
        // user stays on this screen and can submit again.
        new CustomDialog.Builder(BuyVipActivity.this)
                .setTitle("提示")
                .setContent(msg)
                .setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).build().show();
    }

    @Override
    public void onLoanApplyRenewSucceed(String renewid) {
        // The record's service cost is overwritten with paymoney before the record is passed on,
        // so RepaymentActivity receives interest plus cost in that field.
        mLoanRecord.setServiceCost(paymoney);
        startActivity(RepaymentActivity.getIntent(RepaymentActivity.TYPE_APPLY_RENEW,BuyVipActivity.this,mLoanRecord,renewid));
    }

    @Override
    public void onLoanApplyRenewFailed(String msg) {
        LogUtil.i(msg);
        new CustomDialog.Builder(BuyVipActivity.this)
                .setTitle("提示")
                .setContent(msg)
                .setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).build().show();
    }

    @Override
    public void onGetUserServiceProtocolSucceed(String content) {
        mProtocolContent = content;
    }

    private void updateTextInfo() {
        mTvTeQuanTime.setText(mCurrentLoanTime.getNum() + "天");
        // The price shown is the selected term's interest, formatted to two decimals.
        mTvPrice.setText(NumberTools.doubleTo2PointText(mCurrentLoanTime.getInterest()) + "元");

        try {
            Date date = TimeUtils.StringToDate(mLoanRecord.getApplyTime());
            // Adds the term length in milliseconds. 24L forces long arithmetic, so 30 days give
            // 2,592,000,000 ms, which would overflow an int whose maximum is 2,147,483,647.
            Date newDate = new Date(date.getTime() + mCurrentLoanTime.getNum() * 24L * 60 * 60 * 1000);
            mTvDaoQiRi.setText(mDateFormat.format(newDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
