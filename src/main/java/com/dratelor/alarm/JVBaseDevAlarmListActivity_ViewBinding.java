/*
 * Connects the alarm-list activity's view fields to the views of its layout and releases them
 * again. The constructor looks up each id under the given root view and assigns it to the matching
 * field of the activity. unbind() sets the same seven fields back to null and drops the target, so
 * each binding can be cleared only once.
 */
package com.dratelor.alarm;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.refresh.PtrClassicFrameLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class JVBaseDevAlarmListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the binding as cleared.
   */
  private JVBaseDevAlarmListActivity target;

  @UiThread
  public JVBaseDevAlarmListActivity_ViewBinding(JVBaseDevAlarmListActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butterknife's helper throws when the id is absent or the view has
    // another type, and the message names the field from the description string.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", StickyListHeadersListView.class);
    target.mHasRead = Utils.findRequiredViewAsType(source, R.id.btn_has_read, "field 'mHasRead'", Button.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mDelete'", Button.class);
    target.mEditLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'mEditLayout'", LinearLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", LinearLayout.class);
    target.mErrorContent = Utils.findRequiredViewAsType(source, R.id.error_content, "field 'mErrorContent'", TextView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JVBaseDevAlarmListActivity target = this.target;
    // A second unbind() fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer references the views of its layout after
    // unbinding.
    target.mListView = null;
    target.mHasRead = null;
    target.mDelete = null;
    target.mEditLayout = null;
    target.mErrorLayout = null;
    target.mErrorContent = null;
    target.mPtrFrame = null;
  }
}
