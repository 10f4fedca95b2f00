/*
 * First step of password recovery: the user enters an 11-digit phone number, gets an SMS code
 * through a picture-code dialog, and submits both for validation. The next button is enabled only
 * while the phone has 11 characters and the code at least 4, re-checked on every text change in
 * either field. A successful send starts a 60-second countdown on the SMS link, driven by
 * CountdownHandler posting itself a message every second and restoring the link when time runs
 * out. On a valid code, the phone and code captured at click time go to ResetPwdActivity.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.widget.CustomDialog;
import cc.telnero.djbkapp.duojinbaika.activity.user.presenter.ForgetPwdPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.user.view.ForgetPwdView;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.widget.PicCodeDialog;

import java.lang.ref.WeakReference;

public class ForgetPwdActivity extends BaseMvpActivity<ForgetPwdView, ForgetPwdPresenter>
        implements ForgetPwdView, TextWatcher {
    @BindView(R.id.tv_get_sms_code)
    TextView mTvGetSmsCode;

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * Original text of the SMS link, saved when the countdown starts and put back by
     * stopCountTime.
     */
    String displayText;
    /**
     * Snapshot of the inputs taken in validCode, so ResetPwdActivity gets what was submitted even
     * if the fields change while validation is pending.
     */
    private String mPhone;
    private String mSmsCode;
    private CountdownHandler mCountdownHandler;

    @Override
    protected ForgetPwdPresenter setPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        mEtPhone.addTextChangedListener(this);
        mEtSmsCode.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        // The handler holds only a weak reference to this activity, so pending countdown messages
        // do not keep a finished screen reachable.
        mCountdownHandler = new CountdownHandler(this);
    }

    @OnClick(R.id.tv_get_sms_code)
    public void getSmsCode() {
        // Only the length is checked, not whether the characters are digits.
        if (mEtPhone.length() == 11) {
            new PicCodeDialog.Builder(this)
                    .setListener(new PicCodeDialog.OnSendSmsSuccessListener() {
                        @Override
                        public void onSuccess(Dialog dialog) {
                            startCountTime();
                        }
                    })
                    .setType(PicCodeDialog.Builder.TYPE_RESET)
                    .setPhoneNum(mEtPhone.getText().toString())
                    .build()
                    .show();
        } else {
            Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_next)
    public void validCode() {
        mSmsCode = mEtSmsCode.getText().toString();
        mPhone = mEtPhone.getText().toString();
        getPresenter().validSmsCode(mEtPhone.getText().toString(), mEtSmsCode.getText().toString());
    }

    @Override
    public void onSmsCodeValidSucceed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Calling finish first still leaves a usable context for building the intent, so the reset
        // screen opens and this one leaves the back stack.
        finish();
        startActivity(ResetPwdActivity.getIntent(this, mPhone, mSmsCode));
    }

    @Override
    public void onSmsCodeValidFailed(String msg) {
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

    private void changeBtnState() {
        // For example, an 11-character phone with a 3-character code keeps the button disabled;
        // typing a fourth code character enables it.
        if (mEtSmsCode.length() >= 4 && mEtPhone.length() == 11) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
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
        // Unlike the other screens, this prompt does not hide the loading dialog itself, and its
        // only button closes the screen.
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
                })
                .build()
                .show();
    }

    public void startCountTime() {
        mTvGetSmsCode.setEnabled(false);
        // Captures the label before displayTimeInfo overwrites it with the seconds text.
        displayText = mTvGetSmsCode.getText().toString();
        displayTimeInfo();
        // The label already shows 60s and time is now 59, so the first delayed message continues
        // from there.
        mCountdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

     /**
      * Seconds left; displayTimeInfo shows the value and then decrements it, so the label runs
      * from 60s down to 1s before isCountFinish sees 0 on the next tick.
      */
     int time = 60;

    public void displayTimeInfo() {
        mTvGetSmsCode.setText(time + "s");
        time--;
    }

    public boolean isCountFinish() {
        return time <= 0;
    }

    public void stopCountTime() {
        mTvGetSmsCode.setEnabled(true);
        mTvGetSmsCode.setText(displayText);
        // Reset to 60 so a later send starts a full countdown again.
        time = 60;
    }

    @Override
    protected void onDestroy() {
        mCountdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private static class CountdownHandler extends Handler {
        private WeakReference<ForgetPwdActivity> mWeakReference;

        public CountdownHandler(ForgetPwdActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ForgetPwdActivity activity = mWeakReference.get();
            // A collected activity ends the chain, because no further message is posted.
            if (activity != null) {
                if (!activity.isCountFinish()) {
                    activity.displayTimeInfo();
                    // The link stays disabled during the countdown, so only one chain of messages
                    // runs at a time.
                    this.sendEmptyMessageDelayed(0, 1000);
                } else {
                    activity.stopCountTime();
                }
            }

        }
    }
}
