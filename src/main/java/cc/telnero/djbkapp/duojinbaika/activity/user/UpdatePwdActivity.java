/*
 * Screen for changing the login password: three bound fields supply the old password, the new one
 * and its confirmation. Pressing save checks locally that the new password and its confirmation
 * match, then passes the token and both passwords to the presenter. The presenter answers through
 * the success and failure callbacks, and the screen closes only on success.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.duojinbaika.activity.user.presenter.UpdatePwdPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.user.view.UpdatePwdView;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;

/**
 * 修改登录密码
 */
public class UpdatePwdActivity extends BaseMvpActivity<UpdatePwdView, UpdatePwdPresenter> implements UpdatePwdView {

    /**
     * Filled by ButterKnife.bind in BaseMvpActivity.onCreate before initView runs.
     */
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.et_pwd_old)
    EditText mEtPwdOld;
    @BindView(R.id.et_pwd_new)
    EditText mEtPwdNew;
    @BindView(R.id.et_pwd_new_confirm)
    EditText mEtPwdNewConfirm;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected UpdatePwdPresenter setPresenter() {
        return new UpdatePwdPresenter();
    }

    /**
     * Compares the new password with its confirmation by exact string match; two empty fields also
     * match and pass. The old password is not checked here.
     */
    @OnClick(R.id.btn_save)
    public void updatePwd() {
        String newPwd = mEtPwdNew.getText().toString();
        if (!newPwd.equals(mEtPwdNewConfirm.getText().toString())) {
            Toast.makeText(this, "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // The token is read from UserManager at the moment of the click, not cached.
        getPresenter().changePwd(UserManager.getInstance().getToken(), mEtPwdOld.getText().toString(), newPwd);
    }

    @Override
    public void onChangePwdSucceed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Closes the screen so the user goes back after a successful change.
        finish();
    }

    @Override
    public void onChangePwdFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().dismiss();
    }

    @Override
    public void onNetworkConnectFailed() {
        // getDialog() creates the dialog if none exists, so dismissing works even when nothing was
        // shown.
        hideLoading();
        Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
    }
}
