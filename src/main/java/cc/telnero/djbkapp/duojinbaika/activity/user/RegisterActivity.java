/*
 * Registration screen. A valid 11-character phone opens a picture-code dialog. When that dialog
 * reports the SMS was sent, a 60-second countdown starts on the get-code label. The countdown is
 * driven by a static Handler that ticks once per second through a weak reference to the activity.
 * Edits to the phone, code and password fields, and ticks of the agreement checkbox, all re-run
 * one validity check that enables the register button. The button passes phone, password and code
 * to the presenter. The presenter's callbacks show the result, open the user agreement in a web
 * view, or report a network failure.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.widget.CustomDialog;
import cc.telnero.djbkapp.duojinbaika.activity.MyWebViewActivity;
import cc.telnero.djbkapp.duojinbaika.activity.user.presenter.RegisterPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.user.view.RegisterView;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.widget.PicCodeDialog;

import java.lang.ref.WeakReference;

/**
 * 注册页
 */
public class RegisterActivity extends BaseMvpActivity<RegisterView, RegisterPresenter> implements RegisterView, TextWatcher {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_eye)
    ImageView mIvEye;
    @BindView(R.id.cb_xieyi)
    CheckBox mCbUserProtocol;
    @BindView(R.id.btn_reg)
    Button mBtnReg;

    // 密码可见性标志
    private boolean isPwdHide = true;

    /**
     * Seconds left in the countdown. It starts at 60, drops by one on each display, and
     * stopCountDown resets it to 60.
     */
    int mCountDownTime = 60;
    private CountdownHandler mCountdownHandler;

    /**
     * The get-code label text, saved when the countdown starts so stopCountDown can restore it.
     */
    String mCountDownDisplayText;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked here, so any 11 characters will open the dialog.
                if (mEtPhone.length() == 11) {
                    new PicCodeDialog.Builder(RegisterActivity.this).setPhoneNum(mEtPhone.getText().toString())
                            .setListener(new PicCodeDialog.OnSendSmsSuccessListener() {
                                @Override
                                public void onSuccess(Dialog dialog) {
                                    // The countdown starts only after the dialog's send succeeds.
                                    // A failed or cancelled send leaves the label clickable.
                                    startCountDown();
                                }
                            }).setType(PicCodeDialog.Builder.TYPE_REGISTER).build().show();
                } else {
                    Toast.makeText(RegisterActivity.this, "手机号长度不正确", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mEtPwd.addTextChangedListener(this);
        mEtPhone.addTextChangedListener(this);
        mEtSmsCode.addTextChangedListener(this);
        // Ticking the agreement box changes no text, so it needs its own listener to re-run the
        // button check.
        mCbUserProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setRegBtnState();
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        // The handler is created here. startCountDown and onDestroy both use it, so it must exist
        // before either one runs.
        mCountdownHandler = new CountdownHandler(this);
    }

    @OnClick(R.id.btn_reg)
    public void register() {
        // Argument order is phone, password, SMS code. It differs from the on-screen order of the
        // fields.
        getPresenter().register(mEtPhone.getText().toString(), mEtPwd.getText().toString(), mEtSmsCode.getText().toString());
    }

    @OnClick(R.id.tv_xieyi)
    public void getUserProtocol() {
        getPresenter().getUserProtocol();
    }

    // 设置注册按钮状态
    private void setRegBtnState() {
        if (isUserInputDataIsValid()) {
            mBtnReg.setEnabled(true);
        } else {
            mBtnReg.setEnabled(false);
        }
    }

    // 检测用户的输入是否符合要求
    public boolean isUserInputDataIsValid() {
        // All four conditions must hold. For example, an 11-character phone, a 4-character code
        // and a 6-character password still give false while the agreement box is unticked.
        return mEtPwd.length() >= 6 && mEtPhone.length() == 11 && mEtSmsCode.length() >= 4
                && mCbUserProtocol.isChecked();
    }

    @Override
    protected RegisterPresenter setPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void showRegisterSucceed() {
        Toast.makeText(this, "注册成功,现在登录吧", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showRegisterFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onGetUserProtocolSucceed(String htmlContent) {
        // The agreement HTML is passed straight to the web-view screen under the title "用户协议".
        startActivity(MyWebViewActivity.getIntent(this, "用户协议", htmlContent));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setRegBtnState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // 切换密码的可见状态
    public void toggleState(View view) {
        if (isPwdHide) {
            mIvEye.setImageResource(R.drawable.ic_eye);
            // Same toggle as on the login screen. The cursor is moved to the end because the
            // transformation was replaced.
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEtPwd.setSelection(mEtPwd.getText().toString().length());
            isPwdHide = false;
        } else {
            mIvEye.setImageResource(R.drawable.ic_eye_off);
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEtPwd.setSelection(mEtPwd.getText().toString().length());
            isPwdHide = true;
        }
    }

    // 开始验证码倒计时
    public void startCountDown() {
        // Disabling the label stops repeat taps from starting a second countdown while one is
        // running.
        mTvGetCode.setEnabled(false);
        // The label must be read before displayCountDownInfo overwrites it with the seconds.
        mCountDownDisplayText = mTvGetCode.getText().toString();
        displayCountDownInfo();
        // The first tick is due in one second. Each later tick is scheduled by CountdownHandler.
        mCountdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    // 显示倒计时信息
    public void displayCountDownInfo() {
        // Shows the current value and then decrements it. From a fresh start the labels run "60s"
        // down to "1s". The tick after "1s" finds 0, and isCountDownFinished ends the countdown.
        mTvGetCode.setText(mCountDownTime + "s");
        mCountDownTime--;
    }

    // 判断倒计时是否结束
    public boolean isCountDownFinished() {
        // It uses <= rather than == so that a value already below zero still ends the countdown.
        return mCountDownTime <= 0;
    }

    // 停止倒计时
    public void stopCountDown() {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText(mCountDownDisplayText);
        mCountDownTime = 60;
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
                // dismiss() is used here rather than hide(), so the dialog is taken off screen
                // entirely.
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        new CustomDialog.Builder(this).setTitle("请求失败").setContent("网络连接失败").setSingleBtn(true)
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
    protected void onDestroy() {
        // Clearing all pending messages stops ticks from reaching an activity that is being
        // destroyed.
        mCountdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * It is a static nested class so it holds no implicit reference to the activity. The weak
     * reference lets the activity be collected while a tick is still pending.
     */
    private static class CountdownHandler extends Handler {

        private WeakReference<RegisterActivity> mWeakReference;

        public CountdownHandler(RegisterActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null result means the activity is gone, so the tick is dropped and no further tick
            // is scheduled.
            RegisterActivity activity = mWeakReference.get();
            if (activity != null) {
                // Each tick either shows and reschedules, or ends the countdown. Exactly one of
                // the two happens.
                if (!activity.isCountDownFinished()) {
                    activity.displayCountDownInfo();
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    activity.stopCountDown();
                }
            }
        }
    }
}
