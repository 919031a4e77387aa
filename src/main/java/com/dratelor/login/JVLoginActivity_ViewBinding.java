/*
 * Binds the login screen's views and clicks to a JVLoginActivity. The constructor finds each
 * required view in the source tree and stores it in the activity's fields. Clicks on six views all
 * go to the activity's single doClick, which gets the clicked view and so can tell them apart.
 * Those six views are also kept here so that unbind can detach their listeners. unbind may run
 * only once per binding: it nulls the activity's fields and listeners, and a second call throws.
 */
package com.dratelor.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;
import com.dratelor.person.view.ClearEditText;

public class JVLoginActivity_ViewBinding implements Unbinder {
  private JVLoginActivity target;

  /**
   * These six views are kept only for unbind; the login, find-password, door and refresh views
   * have no field in the activity, so this is the only reference to them.
   */
  private View viewBtnLogin;
  private View viewIvDropdown;
  private View viewTvFindPwd;
  private View viewBtnDoor;
  private View viewVerifycodeRefresh;
  private View viewVerifycodeImage;

  @UiThread
  public JVLoginActivity_ViewBinding(JVLoginActivity target) {
    // Searches the window's decor view, so every id is looked up in the whole window; the
    // activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JVLoginActivity_ViewBinding(final JVLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is not in the tree or the view is not of the
    // given type.
    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", ClearEditText.class);
    target.mWeiChatLoginIV = Utils.findRequiredViewAsType(source, R.id.classical_iv_weichat, "field 'mWeiChatLoginIV'", ImageView.class);
    target.mQQLoginIV = Utils.findRequiredViewAsType(source, R.id.classical_iv_qq, "field 'mQQLoginIV'", ImageView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mWarn = Utils.findRequiredViewAsType(source, R.id.warn, "field 'mWarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dropdown, "field 'mDropDown' and method 'doClick'");
    target.mDropDown = Utils.castView(view, R.id.iv_dropdown, "field 'mDropDown'", ImageView.class);
    viewIvDropdown = view;
    // The debouncing listener ignores a further click until the previous one has been posted back
    // to the main thread, so a quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.code_layer, "field 'mCodeLayout'", RelativeLayout.class);
    target.mVerifyCodeET = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'mVerifyCodeET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verifycode_image, "field 'mVerifyCodeIV' and method 'doClick'");
    target.mVerifyCodeIV = Utils.castView(view, R.id.verifycode_image, "field 'mVerifyCodeIV'", ImageView.class);
    viewVerifycodeImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Only the click is bound here; the activity keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'doClick'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_pwd, "method 'doClick'");
    viewTvFindPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_door, "method 'doClick'");
    viewBtnDoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verifycode_refresh, "method 'doClick'");
    viewVerifycodeRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JVLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a later unbind hits the guard above instead of touching fields again.
    this.target = null;

    target.mEtUser = null;
    target.mWeiChatLoginIV = null;
    target.mQQLoginIV = null;
    target.mEtPwd = null;
    target.mWarn = null;
    target.mDropDown = null;
    target.mCodeLayout = null;
    target.mVerifyCodeET = null;
    target.mVerifyCodeIV = null;

    // Each listener captures the activity, so removing it keeps a view that outlives the screen
    // from holding the activity.
    viewIvDropdown.setOnClickListener(null);
    viewIvDropdown = null;
    viewVerifycodeImage.setOnClickListener(null);
    viewVerifycodeImage = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvFindPwd.setOnClickListener(null);
    viewTvFindPwd = null;
    viewBtnDoor.setOnClickListener(null);
    viewBtnDoor = null;
    viewVerifycodeRefresh.setOnClickListener(null);
    viewVerifycodeRefresh = null;
  }
}
