/*
 * Binds UpdatePwdActivity's save button and its three password fields from a root view, and sends
 * debounced save clicks to updatePwd. unbind clears the fields and the listener, and a second call
 * throws.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.djbkapp.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  private View viewBtnSave;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // One id serves both a field and a click method, so the view is found once, then cast to
    // Button for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'updatePwd'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.updatePwd();
      }
    });
    target.mEtPwdOld = Utils.findRequiredViewAsType(source, R.id.et_pwd_old, "field 'mEtPwdOld'", EditText.class);
    target.mEtPwdNew = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'mEtPwdNew'", EditText.class);
    target.mEtPwdNewConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_new_confirm, "field 'mEtPwdNewConfirm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.mBtnSave = null;
    target.mEtPwdOld = null;
    target.mEtPwdNew = null;
    target.mEtPwdNewConfirm = null;

    // Removing the listener releases the activity held by the anonymous click class.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
