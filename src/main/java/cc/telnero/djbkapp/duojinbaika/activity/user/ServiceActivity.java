/*
 * Shows customer-service contact details (WeChat id, phone, optional QQ and a WeChat QR image) and
 * lets the user dial, copy the WeChat id or open a QQ chat. onCreate asks ServicePresenter for the
 * info with the stored login token, and the presenter answers through the ServiceView callbacks.
 * onGetServiceInfoSucceed keeps the bean in mServiceBean and fills the views. The click handlers
 * read that field, so they do nothing until a successful response has arrived. A network failure
 * shows a dialog that either repeats the same request or closes the screen.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.widget.CustomDialog;
import cc.telnero.djbkapp.duojinbaika.activity.user.presenter.ServicePresenter;
import cc.telnero.djbkapp.duojinbaika.activity.user.view.ServiceView;
import cc.telnero.djbkapp.duojinbaika.bean.ServiceBean;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;

import com.bumptech.glide.Glide;

/*
*   客服界面  
 */
public class ServiceActivity extends BaseMvpActivity<ServiceView, ServicePresenter> implements ServiceView {

    @BindView(R.id.tv_weixin_id)
    TextView mtvWeixinId;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_qq)
    TextView mTvQQ;
    @BindView(R.id.iv_weixin_qr)
    ImageView mIvWeiXinQR;

    /**
     * Set only by onGetServiceInfoSucceed and null until then, which is why the dial and copy
     * handlers check it before use.
     */
    private ServiceBean mServiceBean;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"),true);
    }

    @Override
    protected ServicePresenter setPresenter() {
        return new ServicePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches the contact info once per creation with the token currently held by UserManager;
        // the answer arrives through onGetServiceInfoSucceed or onGetServiceInfoFailed.
        getPresenter().getServiceInfo(UserManager.getInstance().getToken());
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal is posted 100 ms later on a Handler bound to the current thread's looper, so a
        // dialog shown and hidden in quick succession still stays up briefly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        },100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // The spinner is hidden first so it does not sit under the retry dialog.
        hideLoading();
        // 询问是否重新连接
        new CustomDialog.Builder(this)
                .setTitle("网络连接失败")
                .setContent("抱歉，网络连接失败，是否尝试重新连接?")
                .setCancelText("不了")
                .setConfirmText("重试")
                .setListener( new CustomDialog.OnButtonClickListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();

                        // Retry repeats exactly the onCreate request, reading the token again from
                        // UserManager.
                        getPresenter().getServiceInfo(UserManager.getInstance().getToken());
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();

                        // Declining a retry closes the screen, since without the response nothing
                        // but empty views would remain.
                        finish();
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onGetServiceInfoSucceed(ServiceBean serviceBean) {
        mServiceBean = serviceBean;


        mtvWeixinId.setText(serviceBean.getWeChat());
        mTvTel.setText(serviceBean.getTel());
        // The QQ row is made visible and clickable only when the server sends a non-empty QQ
        // number; otherwise it keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(mServiceBean.getQQ())){
            mTvQQ.setVisibility(View.VISIBLE);
            mTvQQ.setText("点击联系客服QQ");
            mTvQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mServiceBean is read at click time, so a later successful response changes
                    // which QQ number is opened.
                    openQQ(mServiceBean.getQQ());
                }
            });
        }

        // Glide loads the QR image URL asynchronously into the image view, tied to this activity.
        Glide.with(this).load(mServiceBean.getWeChatQR()).into(mIvWeiXinQR);
    }

    public void  openQQ(String qqNum){
        // The mobile QQ package is checked first, so the user gets a toast instead of an intent
        // that nothing would handle.
        boolean mobileQQ = checkApkExist(ServiceActivity.this, "com.tencent.mobileqq");
        if (mobileQQ) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum+"&version=1"));
            startActivity(intent);
        } else {
            Toast.makeText(ServiceActivity.this,"本机未安装QQ应用",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检测手机上是否安装了指定应用
     */
    public boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name counts as not installed, without querying the
        // PackageManager.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, and that
            // becomes false; the flag also matches packages uninstalled with their data kept.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    @Override
    public void onGetServiceInfoFailed(String msg) {
        // A fixed message is shown and the server's msg is not used.
        Toast.makeText(this,"获取信息失败",Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ll_dial)
    public void callServicePhone(){

        if (mServiceBean != null) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call,
            // so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + this.mServiceBean.getTel());
            intent.setData(data);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_copy_weixin_to_clipboard)
    public void copyWeiXinToClipboard(){
        if (mServiceBean != null) {
            copyContentToClipboard(mServiceBean.getWeChat());
        }
    }

    public void copyContentToClipboard(String content){
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (cmb != null) {
            // "copy" is only the clip's label; the success toast appears only when the clipboard
            // service was obtained.
            cmb.setPrimaryClip(ClipData.newPlainText("copy", content));
            Toast.makeText(this,"复制成功",Toast.LENGTH_SHORT).show();
        }
    }
}
