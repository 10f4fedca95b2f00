/*
 * Connects ServiceActivity's four display fields and two click handlers to views found under a
 * root view, and clears them again in unbind. The one-argument constructor uses the window's decor
 * view as that root. Clicks go through DebouncingOnClickListener and reach callServicePhone or
 * copyWeiXinToClipboard. unbind may run once only.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.djbkapp.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  /**
   * Kept so unbind can detach the click listeners later.
   */
  private View viewDial;
  private View viewCopyWeixin;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mtvWeixinId = Utils.findRequiredViewAsType(source, R.id.tv_weixin_id, "field 'mtvWeixinId'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvQQ = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQQ'", TextView.class);
    target.mIvWeiXinQR = Utils.findRequiredViewAsType(source, R.id.iv_weixin_qr, "field 'mIvWeiXinQR'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_dial, "method 'callServicePhone'");
    viewDial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.callServicePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy_weixin_to_clipboard, "method 'copyWeiXinToClipboard'");
    viewCopyWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.copyWeiXinToClipboard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    // Because target is nulled below, a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvWeixinId = null;
    target.mTvTel = null;
    target.mTvQQ = null;
    target.mIvWeiXinQR = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewDial.setOnClickListener(null);
    viewDial = null;
    viewCopyWeixin.setOnClickListener(null);
    viewCopyWeixin = null;
  }
}
