/*
 * Screen for setting a new password. It expects the phone number and SMS code as extras, put there
 * by getIntent, and closes itself if the code is missing. The two password fields enable the done
 * button once both reach six characters. A tap sends the new password only if both fields match
 * exactly. A server success is confirmed in a dialog whose confirm button closes the screen.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.widget.CustomDialog;
import cc.telnero.djbkapp.duojinbaika.activity.user.presenter.ResetPwdPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.user.view.ResetPwdView;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;

/**
 * 重置密码
 */
public class ResetPwdActivity extends BaseMvpActivity<ResetPwdView, ResetPwdPresenter> implements ResetPwdView, TextWatcher {

    /**
     * Extra keys, private to this class, so callers must build the launch Intent through
     * getIntent.
     */
    private static final String EXTRA_PHONE = "phone_num";
    private static final String EXTRA_SMS_CODE = "sms_code";

    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText mEtPwdConfirm;
    @BindView(R.id.btn_done)
    Button mBtnDone;

    private String mSmsCode;
    private String mPhone;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_reset_pwd;
    }

    /**
     * Builds the only Intent this screen accepts. Both values are read back in initData.
     */
    public static Intent getIntent(Context context, String phone, String smsCode) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_SMS_CODE, smsCode);
        return intent;
    }

    @Override
    protected void initView() {
        mEtPwd.addTextChangedListener(this);
        mEtPwdConfirm.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        mSmsCode = getIntent().getStringExtra(EXTRA_SMS_CODE);
        mPhone = getIntent().getStringExtra(EXTRA_PHONE);
        // Only the code is checked. A missing phone stays null and is still sent to resetPwd.
        if (TextUtils.isEmpty(mSmsCode)) {
            Toast.makeText(this, "非法启动", Toast.LENGTH_SHORT).show();
            // finish() only schedules the close, so the status-bar call below still runs.
            finish();
        }
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @OnClick(R.id.btn_done)
    public void resetPassword() {
        // Matching is checked only on tap. The enabled state depends on length alone, so a
        // mismatch shows a toast instead of sending.
        if (checkPwd()) {
            getPresenter().resetPwd(mPhone, mEtPwd.getText().toString(), mSmsCode);
        } else {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        }
    }

    // 检查密码信息是否一致
    private boolean checkPwd() {
        // Compared as typed, spaces included, since the first field's text is sent as it is.
        return mEtPwd.getText().toString().equals(mEtPwdConfirm.getText().toString());
    }

    // 改变按钮状态
    private void changeBtnState() {
        // Both fields must be at least 6 characters. For example, lengths 6 and 5 leave the button
        // disabled.
        if (mEtPwd.length() >= 6 && mEtPwdConfirm.length() >= 6) {
            mBtnDone.setEnabled(true);
        } else {
            mBtnDone.setEnabled(false);
        }
    }

    @Override
    protected ResetPwdPresenter setPresenter() {
        return new ResetPwdPresenter();
    }


    @Override
    public void onResetPwdSucceed(String msg) {
        // Only the confirm button closes the screen. The cancel callback does nothing.
        new CustomDialog.Builder(this).setTitle("重置成功")
                .setContent(msg).setSingleBtn(true).setListener(new CustomDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                finish();
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        }).build().show();
    }

    @Override
    public void onResetPwdFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeBtnState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Closing is delayed by 100 ms using a Handler on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // The loading dialog is closed first, so it does not stay open over the failure toast.
        hideLoading();
        Toast.makeText(this, "连接网络失败", Toast.LENGTH_SHORT).show();
    }
}
