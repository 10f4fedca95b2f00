/*
 * Shows the user's profile page: a header with avatar, name and app version, and a menu list whose
 * rows open the profile, recycle-record, certification, help and feedback screens. Views are bound
 * in onActivityCreated, where the menu adapter is set and the name label is filled from the local
 * UserManager. Each onResume then asks a MinePresenter for fresh user info while logged in, and
 * this fragment, as the MineView, receives the success and failure callbacks. A local broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, updates the name label when a
 * login succeeds.
 */
package cc.telnero.djbkapp.duojinbaika.activity.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.base.NestedListView;
import cc.telnero.djbkapp.common.utils.AppUtils;
import cc.telnero.djbkapp.common.widget.CustomDialog;
import cc.telnero.djbkapp.duojinbaika.MyApplication;
import cc.telnero.djbkapp.duojinbaika.activity.SettingActivity;
import cc.telnero.djbkapp.duojinbaika.activity.certification.AllCertListActivity;
import cc.telnero.djbkapp.duojinbaika.activity.home.presenter.MinePresenter;
import cc.telnero.djbkapp.duojinbaika.activity.home.view.MineView;
import cc.telnero.djbkapp.duojinbaika.activity.loan.RecycleRecordActivity;
import cc.telnero.djbkapp.duojinbaika.activity.user.FeedbackActivity;
import cc.telnero.djbkapp.duojinbaika.activity.user.HelpCenterActivity;
import cc.telnero.djbkapp.duojinbaika.activity.user.LoginActivity;
import cc.telnero.djbkapp.duojinbaika.activity.user.UserInfoActivity;
import cc.telnero.djbkapp.duojinbaika.bean.UserInfo;
import cc.telnero.djbkapp.duojinbaika.config.UserManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MineFragment extends Fragment implements AdapterView.OnItemClickListener, MineView {

    @BindView(R.id.lv_operate)
    NestedListView mLvOperate;

    /**
     * Titles and icons are parallel arrays read with the same index by the adapter. The list
     * inserts a spacer row at position 3, so list positions and array indexes differ after it.
     */
    private String[] mMenuTitles = {"我的资料", "回收记录", "信用认证", "帮助中心", "意见反馈"};
    private int[] mMenuIcons = {R.mipmap.m1, R.mipmap.m2, R.mipmap.m3, R.mipmap.m4, R.mipmap.m5};
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.iv_mine_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_username)
    TextView mTvUserName;
    @BindView(R.id.tv_version)
    TextView mTvAppVersion;
    private UserManager mUserManager;
    /**
     * The receiver below reacts only to local broadcasts carrying this action.
     */
    public static final String ACTION_LOGIN_SUCCEED = "login_succeed";
    private LoginSucceedReceiver mReceiver;
    /**
     * Created on the first resume that finds the user logged in, then reused on later resumes.
     */
    MinePresenter mMinePresenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the receiver stays active for the fragment's
        // whole life, even while its view is gone.
        registerSucceedReceiver();
    }

    private void registerSucceedReceiver() {
        mReceiver = new LoginSucceedReceiver();
        IntentFilter filter = new IntentFilter(ACTION_LOGIN_SUCCEED);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding needs the inflated view, so it waits until onCreateView has returned; initData
        // reads the bound fields and must run after this.
        ButterKnife.bind(this, getView());
        initData();
    }

    private void initData() {
        mLvOperate.setAdapter(new OperateMenuAdapter());
        mLvOperate.setOnItemClickListener(this);
        // mUserManager is first set here. onResume and doLogin use it, and onResume follows
        // onActivityCreated, so it is set by then.
        mUserManager = UserManager.getInstance();
        if (mUserManager.isLogin()) {
            mTvUserName.setText(mUserManager.getNickName());
        } else {
            mTvUserName.setText("点击登录");
        }

        mTvAppVersion.setText("- 软件版本:" + AppUtils.getVersionName(getActivity()) + " -");
    }


    @Override
    public void onResume() {
        super.onResume();
        updateUserInfoFromServer();
    }

    private void updateUserInfoFromServer() {
        if (mUserManager.isLogin()) {
            if (mMinePresenter == null) {
                mMinePresenter = new MinePresenter();
                mMinePresenter.attach(this);
            }
            // Requests user info with the stored token; the outcome comes back through this
            // fragment's MineView callbacks.
            mMinePresenter.getUserInfo(UserManager.getInstance().getToken());
        } else {
            mTvUserName.setText("点击登录");
        }
    }

    @OnClick({R.id.iv_mine_avatar, R.id.tv_username})
    public void doLogin() {
        // Tapping the avatar or name while already logged in does nothing.
        if (!mUserManager.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    /**
     * Updates the name label and also saves the nickname locally, so initData shows it the next
     * time the view is created. The avatar loads from the head image, with the default avatar as
     * both placeholder and error image.
     */
    @Override
    public void onGetUserInfoSucceed(UserInfo userInfo) {
        mTvUserName.setText(userInfo.getNickName());
        mUserManager.saveNickName(userInfo.getNickName());
        Glide.with(this)
                .load(userInfo.getHeadImg())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.avatar)
                        .error(R.mipmap.avatar))
                .into(mIvAvatar);
    }

    @Override
    public void onGetUserInfoFailed(String msg) {
        UserManager.getInstance().clearLogin();

        startActivity(new Intent(getActivity(), LoginActivity.class));
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkConnectFailed() {
    }

    @OnClick(R.id.iv_setting)
    public void gotoSetting(View view) {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 4 is help center (title index 3 after the spacer) and is the only row that
        // opens without login. For any other position, a logged-out user gets a dialog whose
        // confirm button opens LoginActivity.
        if (position != 4 && !UserManager.getInstance().isLogin()) {
            CustomDialog dialog = new CustomDialog.Builder(getActivity())
                    .setTitle("需要登录")
                    .setContent("您尚未登录，现在是否立即登录？")
                    .setListener(new CustomDialog.OnButtonClickListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).build();
            dialog.show();
            return;
        }
        // Positions map past the spacer: 0 to 2 match title indexes 0 to 2, and 4 and 5 match
        // indexes 3 and 4. Position 3 is the spacer and has no case.
        switch (position) {
            case 0:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case 1:
                startActivity(new Intent(getActivity(), RecycleRecordActivity.class));
                break;
            case 2:
                startActivity(new Intent(getActivity(), AllCertListActivity.class));
                break;
            case 4:
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                break;
            case 5:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
        }
    }

    /**
     * Builds six rows from five titles. The row at position 3 hides icon, title and divider and
     * shows only the block view as a gap.
     */
    private class OperateMenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMenuTitles.length + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Holders are stored in the row's tag, so recycled rows skip the findViewById lookups.
            Holder mHolder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_my_operate, null);
                mHolder = new Holder();
                mHolder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);
                mHolder.mIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
                mHolder.mBlock = convertView.findViewById(R.id.v_block);
                mHolder.mLine = convertView.findViewById(R.id.v_line);
                convertView.setTag(mHolder);
            } else {
                mHolder = (Holder) convertView.getTag();
            }
            if (position == 3) {
                mHolder.mIcon.setVisibility(View.GONE);
                mHolder.mTitle.setVisibility(View.GONE);
                mHolder.mLine.setVisibility(View.GONE);
                mHolder.mBlock.setVisibility(View.VISIBLE);
            } else {
                // Positions after the spacer are shifted down by one to index the arrays; for
                // example, position 5 reads index 4, the last title and icon.
                if (position > 3) {
                    position--;
                }
                // Every visibility is set in both branches because a recycled row may have been
                // the spacer or a normal row before.
                mHolder.mBlock.setVisibility(View.GONE);
                mHolder.mIcon.setVisibility(View.VISIBLE);
                mHolder.mTitle.setVisibility(View.VISIBLE);
                mHolder.mLine.setVisibility(View.VISIBLE);
                mHolder.mTitle.setText(mMenuTitles[position]);
                mHolder.mIcon.setImageResource(mMenuIcons[position]);
            }
            return convertView;
        }

        private class Holder {
            ImageView mIcon;
            TextView mTitle;
            View mBlock;
            View mLine;
        }
    }


    private class LoginSucceedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Puts the value of getUid into the name label; the nickname replaces it on the next
            // successful user-info fetch.
            mTvUserName.setText(UserManager.getInstance().getUid());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }
}
