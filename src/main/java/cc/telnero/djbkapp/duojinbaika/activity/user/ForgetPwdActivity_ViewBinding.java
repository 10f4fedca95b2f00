/*
 * Binds ForgetPwdActivity's annotated fields to views found under a root view, and wires the SMS
 * link and next button clicks to getSmsCode and validCode through debouncing listeners. The
 * clickable views are kept in their own fields so that unbind can detach their listeners after
 * clearing the activity's fields. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.djbkapp.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View viewGetSmsCode;

  private View viewValidCode;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // The single-argument form uses the window's decor view as the root, so it must run after the
    // content layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised if the view is missing or of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'mTvGetSmsCode' and method 'getSmsCode'");
    target.mTvGetSmsCode = Utils.castView(view, R.id.tv_get_sms_code, "field 'mTvGetSmsCode'", TextView.class);
    viewGetSmsCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSmsCode();
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'validCode'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewValidCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call hits the exception above.
    this.target = null;

    target.mTvGetSmsCode = null;
    target.mEtPhone = null;
    target.mEtSmsCode = null;
    target.mBtnNext = null;

    viewGetSmsCode.setOnClickListener(null);
    viewGetSmsCode = null;
    viewValidCode.setOnClickListener(null);
    viewValidCode = null;
  }
}
