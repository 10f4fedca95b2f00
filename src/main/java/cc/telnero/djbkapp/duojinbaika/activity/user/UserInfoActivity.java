/*
 * "My profile" screen: it loads the member's details on start and lets the user change the avatar,
 * nickname and sex. Each change goes to the presenter with the current token. On success the
 * screen shows the message and reloads the details, so what it displays comes from the server, not
 * from the local edit. The avatar is first copied from the picked content into a cache file, and
 * that file is what gets uploaded. Unlike the other screens, the views here are looked up by hand
 * in initView instead of by ButterKnife.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.duojinbaika.activity.user.presenter.UserInfoPresenter;
import cc.telnero.djbkapp.duojinbaika.activity.user.view.UserInfoView;
import cc.telnero.djbkapp.duojinbaika.bean.UserInfo;
import cc.telnero.djbkapp.duojinbaika.common.BaseMvpActivity;
import cc.telnero.djbkapp.duojinbaika.config.Global;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;
import cc.telnero.djbkapp.duojinbaika.widget.PaymentConfirmDialog;

/**
 * 我的资料：头像、昵称、手机号、性别（1 男，2 女）
 */
public class UserInfoActivity extends BaseMvpActivity<UserInfoView, UserInfoPresenter> implements UserInfoView, View.OnClickListener {

    /**
     * Matches the picker result in onActivityResult to the request made from the avatar row.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Order matters: list position 0 becomes sex 1 and position 1 becomes sex 2, the same codes
     * onGetUserInfoSucceed turns back into text.
     */
    private static final String[] SEX = {"男", "女"};

    private ImageView mIvAvatar;
    private TextView mTvNickname;
    private TextView mTvMobile;
    private TextView mTvSex;
    /**
     * Held in a field so the item click listener can dismiss the dialog it belongs to.
     */
    private Dialog mSexDialog;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mTvNickname = (TextView) findViewById(R.id.tv_nickname);
        mTvMobile = (TextView) findViewById(R.id.tv_mobile);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        findViewById(R.id.ll_avatar).setOnClickListener(this);
        findViewById(R.id.ll_nickname).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Runs once after initView, so the text views already exist when the reply arrives.
        getPresenter().getUserInfo(UserManager.getInstance().getToken());
    }

    @Override
    protected UserInfoPresenter setPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_avatar:
                // Opens any app that can return image content; the result comes back in
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
            case R.id.ll_nickname:
                // The dialog is used as a text input here: the current nickname is shown as
                // content, and info in onConfirm is the text the user entered.
                new PaymentConfirmDialog.Builder(this)
                        .setTitle("修改昵称")
                        .setContent(mTvNickname.getText().toString())
                        .setHintText("请输入新昵称")
                        .setListener(new PaymentConfirmDialog.OnButtonClickListener() {
                            @Override
                            public void onConfirm(Dialog dialog, String info) {
                                dialog.dismiss();
                                getPresenter().updateNickName(UserManager.getInstance().getToken(), info);
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.ll_sex:
                // A new dialog is built on each tap and replaces the one held before.
                mSexDialog = Global.generateBottomDialog(this, "选择性别", Arrays.asList(SEX),
                        new Global.RAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                mSexDialog.dismiss();
                                // Turns the list position into the sex code; for example, tapping
                                // the second item (position 1) sends 2.
                                getPresenter().updateSex(UserManager.getInstance().getToken(), position + 1);
                            }
                        });
                mSexDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled picks and results without a content URI.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Always the same cache file name, so each pick overwrites the previous copy.
        File file = new File(getCacheDir(), "head_img.jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8192-byte chunks until read returns -1 at the end of the stream; a read of
            // 0 also ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        getPresenter().updateHeadImg(UserManager.getInstance().getToken(), file);
    }

    @Override
    public void onGetUserInfoSucceed(UserInfo info) {
        mTvNickname.setText(info.getNickName());
        mTvMobile.setText(info.getMobile());
        // Codes other than 1 and 2, including 0, show as not set.
        mTvSex.setText(info.getSex() == 1 ? "男" : info.getSex() == 2 ? "女" : "未设置");
        // Caches the nickname in UserManager so other screens can read it without a request.
        UserManager.getInstance().saveNickName(info.getNickName());
        // The same default avatar is shown while loading and when the URL fails to load.
        Glide.with(this)
                .load(info.getHeadImg())
                .apply(new RequestOptions().placeholder(R.mipmap.avatar).error(R.mipmap.avatar))
                .into(mIvAvatar);
    }

    @Override
    public void onGetUserInfoFailed(String msg) {
        toast(msg);
    }

    @Override
    public void onUpdateHeadSucceed(String msg) {
        toastAndReload(msg);
    }

    @Override
    public void onUpdateHeadFailed(String msg) {
        toast(msg);
    }

    @Override
    public void onUpdateNicknameSucceed(String msg) {
        toastAndReload(msg);
    }

    @Override
    public void onUpdateNicknameFailed(String msg) {
        toast(msg);
    }

    @Override
    public void onUpdateSexSucceed(String msg) {
        toastAndReload(msg);
    }

    @Override
    public void onUpdateSexFailed(String msg) {
        toast(msg);
    }

    /**
     * Shared by the three update success callbacks: it shows the message, then fetches the details
     * again so the screen matches the server.
     */
    private void toastAndReload(String msg) {
        toast(msg);
        getPresenter().getUserInfo(UserManager.getInstance().getToken());
    }

    private void toast(String msg) {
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
        // Hides the loading dialog before the message, because a failed request gives no other
        // callback that would close it.
        hideLoading();
        toast("网络连接失败");
    }
}
