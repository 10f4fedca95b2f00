/*
 * Butter Knife binding for OrderSucceedActivity: the constructor finds the title and content text
 * views and wires the button to gotRecycleRecords, and unbind clears them again.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.djbkapp.R;

public class OrderSucceedActivity_ViewBinding implements Unbinder {
  private OrderSucceedActivity target;

  private View viewGotRecycleRecords;

  @UiThread
  public OrderSucceedActivity_ViewBinding(OrderSucceedActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSucceedActivity_ViewBinding(final OrderSucceedActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'gotRecycleRecords'");
    viewGotRecycleRecords = view;
    // The debouncing listener ignores rapid repeat taps on the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotRecycleRecords();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSucceedActivity target = this.target;
    // A second unbind throws. The first call clears the target's fields and the click listener so
    // that the activity is no longer referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;

    viewGotRecycleRecords.setOnClickListener(null);
    viewGotRecycleRecords = null;
  }
}
