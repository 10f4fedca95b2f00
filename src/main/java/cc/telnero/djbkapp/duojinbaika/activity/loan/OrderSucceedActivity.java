/*
 * Shows the status of the user's loan application. onCreate asks the presenter for the status
 * using the current user's token. The success callback maps the numeric status to a title and
 * shows the returned message beneath it. The button opens RecycleRecordActivity and closes this
 * screen; a connection failure shows a dialog whose confirm button closes it.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.widget.CustomDialog;
import cc.telnero.djbkapp.duojinbaika.activity.loan.presenter.OrderSucceedPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.loan.view.OrderSucceedView;
import cc.telnero.djbkapp.duojinbaika.bean.ApplyLoanStatus;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;

public class OrderSucceedActivity extends BaseMvpActivity<OrderSucceedView, OrderSucceedPresenter> implements OrderSucceedView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_order_succeed;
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
        // Fetches the status as soon as the activity is created, using the token held by the
        // UserManager singleton.
        getPresenter().getApplyLoanStatus(UserManager.getInstance().getToken());
    }

    @Override
    protected OrderSucceedPresenter setPresenter() {
        return new OrderSucceedPresenter();
    }

    /**
     * finish() follows startActivity, so going back from the records screen skips this page.
     */
    @OnClick(R.id.btn)
    public void gotRecycleRecords() {
        startActivity(new Intent(this, RecycleRecordActivity.class));
        finish();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal is posted 100 ms later through a Handler on the creating thread's looper
        // rather than done at once, so the loading dialog lingers briefly after the callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // Uses the delayed hide, so the loading dialog closes just after the failure dialog
        // appears.
        hideLoading();
        new CustomDialog.Builder(OrderSucceedActivity.this)
                .setTitle("连接失败")
                .setContent("连接网络失败")
                .setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // The screen closes once the user acknowledges the failure; the one-button
                        // dialog leaves onCancel empty.
                        finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).build().show();
    }

    @Override
    public void onGetApplyLoanStatusSucceed(String msg, ApplyLoanStatus applyLoanStatus) {
        String statusText = "暂无信息";
        if (applyLoanStatus.getStatus() == 0) statusText = "审核中";
        if (applyLoanStatus.getStatus() == 1) statusText = "待放款";
        if (applyLoanStatus.getStatus() == 2) statusText = "待履约";
        mTvTitle.setText(statusText);
        mTvContent.setText(msg);
    }

    @Override
    public void onGetApplyLoanStatusFailed(String msg) {
        hideLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
