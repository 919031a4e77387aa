/*
 * Connects JVBindAccountActivity to its layout. The constructor looks up the user, two password
 * and warning views by id, fails if any is missing or has the wrong type, and routes the bind
 * button to doClick. unbind clears those fields and the button listener, and may run only once.
 */
package com.dratelor.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;
import com.dratelor.person.view.ClearEditText;

public class JVBindAccountActivity_ViewBinding implements Unbinder {
  private JVBindAccountActivity target;

  private View btnBindView;

  public JVBindAccountActivity_ViewBinding(JVBindAccountActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public JVBindAccountActivity_ViewBinding(final JVBindAccountActivity target, View source) {
    this.target = target;

    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", ClearEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'mEtPwdConfirm'", EditText.class);
    target.mWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'mWarn'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'doClick'");
    btnBindView = view;
    // The debouncing listener ignores extra clicks until the current one is handled, so a fast
    // double tap starts only one bind check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JVBindAccountActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUser = null;
    target.mEtPwd = null;
    target.mEtPwdConfirm = null;
    target.mWarn = null;

    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
