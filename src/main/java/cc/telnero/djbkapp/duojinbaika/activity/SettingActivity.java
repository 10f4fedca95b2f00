/*
 * Settings screen whose rows open the about page, the version page or the password screen, or log
 * out. The about and version requests go through SettingPresenter, which reports back through the
 * SettingView callbacks here; each success opens MyWebViewActivity with the returned text, and a
 * failure shows a toast. Logging out clears the stored login through UserManager and closes the
 * screen.
 */
package cc.telnero.djbkapp.duojinbaika.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.duojinbaika.activity.user.SettingView;
import cc.telnero.djbkapp.duojinbaika.activity.user.UpdatePwdActivity;
import cc.telnero.djbkapp.duojinbaika.activity.user.presenter.SettingPresenter;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;

/**
 * 设置：关于我们、版本说明、修改密码、退出登录
 */
public class SettingActivity extends BaseMvpActivity<SettingView, SettingPresenter> implements SettingView, View.OnClickListener {

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        findViewById(R.id.ll_about_us).setOnClickListener(this);
        findViewById(R.id.ll_version_desc).setOnClickListener(this);
        findViewById(R.id.ll_update_pwd).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected SettingPresenter setPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_about_us:
                getPresenter().getAboutUsInfo();
                break;
            case R.id.ll_version_desc:
                getPresenter().getVersionDesc();
                break;
            case R.id.ll_update_pwd:
                startActivity(new Intent(this, UpdatePwdActivity.class));
                break;
            case R.id.btn_logout:
                // Clears the saved login through UserManager before this screen closes.
                UserManager.getInstance().clearLogin();
                finish();
                break;
        }
    }

    @Override
    public void onGetAboutUsInfoSucceed(String msg) {
        // msg goes to the three-argument factory, so the web page renders it as HTML text.
        startActivity(MyWebViewActivity.getIntent(this, "关于我们", msg));
    }

    @Override
    public void onGetAboutUsInfoFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetVersionDescSucceed(String url) {
        startActivity(MyWebViewActivity.getIntent(this, "版本说明", url));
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
        // Hides the loading dialog first, so a failed request does not leave it on screen.
        hideLoading();
        Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
    }
}
