/*
 * Login screen. The phone and password fields share one text watcher, which enables the login
 * button only while the input passes a length check. The button passes both strings to the
 * presenter. The LoginView callbacks show or hide the loading dialog and report the result. On
 * success a local broadcast goes out and the screen closes. Separate methods open the register and
 * forgot-password screens.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.duojinbaika.activity.home.MineFragment;
import cc.telnero.djbkapp.duojinbaika.activity.user.presenter.LoginPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.user.view.LoginView;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;

/**
 * 登录页
 */
public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView, TextWatcher {

    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_toggle_pwd_display)
    ImageView mIvTogglePwdDisplay;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    // 密码可见性标志
    private boolean isPwdHide = true;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Both fields use this activity as their watcher, so an edit in either one re-runs the
        // button check from onTextChanged.
        mEtPwd.addTextChangedListener(this);
        mEtUser.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        // 设置透明状态栏
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // Both fields are sent exactly as typed, with no trimming. The checkUserInput length rule
        // only decides whether this button is enabled.
        getPresenter().doLogin(mEtUser.getText().toString(), mEtPwd.getText().toString());
    }

    /**
     * The View parameter fits a click-handler signature and is not used.
     */
    public void register(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    public void forgetPwd(View view) {
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    // 验证用户输入信息
    public boolean checkUserInput() {
        // The phone must be exactly 11 characters and the password at least 6. For example, 11
        // digits with a 5-character password gives false and the button stays disabled. length()
        // counts any character, not only digits.
        return mEtUser.length() == 11 && mEtPwd.length() >= 6;
    }

    // 设置按钮状态
    public void setLoginBtnState() {
        if (checkUserInput()) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Hiding is delayed by 100 ms through a Handler on the calling thread's looper. hide()
        // keeps the same dialog object for the next showLoading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().hide();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // The pending loading dialog is hidden before the toast is shown.
        hideLoading();
        Toast.makeText(this, "连接失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoginSuccess(String msg) {
        // Shows the message, then broadcasts ACTION_LOGIN_SUCCEED through the app-local broadcast
        // manager so any registered receiver can react, then closes the screen.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // 发送登录成功广播
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(MineFragment.ACTION_LOGIN_SUCCEED));
        finish();
    }

    @Override
    public void showLoginFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected LoginPresenter setPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every edit of either field. The other two watcher callbacks are left empty.
        setLoginBtnState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick(R.id.iv_toggle_pwd_display)
    public void togglePwdDisplay() {
        // isPwdHide starts true, so the first tap reveals the text and switches to the open-eye
        // icon. Each tap flips the flag.
        if (isPwdHide) {
            mIvTogglePwdDisplay.setImageResource(R.drawable.ic_eye);
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Puts the cursor back at the end of the text after the transformation is swapped.
            mEtPwd.setSelection(mEtPwd.getText().toString().length());
            isPwdHide = false;
        } else {
            mIvTogglePwdDisplay.setImageResource(R.drawable.ic_eye_off);
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEtPwd.setSelection(mEtPwd.getText().toString().length());
            isPwdHide = true;
        }
    }
}
