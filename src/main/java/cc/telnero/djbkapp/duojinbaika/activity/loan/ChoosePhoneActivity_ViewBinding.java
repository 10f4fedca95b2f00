/*
 * Connects ChoosePhoneActivity's list field and click handler to its layout with ButterKnife, and
 * undoes this on unbind. The constructor looks up the required list view and wires both the OK
 * button and the back icon to choosePhoneDone. unbind clears those references and listeners and
 * may run only once.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.djbkapp.R;

public class ChoosePhoneActivity_ViewBinding implements Unbinder {
  private ChoosePhoneActivity target;

  private View okView;

  private View backView;

  @UiThread
  public ChoosePhoneActivity_ViewBinding(ChoosePhoneActivity target) {
    // The activity form uses the window's decor view as the root to search for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePhoneActivity_ViewBinding(final ChoosePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_phone, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'choosePhoneDone'");
    okView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls choosePhoneDone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoneDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'choosePhoneDone'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoneDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePhoneActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    // Removing the listeners drops their reference to target, and the view fields are cleared with
    // it.
    okView.setOnClickListener(null);
    okView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
