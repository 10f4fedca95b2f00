/*
 * Shows the details of one loan record passed in through the intent and offers cancelling it,
 * opening an undo screen, contacting service, and opening the contract. The record is read once in
 * onCreate and stored in mLoanRecord. onResume rewrites every field from it, and the button
 * handlers branch on its loan status. Network work goes through the presenter, which answers
 * through the view callbacks below. Those callbacks toast a message, close the screen after a
 * successful cancel, or open the contract in a web view.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.utils.TimeUtils;
import cc.telnero.djbkapp.common.widget.CustomDialog;
import cc.telnero.djbkapp.duojinbaika.activity.MyWebViewActivity;
import cc.telnero.djbkapp.duojinbaika.activity.loan.presenter.RecycleRecordDetailsPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.loan.view.RecycleRecordDetailsView;
import cc.telnero.djbkapp.duojinbaika.activity.user.ServiceActivity;
import cc.telnero.djbkapp.duojinbaika.bean.LoanRecord;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;
import cc.telnero.djbkapp.duojinbaika.receiver.FinishActivityReceiver;
import cc.telnero.djbkapp.duojinbaika.tools.NumberTools;

public class RecycleRecordDetailsActivity extends BaseMvpActivity<RecycleRecordDetailsView, RecycleRecordDetailsPresenter>
        implements RecycleRecordDetailsView {

    /**
     * Intent extra key shared by getIntent and onCreate, so both sides must use this constant.
     */
    private static final String EXTRA_LOAN = "loan_records";
    @BindView(R.id.tv_tijiao_time)
    TextView mTvTiJiaoTime;
    @BindView(R.id.tv_dailvyue_time)
    TextView mTvDaiLvYueTime;
    @BindView(R.id.tv_gujia)
    TextView mTvGuJia;
    @BindView(R.id.tv_dingjin_yufukuan)
    TextView mTvDingJinYuFuKuan;
    @BindView(R.id.tv_lvyueqi)
    TextView mTvLvYuQiDay;
    @BindView(R.id.tv_yuqi_days)
    TextView mTvYuQiDay;

    @BindView(R.id.tv_yuqi_money)
    TextView mTvYuQiMoney;
    @BindView(R.id.tv_shenqing_date)
    TextView mTvShengQingDate;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_product_info)
    TextView mTvProductInfo;
    @BindView(R.id.btn_regret)
    Button mTvRegret;
    @BindView(R.id.tv_loan_status)
    TextView mTvLoanStatus;
    @BindView(R.id.btn_send_mobile)
    Button mBtnSendMobile;
    @BindView(R.id.tv_read_protocol)
    TextView mTvReadProtocol;

    /**
     * Set only in onCreate and never replaced, so onResume redraws the same record every time the
     * screen comes back.
     */
    LoanRecord mLoanRecord;
    private FinishActivityReceiver mFinishActivityReceiver;

    /**
     * The record is read back with getSerializableExtra, so the LoanRecord placed here must travel
     * as a Serializable.
     */
    public static Intent getIntent(Context context, LoanRecord loanRecord){
        Intent intent = new Intent(context, RecycleRecordDetailsActivity.class);
        intent.putExtra(EXTRA_LOAN, loanRecord);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the local "finish_activity" action for the whole life of the activity;
        // onDestroy unregisters the same instance.
        mFinishActivityReceiver =
                new FinishActivityReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishActivityReceiver,
                new IntentFilter("finish_activity"));
        // The intent must carry the record: if it is absent this is null and initRegretButtonState
        // throws a NullPointerException. The buttons it touches must already be bound when
        // super.onCreate returns.
        mLoanRecord = (LoanRecord) getIntent().getSerializableExtra(EXTRA_LOAN);
        initRegretButtonState();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the receiver from being delivered to a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishActivityReceiver);
        super.onDestroy();
    }

    @Override
    protected RecycleRecordDetailsPresenter setPresenter() {
        return new RecycleRecordDetailsPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_recycle_record_details;
    }

    @Override
    protected void initView() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
        // All fields are refilled on every resume. Amounts get two decimals plus a currency
        // suffix, and day counts get a day suffix.
        mTvDaiLvYueTime.setText(mLoanRecord.getBackTime());
        mTvTiJiaoTime.setText(mLoanRecord.getApplyTime());
        mTvGuJia.setText(NumberTools.doubleTo2PointText(mLoanRecord.getApplyMoney()) + "元");
        mTvDingJinYuFuKuan.setText(NumberTools.doubleTo2PointText(mLoanRecord.getAdoptMoney()) + "元");
        mTvLvYuQiDay.setText(mLoanRecord.getApplyDay() + "天");
        mTvYuQiDay.setText(mLoanRecord.getYQDay() + "天");
        String yqMoney = NumberTools.doubleTo2PointText(mLoanRecord.getYQMoney());
        // Guards against a two-decimal text with no integer digit, for example ".50" becomes
        // "0.50" before the suffix is added.
        if (yqMoney.indexOf(".") == 0){
            yqMoney = "0" + yqMoney;
        }
        mTvYuQiMoney.setText(yqMoney + "元");
        mTvShengQingDate.setText(TimeUtils.onlyDate(mLoanRecord.getApplyTime()));
        mTvOrderNo.setText(mLoanRecord.getTradeNo());
        mTvProductInfo.setText(TextUtils.isEmpty(mLoanRecord.getProductInfo()) ? "暂无产品信息" : mLoanRecord.getProductInfo());
        mTvLoanStatus.setText(getStatusString(mLoanRecord.getLoanStatus()));
        int status = mLoanRecord.getLoanStatus();
        // The protocol link is shown only for loan statuses 1 to 3, the same range readProtocol
        // accepts. Nothing here hides it again.
        if (status == 1 || status == 2 || status == 3){
            mTvReadProtocol.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    private void initRegretButtonState(){
        // The label follows getStatus(), a different field from the getLoanStatus() value that the
        // enabling rule below uses.
        if (mLoanRecord.getStatus() == 0){
            mTvRegret.setText("撤销");
        }
        // Both buttons stay enabled only for loan status 0 or 2 (or a negative value). For
        // example, status 1 or 3 disables both, while status 2 leaves them enabled.
        if (mLoanRecord.getLoanStatus() > 2 || mLoanRecord.getLoanStatus() == 1){
            mTvRegret.setEnabled(false);
            mBtnSendMobile.setEnabled(false);
        }
    }
    @OnClick(R.id.btn_regret)
    public void regret(){
        // Status 0 asks for confirmation and cancels. Status 2 opens UndoActivity. Any other
        // status does nothing even if the button is enabled.
        if (mLoanRecord.getLoanStatus() == 0){
            //取消
            cancelLoanApply();
        }else if (mLoanRecord.getLoanStatus() == 2){
            Intent intent = UndoActivity.getIntent(this, mLoanRecord);
            startActivity(intent);
        }
    }

    private void cancelLoanApply(){
        new CustomDialog.Builder(this)
                .setTitle("取消订单")
                .setContent("是否取消当前订单？")
                .setConfirmText("是")
                .setCancelText("否")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // The dialog is dismissed first. The presenter then reports back through
                        // onCancelLoanSucceed or onCancelLoanFailed.
                        getPresenter().cancelLoanApply(UserManager.getInstance().getToken(), String.valueOf(mLoanRecord.getID()));
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    @OnClick(R.id.btn_send_mobile)
    public void sendMobile(){
        Intent intent = new Intent(this, ServiceActivity.class);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal waits 100 ms on the main looper, so a show immediately followed by a hide
        // still leaves the dialog visible briefly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // A connection failure only removes the loading dialog and shows no message to the user.
        hideLoading();
    }

    @Override
    public void onCancelLoanSucceed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // A successful cancel closes this screen, since the record it shows is no longer current.
        finish();
    }

    @Override
    public void onCancelLoanFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetLoanContractSucceed(String content) {
        // The contract content returned by the presenter is handed to MyWebViewActivity with a
        // fixed title.
        startActivity(MyWebViewActivity.getIntent(this, "手机合同", content));
    }

    @Override
    public void onGetLoanContractFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps loan status codes 0 to 5 to display labels. Any other code, for example 6 or -1, gets
     * the fallback label.
     */
    static String getStatusString(int status){
        String s;
        switch (status){
            case 0:
                s = "申请中";
                break;
            case 1:
                s = "待放款";
                break;
            case 2:
                s = "待履约";
                break;
            case 3:
                s = "已履约";
                break;
            case 4:
                s = "已取消";
                break;
            case 5:
                s = "已拒绝";
                break;
            default:
                s = "未知";
                break;
        }
        return s;
    }

    /**
     * Repeats the status 1 to 3 check from onResume, so calls for other statuses send no request.
     * The result arrives in onGetLoanContractSucceed or onGetLoanContractFailed.
     */
    public void readProtocol(View v){
        int status = mLoanRecord.getLoanStatus();
        if (status == 1 || status == 2 || status == 3){
            getPresenter().getLoanContract(UserManager.getInstance().getToken(), mLoanRecord.getID());
        }
    }
}
