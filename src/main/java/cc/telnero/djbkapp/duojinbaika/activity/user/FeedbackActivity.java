/*
 * Feedback form screen: sendFeedback checks the text is non-empty and hands it with the stored
 * user token to the presenter, which reports back through the FeedbackView callbacks. Success and
 * failure both show a single-button tips dialog that closes the screen once confirmed. A network
 * failure instead offers to resend the same text, which is still in the EditText. Loading uses the
 * base class dialog, dismissed slightly late.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.widget.CustomDialog;
import cc.telnero.djbkapp.duojinbaika.activity.user.presenter.FeedBackPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.user.view.FeedbackView;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseMvpActivity<FeedbackView, FeedBackPresenter> implements FeedbackView {

    @BindView(R.id.et_feedback)
    EditText mEditText;

    @Override
    protected FeedBackPresenter setPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Tints the translucent status bar white through the base class helper.
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal is posted 100 ms later on a Handler bound to the current thread's Looper, so a
        // show followed quickly by a hide still briefly displays the dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // The loading dialog is closed before the retry prompt; confirming calls sendFeedback
        // again, which re-reads the EditText.
        hideLoading();
        new CustomDialog.Builder(this)
                .setTitle("提交失败")
                .setContent("是否尝试重新提交?")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        sendFeedback();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    @OnClick(R.id.btn_send)
    public void sendFeedback() {
        // Empty input (length 0) only shows a toast; whitespace-only text still passes and is
        // sent.
        if (mEditText.length() == 0) {
            Toast.makeText(this, "说点什么呗", Toast.LENGTH_SHORT).show();
        } else {
            getPresenter().sendFeedback(UserManager.getInstance().getToken(),
                    mEditText.getText().toString());
        }
    }

    @Override
    public void onFeedbackSucceed(String msg) {
        showTipsDialog(msg);
    }

    @Override
    public void onFeedbackFailed(String msg) {
        showTipsDialog(msg);
    }

    private void showTipsDialog(String msg) {
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setContent(msg)
                .setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // Confirming closes the activity whether the result was success or
                        // failure, so the typed text is discarded.
                        finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .build()
                .show();
    }
}
