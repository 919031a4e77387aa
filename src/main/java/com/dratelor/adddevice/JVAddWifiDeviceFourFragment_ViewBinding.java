/*
 * Binds the fragment's annotated fields to views in the inflated layout and routes btn_next clicks
 * to the fragment's doClick through a debouncing listener. The constructor does the lookups, and
 * unbind clears every field and the click listener.
 */
package com.dratelor.adddevice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;
import com.dratelor.person.view.SearchDevicesView;

public class JVAddWifiDeviceFourFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private JVAddWifiDeviceFourFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnNextView;

  public JVAddWifiDeviceFourFragment_ViewBinding(final JVAddWifiDeviceFourFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field if the id is not in the layout.
    target.mSearchPage = Utils.findRequiredView(source, R.id.in_search, "field 'mSearchPage'");
    target.mSearchResultPage = Utils.findRequiredView(source, R.id.in_result, "field 'mSearchResultPage'");
    target.mTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'mTip1'", TextView.class);
    target.mTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'mTip2'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mSearchAnimation = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchAnimation'", SearchDevicesView.class);
    target.mResultTip1 = Utils.findRequiredViewAsType(source, R.id.tv_result_tip_1, "field 'mResultTip1'", TextView.class);
    target.mResultTip2 = Utils.findRequiredView(source, R.id.tv_result_tip_2, "field 'mResultTip2'");
    target.mResultTime = Utils.findRequiredViewAsType(source, R.id.tv_result_time, "field 'mResultTime'", TextView.class);
    target.mResultRV = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mResultRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'doClick'");
    btnNextView = view;
    // The debouncing listener drops clicks that come too fast after one another before calling the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    JVAddWifiDeviceFourFragment target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchPage = null;
    target.mSearchResultPage = null;
    target.mTip1 = null;
    target.mTip2 = null;
    target.mTime = null;
    target.mSearchAnimation = null;
    target.mResultTip1 = null;
    target.mResultTip2 = null;
    target.mResultTime = null;
    target.mResultRV = null;

    // Removes the listener so the view no longer points back at the fragment.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
