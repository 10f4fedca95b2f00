/*
 * Shows the state of an active loan record and offers two actions: open BuyVipActivity, or end the
 * order by repaying. onCreate shows the record's own figures, then a chain of presenter calls
 * refines them: getMyApplyLoan, then getLoanBackMoneyInfo, then getTipsInfo, each started from the
 * previous success callback. Ending the order commits a repayment apply and, on success, opens
 * RepaymentActivity. A "finish_activity" local broadcast, sent by RepaymentActivity after payment,
 * reaches a receiver registered for as long as this screen lives.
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
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.utils.TimeUtils;
import cc.telnero.djbkapp.common.widget.CustomDialog;
import cc.telnero.djbkapp.duojinbaika.activity.loan.presenter.UndoPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.loan.view.UndoView;
import cc.telnero.djbkapp.duojinbaika.bean.ApplyLoanModel;
import cc.telnero.djbkapp.duojinbaika.bean.LoanMoneyInfo;
import cc.telnero.djbkapp.duojinbaika.bean.LoanRecord;
import cc.telnero.djbkapp.duojinbaika.bean.TipsBean;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;
import cc.telnero.djbkapp.duojinbaika.receiver.FinishActivityReceiver;
import cc.telnero.djbkapp.duojinbaika.tools.NumberTools;
import cc.telnero.djbkapp.duojinbaika.widget.TestView;
import cc.telnero.djbkapp.duojinbaika.widget.TipsDialog;

public class UndoActivity extends BaseMvpActivity<UndoView, UndoPresenter> implements UndoView {
    @BindView(R.id.tv_circle_progress)
    TestView mTvProgress;
    @BindView(R.id.btn_buy_vip)
    Button mBtnBuyVip;
    @BindView(R.id.tv_dingjin_yufukuan)
    TextView mTvDingJinYuFuKuan;
    @BindView(R.id.tv_latest_send_day)
    TextView mTvLatestSendDay;
    @BindView(R.id.tv_display_day)
    TextView mTvDisplayDay;

    private static final String EXTRA_LOAN = "loan_records";
    LoanRecord mLoanRecord;
    /**
     * Null until onGetMyApplyLoanSucceed; endOrder and buyVip both read it, so they rely on that
     * first request having succeeded.
     */
    private ApplyLoanModel mApplyLoanModel;

    public static Intent getIntent(Context context, LoanRecord loanRecord) {
        Intent intent = new Intent(context, UndoActivity.class);
        intent.putExtra(EXTRA_LOAN, loanRecord);
        return intent;
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_undo;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    private FinishActivityReceiver mFinishActivityReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFinishActivityReceiver = new FinishActivityReceiver(this);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishActivityReceiver, new IntentFilter("finish_activity"));

        mLoanRecord = (LoanRecord) getIntent().getSerializableExtra(EXTRA_LOAN);

        // Initial values taken straight from the record. onGetMyApplyLoanSucceed overwrites both:
        // the amount with NumberTools formatting and the date with the apply model's
        // getAdoptBackTime.
        mTvDingJinYuFuKuan.setText(mLoanRecord.getAdoptMoney() + "");
        mTvLatestSendDay.setText(TimeUtils.onlyDate(mLoanRecord.getBackTime()));
        getPresenter().getMyApplyLoan(UserManager.getInstance().getToken(), mLoanRecord.getID());
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishActivityReceiver);
        super.onDestroy();
    }

    @Override
    protected UndoPresenter setPresenter() {
        return new UndoPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Null until onGetTipsInfoSucceed, the last step of the load chain; showTips passes whatever
     * it holds at click time.
     */
    String mTipInfo;

    @OnClick(R.id.iv_tips)
    public void showTips() {
        new TipsDialog.Builder(this)
                .setTitle("温馨提示")
                .setContent(mTipInfo)
                .build()
                .show();
    }

    @OnClick(R.id.btn_buy_vip)
    public void buyVip() {
        // Both buttons do nothing until the apply model has loaded; renewal needs its time.
        if (mApplyLoanModel == null) {
            return;
        }
        startActivity(BuyVipActivity.getIntent(UndoActivity.this, mLoanRecord, mApplyLoanModel));
    }


    @OnClick(R.id.btn_end_order)
    public void endOrder() {
        // Sends the record's getBackM, which onGetLoanBackMoneyInfoSucceed replaces with the
        // server figure once that step has run, together with the apply model's adopt money.
        if (mApplyLoanModel == null) {
            return;
        }
        getPresenter().commitRepaymentLoanApply(UserManager.getInstance().getToken(),
                mLoanRecord.getID(), mApplyLoanModel.getAdoptMoney(),
                mLoanRecord.getBackM());
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // Dismissed directly, without hideLoading's 100 ms delay. Retry restarts the chain from
        // getMyApplyLoan, and cancel closes the screen.
        getDialog().dismiss();
        new CustomDialog.Builder(UndoActivity.this)
                .setTitle("网络连接失败")
                .setContent("抱歉，网络连接失败，是否尝试重新连接?")
                .setCancelText("不了")
                .setConfirmText("重试")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        getPresenter().getMyApplyLoan(UserManager.getInstance().getToken(),
                                mLoanRecord.getID());
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).build().show();
    }

    @Override
    public void onGetMyApplyLoanSucceed(ApplyLoanModel applyLoanModel) {

        this.mApplyLoanModel = applyLoanModel;
        mTvLatestSendDay.setText(TimeUtils.onlyDate(applyLoanModel.getAdoptBackTime()));
        mTvDingJinYuFuKuan.setText(NumberTools.doubleTo2PointText(mLoanRecord.getAdoptMoney()));
        // The next link of the chain is keyed by the record's ID, product ID and apply day.
        getPresenter().getLoanBackMoneyInfo(UserManager.getInstance().getToken(),
                mLoanRecord.getID(), mLoanRecord.getProductID(), mLoanRecord.getApplyDay());

    }

    @Override
    public void onGetMyApplyLoanFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens RepaymentActivity for full repayment, passing the renewId returned by the server. This
     * screen stays on the stack until RepaymentActivity's "finish_activity" broadcast reaches the
     * receiver registered here.
     */
    @Override
    public void onCommitRepaymentLoanApplySucceed(String msg, String renewId) {
        //去还款页面
        startActivity(RepaymentActivity.getIntent(RepaymentActivity.TYPE_BACK_MONEY,
                this, mLoanRecord, renewId));
    }

    @Override
    public void onCommitRepaymentLoanApplyFailed(String msg) {
        new CustomDialog.Builder(this)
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
    public void onGetTipsInfoSucceed(TipsBean tips) {
        mTipInfo = tips.getFHCX();
    }

    @Override
    public void onGetLoanBackMoneyInfoSucceed(LoanMoneyInfo loanMoneyInfo) {
        // Overwrites the record's backM with the server figure; endOrder and the RepaymentActivity
        // launched later both use this updated value.
        mLoanRecord.setBackM(loanMoneyInfo.getBackMoney());
        getPresenter().getTipsInfo();
        updateDisplayInfo(loanMoneyInfo);
    }

    private void updateDisplayInfo(LoanMoneyInfo loanMoneyInfo) {
        // Example: totalDay 30 and shenYuDay 12 show 12 and animate with (30, 18). shenYuDay -3
        // disables the VIP button and passes (30, 33).
        int totalDay = loanMoneyInfo.getTotalDays();
        int shenYuDay = loanMoneyInfo.getSYDays();
        if (shenYuDay < 0) {
            mBtnBuyVip.setEnabled(false);
        }
        mTvDisplayDay.setText(String.valueOf(shenYuDay));
        // The animation starts 500 ms later; totalDay and shenYuDay are effectively final locals,
        // which is what lets the Runnable capture them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvProgress.startAnimation(totalDay, totalDay - shenYuDay);
            }
        }, 500);
    }
}
