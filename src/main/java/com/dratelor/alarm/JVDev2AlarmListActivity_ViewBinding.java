/*
 * Connects the alarm list activity's delete and mark-read buttons to its doClick handler, on top
 * of the bindings its base class makes for the same view tree. Clicks go through debouncing
 * listeners. unbind must run once: it clears the listeners and held views before the base class
 * unbinds, and a second call throws.
 */
package com.dratelor.alarm;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;

public class JVDev2AlarmListActivity_ViewBinding extends JVBaseDevAlarmListActivity_ViewBinding {
    private JVDev2AlarmListActivity target;

    private View viewBtnDel;
    private View viewBtnRead;

    public JVDev2AlarmListActivity_ViewBinding(JVDev2AlarmListActivity target) {
        // Uses the window's decor view as the root for view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public JVDev2AlarmListActivity_ViewBinding(final JVDev2AlarmListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws an exception naming the doClick binding if btn_del is not in the layout.
        view = Utils.findRequiredView(source, R.id.btn_del, "method 'doClick'");
        viewBtnDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_read, "method 'doClick'");
        viewBtnRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        JVDev2AlarmListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        viewBtnDel.setOnClickListener(null);
        viewBtnDel = null;
        viewBtnRead.setOnClickListener(null);
        viewBtnRead = null;

        super.unbind();
    }
}
