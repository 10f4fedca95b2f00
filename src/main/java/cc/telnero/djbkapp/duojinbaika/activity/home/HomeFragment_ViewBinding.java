/*
 * Wires a HomeFragment to views found under a root view. The constructor looks up eight views by
 * resource id and stores them in the fragment's fields. It then attaches click listeners to four
 * more views, which forward to the fragment's phonePrice, openService and choosePhone methods.
 * Those four clicked views are kept in this object's own fields so unbind can later detach their
 * listeners. unbind clears the fragment's view fields and all listeners, and it can succeed only
 * once.
 */
package cc.telnero.djbkapp.duojinbaika.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.djbkapp.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment itself gets no field for this
   * view.
   */
  private View tvEvaluate;

  private View tvGetMoney;

  private View ivService;

  private View llChoosePhone;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each listener view in turn; each value is copied into its matching field before
    // the next lookup overwrites it.
    View view;
    // Each lookup throws if the id is absent from source, and the quoted text names the field in
    // the error, so a layout missing any of these views fails here rather than later.
    target.mIvMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mVMsgPoint = Utils.findRequiredView(source, R.id.iv_msg_point, "field 'mVMsgPoint'");
    target.mTvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'mTvPhoneName'", TextView.class);
    target.mTvPhonePrice = Utils.findRequiredViewAsType(source, R.id.tv_phone_price, "field 'mTvPhonePrice'", TextView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "method 'phonePrice'");
    tvEvaluate = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, so a double
    // tap calls phonePrice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.phonePrice();
      }
    });
    // This view and tv_evaluate both trigger the same phonePrice handler.
    view = Utils.findRequiredView(source, R.id.tv_get_money, "method 'phonePrice'");
    tvGetMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.phonePrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'openService'");
    ivService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openService();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_phone, "method 'choosePhone'");
    llChoosePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.choosePhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMsg = null;
    target.mIvPhone = null;
    target.mIvBanner = null;
    target.mVMsgPoint = null;
    target.mTvPhoneName = null;
    target.mTvPhonePrice = null;
    target.mLlLoading = null;
    target.mRefreshLayout = null;

    // Each listener is removed before its field is dropped, because the anonymous listeners
    // capture the fragment and would keep it reachable from the views.
    tvEvaluate.setOnClickListener(null);
    tvEvaluate = null;
    tvGetMoney.setOnClickListener(null);
    tvGetMoney = null;
    ivService.setOnClickListener(null);
    ivService = null;
    llChoosePhone.setOnClickListener(null);
    llChoosePhone = null;
  }
}
