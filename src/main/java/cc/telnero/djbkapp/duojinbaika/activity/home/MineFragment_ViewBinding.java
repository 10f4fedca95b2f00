/*
 * Binds a MineFragment to its layout. The constructor finds the list, settings icon, avatar,
 * user-name label and version label by id and stores them in the fragment's fields. Three of them
 * also get click listeners: the settings icon calls gotoSetting, and the avatar and name both call
 * doLogin. unbind clears those fields and listeners and succeeds only once.
 */
package cc.telnero.djbkapp.duojinbaika.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.common.base.NestedListView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View ivSetting;

  private View ivMineAvatar;

  private View tvUsername;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mLvOperate = Utils.findRequiredViewAsType(source, R.id.lv_operate, "field 'mLvOperate'", NestedListView.class);
    // For views that are both fields and click targets, the view is found once and then cast, so
    // the same object backs the field and the listener; a wrong view type throws with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'gotoSetting'");
    target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    ivSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Only gotoSetting receives the clicked view; doLogin takes no argument.
        target.gotoSetting(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_avatar, "field 'mIvAvatar' and method 'doLogin'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_mine_avatar, "field 'mIvAvatar'", ImageView.class);
    ivMineAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_username, "field 'mTvUserName' and method 'doLogin'");
    target.mTvUserName = Utils.castView(view, R.id.tv_username, "field 'mTvUserName'", TextView.class);
    tvUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doLogin();
      }
    });
    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvAppVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Throws on a repeat call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvOperate = null;
    target.mIvSetting = null;
    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.mTvAppVersion = null;

    ivSetting.setOnClickListener(null);
    ivSetting = null;
    ivMineAvatar.setOnClickListener(null);
    ivMineAvatar = null;
    tvUsername.setOnClickListener(null);
    tvUsername = null;
  }
}
