/*
 * Binds RepaymentActivity's annotated view fields and click handlers to a layout, and later undoes
 * that binding. The constructor looks up each required view by id and writes it into the
 * activity's fields. Each click target gets a DebouncingOnClickListener that calls the matching
 * method. unbind clears both the fields and the listeners, and it may run only once per binding.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.djbkapp.R;

public class RepaymentActivity_ViewBinding implements Unbinder {
  private RepaymentActivity target;

  /**
   * Kept only so that unbind can detach the click listeners set on these views.
   */
  private View chooseTypeView;
  private View copyAccountView;
  private View confirmView;

  @UiThread
  public RepaymentActivity_ViewBinding(RepaymentActivity target) {
    // Without an explicit source, views are looked up under the window's decor view, so the
    // content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentActivity_ViewBinding(final RepaymentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mLlPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'mLlPayInfo'", LinearLayout.class);
    target.mTvOfficialAccount = Utils.findRequiredViewAsType(source, R.id.tv_official_account, "field 'mTvOfficialAccount'", TextView.class);
    target.mTvNeedPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_money, "field 'mTvNeedPayMoney'", TextView.class);
    target.mTvPayMoneyMark = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_mark, "field 'mTvPayMoneyMark'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_choose_pay_type, "method 'choosePayType'");
    chooseTypeView = view;
    // The debouncing listener ignores a click that comes before the previous one has been reset,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePayType();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy_account, "method 'copyOfficialAccount'");
    copyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyOfficialAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirmPayment'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPayment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayType = null;
    target.mTvPayMoney = null;
    target.mLlPayInfo = null;
    target.mTvOfficialAccount = null;
    target.mTvNeedPayMoney = null;
    target.mTvPayMoneyMark = null;

    chooseTypeView.setOnClickListener(null);
    chooseTypeView = null;
    copyAccountView.setOnClickListener(null);
    copyAccountView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
