/*
 * Binds RegisterActivity's views from a view tree onto its fields and connects the register button
 * and the protocol text to the activity's register() and getUserProtocol() methods. The
 * constructor does all lookups and listener wiring at once, and unbind() undoes them. Call
 * unbind() once only: it nulls the target, so a second call throws.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.djbkapp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept so unbind() can remove the click listener that holds a reference to the target.
   */
  private View viewRegister;

  private View viewGetUserProtocol;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mIvEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
    target.mCbUserProtocol = Utils.findRequiredViewAsType(source, R.id.cb_xieyi, "field 'mCbUserProtocol'", CheckBox.class);
    // One lookup serves both the mBtnReg field and the register click handler.
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'mBtnReg' and method 'register'");
    target.mBtnReg = Utils.castView(view, R.id.btn_reg, "field 'mBtnReg'", Button.class);
    viewRegister = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // one tap sends one register call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    // tv_xieyi gets only a click handler and no field on the target.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'getUserProtocol'");
    viewGetUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getUserProtocol();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling the target first makes a repeated unbind() fail fast.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtSmsCode = null;
    target.mTvGetCode = null;
    target.mEtPwd = null;
    target.mIvEye = null;
    target.mCbUserProtocol = null;
    target.mBtnReg = null;

    // Removing the listeners drops the views' references to the target.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewGetUserProtocol.setOnClickListener(null);
    viewGetUserProtocol = null;
  }
}
