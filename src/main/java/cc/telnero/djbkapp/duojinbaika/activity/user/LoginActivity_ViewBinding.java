/*
 * Butter Knife binding for LoginActivity: fills in the user and password fields, the toggle icon
 * and the login button, and wires the icon to togglePwdDisplay and the button to login. unbind
 * sets all four fields to null and removes both listeners.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.djbkapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewTogglePwdDisplay;

  private View viewLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    // One view serves as both field and click target: it is found once, cast to ImageView and kept
    // so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_toggle_pwd_display, "field 'mIvTogglePwdDisplay' and method 'togglePwdDisplay'");
    target.mIvTogglePwdDisplay = Utils.castView(view, R.id.iv_toggle_pwd_display, "field 'mIvTogglePwdDisplay'", ImageView.class);
    viewTogglePwdDisplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePwdDisplay();
      }
    });
    // Reuses the local variable to bind the login button the same way, as a Button with a click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'login'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws; otherwise the target reference is dropped first, then the fields and
    // the listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUser = null;
    target.mEtPwd = null;
    target.mIvTogglePwdDisplay = null;
    target.mBtnLogin = null;

    viewTogglePwdDisplay.setOnClickListener(null);
    viewTogglePwdDisplay = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
