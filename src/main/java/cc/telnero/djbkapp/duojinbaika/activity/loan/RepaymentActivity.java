/*
 * Lets the user pay on a loan record, either the full amount due or only the service cost,
 * depending on the type extra. onCreate reads the record, renew id and type from the intent that
 * getIntent builds, shows the amount and asks the presenter for payment types. That callback picks
 * the first type, builds the bottom-sheet chooser and then requests service info, whose callback
 * fills the account panel. confirmPayment submits through renewOrBackPay, either directly or after
 * a transfer-note dialog. onBackMoneySucceed then opens a web page or the success screen,
 * broadcasts "finish_activity" and closes this screen.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.widget.CustomDialog;
import cc.telnero.djbkapp.duojinbaika.activity.MyWebViewActivity;
import cc.telnero.djbkapp.duojinbaika.activity.loan.presenter.RepaymentPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.loan.view.RepaymentView;
import cc.telnero.djbkapp.duojinbaika.bean.LoanRecord;
import cc.telnero.djbkapp.duojinbaika.bean.PaymentType;
import cc.telnero.djbkapp.duojinbaika.bean.ServiceBean;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.Global;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;
import cc.telnero.djbkapp.duojinbaika.tools.NumberTools;
import cc.telnero.djbkapp.duojinbaika.widget.PaymentConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class RepaymentActivity extends BaseMvpActivity<RepaymentView, RepaymentPresenter> implements RepaymentView {
    /**
     * Key for the serialized LoanRecord extra; UndoActivity uses the same string for its own
     * extra.
     */
    private static final String EXTRA_LOAN = "loan_records";

    private static String EXTRA_TYPE = "type";
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.ll_pay_info)
    LinearLayout mLlPayInfo;
    @BindView(R.id.tv_official_account)
    TextView mTvOfficialAccount;
    @BindView(R.id.tv_need_pay_money)
    TextView mTvNeedPayMoney;
    @BindView(R.id.tv_pay_money_mark)
    TextView mTvPayMoneyMark;

    /**
     * Read once in onCreate from the intent; every amount on this screen comes from its getBackM
     * or getServiceCost.
     */
    LoanRecord mLoanRecord;
    /**
     * Carried in the intent under Intent.EXTRA_TEXT and passed through unchanged to
     * renewOrBackPay.
     */
    String mRenewId;
    public static final int TYPE_APPLY_RENEW = 0;
    public static final int TYPE_BACK_MONEY = 1;
    /**
     * Any value other than TYPE_BACK_MONEY, for example TYPE_APPLY_RENEW (0), makes the screen
     * show and pay the service cost instead of getBackM. The intent default keeps full repayment
     * when no type is given.
     */
    private int mcurrentType = TYPE_BACK_MONEY;

    /**
     * 如果不是全部还款，这个值是服务费金额；如果是全部还款，这个值就是全部还款金额
     */
    String payMoney;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_regret_to_payment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a LoanRecord, because the amount formatting below dereferences it
        // straight away.
        mLoanRecord = (LoanRecord) getIntent().getSerializableExtra(EXTRA_LOAN);
        mRenewId = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        mcurrentType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_BACK_MONEY);

        // Both money views get the same text, formatted by NumberTools with a trailing 元; the
        // renew branch swaps in the service cost.
        String needPay = NumberTools.doubleTo2PointText(mLoanRecord.getBackM()) + "元";

        if (mcurrentType != TYPE_BACK_MONEY) {
            needPay = NumberTools.doubleTo2PointText(mLoanRecord.getServiceCost()) + "元";
        }
        mTvPayMoney.setText(needPay);
        mTvNeedPayMoney.setText(needPay);

        // Starts the load chain: payment types come first, and service info is requested only from
        // onGetPaymentTypeSucceed.
        getPresenter().getRepaymentType(UserManager.getInstance().getToken());

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal is posted 100 ms later on the current thread's looper instead of happening at
        // once, so the loading dialog lingers briefly after each request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    /**
     * Builds the launch intent with type under EXTRA_TYPE and renewId under Intent.EXTRA_TEXT,
     * matching what onCreate reads back; UndoActivity calls it with TYPE_BACK_MONEY.
     */
    public static Intent getIntent(int type, Context context, LoanRecord loanRecord, String renewId) {
        Intent intent = new Intent(context, RepaymentActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_LOAN, loanRecord);
        intent.putExtra(Intent.EXTRA_TEXT, renewId);
        return intent;
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        // With a single button, the only way out of this dialog is onConfirm, which also closes
        // the screen; nothing is retried.
        new CustomDialog.Builder(this)
                .setTitle("连接失败")
                .setContent("连接网络失败")
                .setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).build().show();
    }

    @OnClick(R.id.ll_choose_pay_type)
    public void choosePayType() {
        // mDialogChoosePayType is created only in onGetPaymentTypeSucceed, so the chooser exists
        // once the payment-type request has succeeded.
        mDialogChoosePayType.show();
    }

    @OnClick(R.id.ll_copy_account)
    public void copyOfficialAccount() {
        // getSystemService may return null, and in that case a failure toast is shown instead of
        // copying.
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (cm != null) {
            // Copies whatever the account view holds at that moment: the placeholder label, or the
            // service bean's account set in updatePaymentDisplayInfo.
            ClipData mClipData = ClipData.newPlainText("copy", mTvOfficialAccount.getText().toString());
            cm.setPrimaryClip(mClipData);
            Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "复制失败", Toast.LENGTH_SHORT).show();
        }

    }


    @OnClick(R.id.btn_confirm)
    public void confirmPayment() {
        // Rebuilt on every click by plain string concatenation of the raw value rather than by
        // NumberTools, so the submitted text can differ in format from the displayed amount.
        payMoney = mLoanRecord.getBackM() + "";//需要支付的钱
        if (mcurrentType != TYPE_BACK_MONEY) {
            payMoney = mLoanRecord.getServiceCost() + "";
        }

        // ID 为 3 时线上支付，直接提交；其他方式需先确认转账
        if (mCurrentPaymentType.getID() == 3) {
            // No note is asked for here, and the fixed label is sent as the info argument.
            getPresenter().renewOrBackPay(mcurrentType, UserManager.getInstance().getToken(), mRenewId,
                    payMoney, mCurrentPaymentType.getID() + "", "线上支付");
        } else {
            // For other types the request is sent only from onConfirm, with the note the user
            // typed; cancelling sends nothing.
            new PaymentConfirmDialog.Builder(RepaymentActivity.this)
                    .setTitle(mCurrentPaymentType.getName() + "还款确认")
                    .setContent("请确认您已经转账成功")
                    .setHintText("请输入转账备注")
                    .setListener(new PaymentConfirmDialog.OnButtonClickListener() {

                        @Override
                        public void onConfirm(Dialog dialog, String info) {
                            dialog.dismiss();
                            // The payment type's ID is read when the user confirms, so a type
                            // picked while this dialog was open would not apply; the dialog blocks
                            // the screen, so in practice it is the one chosen before clicking.
                            getPresenter().renewOrBackPay(mcurrentType, UserManager.getInstance().getToken(), mRenewId,
                                    payMoney, mCurrentPaymentType.getID() + "", info);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).build().show();
        }

    }

    @Override
    protected RepaymentPresenter setPresenter() {
        return new RepaymentPresenter();
    }

    /**
     * Filled by the presenter callbacks: the list and the default current type in
     * onGetPaymentTypeSucceed, and mServiceBean in onGetServiceInfoSucceed; after that,
     * mCurrentPaymentType changes only through a pick in the bottom sheet.
     */
    private List<PaymentType> mPaymentTypeList;
    private ServiceBean mServiceBean;
    private PaymentType mCurrentPaymentType;
    private BottomSheetDialog mDialogChoosePayType;

    @Override
    public void onGetPaymentTypeSucceed(List<PaymentType> paymentTypeList) {
        this.mPaymentTypeList = paymentTypeList;
        // The first entry becomes the default selection; an empty list makes get(0) throw.
        mCurrentPaymentType = mPaymentTypeList.get(0);
        List<String> payTypeStrList = new ArrayList<>();
        for (PaymentType paymentType : mPaymentTypeList) {
            payTypeStrList.add(paymentType.getName());
        }
        // Names are added in the same order as mPaymentTypeList, so the clicked position indexes
        // straight back into that list.
        mDialogChoosePayType = Global.generateBottomDialog(RepaymentActivity.this, "请选择支付方式",
                payTypeStrList, new Global.RAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        mCurrentPaymentType = mPaymentTypeList.get(position);
                        updatePaymentDisplayInfo();
                        mDialogChoosePayType.dismiss();
                    }
                });
        // Service info is requested only after payment types arrive, so the first
        // updatePaymentDisplayInfo call, from onGetServiceInfoSucceed, already has a current type
        // to show.
        getPresenter().getServiceInfo(UserManager.getInstance().getToken());

    }

    /**
     * Called after each pick and when service info arrives, so the panel is right whichever comes
     * first. Type 3 hides the account panel. Types 1 and 2 show it with a placeholder label, which
     * is replaced by getGFZFBZH or getGFWXZH and getRemarkGS once mServiceBean is loaded. Any
     * other ID leaves every view as it was.
     */
    private void updatePaymentDisplayInfo() {
        if (mCurrentPaymentType.getID() == 3) {
            mLlPayInfo.setVisibility(View.GONE);
            mTvPayType.setText(mCurrentPaymentType.getName());
        } else {
            if (mCurrentPaymentType.getID() == 1) {
                mLlPayInfo.setVisibility(View.VISIBLE);
                mTvOfficialAccount.setText("支付宝账号");
                mTvPayType.setText(mCurrentPaymentType.getName());
                if (mServiceBean != null) {
                    mTvOfficialAccount.setText(mServiceBean.getGFZFBZH());
                    mTvPayMoneyMark.setText(mServiceBean.getRemarkGS());
                }
            }
            if (mCurrentPaymentType.getID() == 2) {
                mTvPayType.setText(mCurrentPaymentType.getName());
                mTvOfficialAccount.setText("微信账号");
                mLlPayInfo.setVisibility(View.VISIBLE);
                if (mServiceBean != null) {
                    mTvOfficialAccount.setText(mServiceBean.getGFWXZH());
                    mTvPayMoneyMark.setText(mServiceBean.getRemarkGS());
                }
            }
        }
    }

    @Override
    public void onGetPaymentTypeFailed(String msg) {
        // Without payment types nothing can be paid here, so the screen closes with the reason.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onGetServiceInfoSucceed(ServiceBean serviceBean) {
        this.mServiceBean = serviceBean;
        updatePaymentDisplayInfo();
    }

    @Override
    public void onGetServiceInfoFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackMoneySucceed(String msg, String data) {
        // A data string containing "http" is opened as a page in MyWebViewActivity; any other
        // result goes to OrderSucceedActivity after a toast. Both paths send "finish_activity",
        // which UndoActivity's receiver listens for, before closing this screen.
        if (data != null && data.contains("http")) {
            startActivity(MyWebViewActivity.getIntent(RepaymentActivity.this, "线上支付", data, 51));
            LocalBroadcastManager.getInstance(RepaymentActivity.this).sendBroadcast(new Intent("finish_activity"));
            finish();
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(RepaymentActivity.this, OrderSucceedActivity.class));
            LocalBroadcastManager.getInstance(RepaymentActivity.this).sendBroadcast(new Intent("finish_activity"));
            finish();
        }

    }

    @Override
    public void onBackMoneyFailed(String msg) {
        // The screen stays open, so confirmPayment can be tried again.
        Toast.makeText(RepaymentActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
