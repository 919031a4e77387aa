/*
 * Connects the delete and read buttons of JVDevAlarmListActivity to its doClick, on top of the
 * bindings made by the base activity binding. The constructor attaches debounced click listeners.
 * unbind detaches them and then lets the base class clear its own bindings.
 */
package com.dratelor.alarm;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;

public class JVDevAlarmListActivity_ViewBinding extends JVBaseDevAlarmListActivity_ViewBinding {
  private JVDevAlarmListActivity target;

  private View viewBtnDel;

  private View viewBtnRead;

  public JVDevAlarmListActivity_ViewBinding(JVDevAlarmListActivity target) {
    // Uses the window's decor view as the root, so both buttons must be in the activity's own
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public JVDevAlarmListActivity_ViewBinding(final JVDevAlarmListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the view is missing from the layout, rather than returning
    // null.
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'doClick'");
    viewBtnDel = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read, "method 'doClick'");
    viewBtnRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here instead of clearing the listeners twice.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
    viewBtnRead.setOnClickListener(null);
    viewBtnRead = null;

    // The base bindings are cleared last, after this class has released its own views.
    super.unbind();
  }
}
