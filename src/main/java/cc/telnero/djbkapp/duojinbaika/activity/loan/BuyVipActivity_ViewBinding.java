/*
 * Connects BuyVipActivity's @BindView fields and @OnClick methods to its layout. The constructor
 * looks up each required view by id and fills the five widget fields. It also attaches click
 * listeners that call openUserServiceProtocol, chooseTeQuanTime and submit. The three clicked
 * views are kept so that unbind can detach them, and unbind clears every field and listener and
 * may run only once.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.djbkapp.R;

public class BuyVipActivity_ViewBinding implements Unbinder {
  private BuyVipActivity target;

  private View protocolView;
  private View teQuanTimeView;
  private View submitView;

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    // The single-argument form searches the activity's decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // error message names the field.
    target.mTvTeQuanTime = Utils.findRequiredViewAsType(source, R.id.tv_tequan_time, "field 'mTvTeQuanTime'", TextView.class);
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
    target.mTvChuShouRi = Utils.findRequiredViewAsType(source, R.id.tv_chushouri, "field 'mTvChuShouRi'", TextView.class);
    target.mTvDaoQiRi = Utils.findRequiredViewAsType(source, R.id.tv_dao_qi_ri, "field 'mTvDaoQiRi'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_tequan_price, "field 'mTvPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_user_service_protocol, "method 'openUserServiceProtocol'");
    protocolView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap calls the target method
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUserServiceProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tequan_time, "method 'chooseTeQuanTime'");
    teQuanTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTeQuanTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTeQuanTime = null;
    target.mCbProtocol = null;
    target.mTvChuShouRi = null;
    target.mTvDaoQiRi = null;
    target.mTvPrice = null;

    // Removing the listeners stops the views from calling into the activity once the bindings are
    // released.
    protocolView.setOnClickListener(null);
    protocolView = null;
    teQuanTimeView.setOnClickListener(null);
    teQuanTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
