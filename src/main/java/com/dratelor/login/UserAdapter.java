/*
 * Fills the login screen's account drop-down from a list of users. Each tap becomes an event on
 * the default EventBus, so the adapter holds no reference to the screen that owns it. The owner
 * sets the list and the current account name from outside. Each row compares its own user name
 * with mCurrentName twice: at bind time to mark itself selected, and at tap time to choose between
 * the pick and close tags.
 */
package com.dratelor.login;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.bean.User;
import com.dratelor.bean.UserEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Rows of the login screen's account drop-down. A row reports back through a UserEvent:
 * tag 0 = pick this account, 1 = close the drop-down (the current account tapped), 2 = delete it.
 */
public class UserAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied. Neither setter calls notifyDataSetChanged, so the owner must
     * do that for the rows to follow a change.
     */
    private List<User> mUserList;
    /**
     * A null name matches only a row whose user name is also null, because TextUtils.equals treats
     * two nulls as equal.
     */
    private String mCurrentName;

    public UserAdapter(List<User> userList) {
        mUserList = userList;
    }

    public void setUserList(List<User> userList) {
        mUserList = userList;
    }

    public void setCurrentName(String name) {
        mCurrentName = name;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the drop-down can be attached before any list is set.
        return mUserList == null ? 0 : mUserList.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a user when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the text, the selected state and both listeners are set again
        // below for the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_user, parent, false);
        }
        // The name and position are captured at bind time. If the list changes without a rebind, a
        // tap still reports the old name and index.
        final String name = mUserList.get(position).getUserName();
        TextView nameView = (TextView) convertView.findViewById(R.id.item_user_name);
        ImageView deleteView = (ImageView) convertView.findViewById(R.id.item_user_delete);
        nameView.setText(name);
        nameView.setSelected(TextUtils.equals(name, mCurrentName));
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCurrentName is read when the tap happens. For example, after
                // setCurrentName("a"), tapping the row showing "a" posts tag 1 even if that row
                // was bound before the name was set.
                post(TextUtils.equals(name, mCurrentName) ? 1 : 0, name, position);
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(2, name, position);
            }
        });
        return convertView;
    }

    /**
     * Builds a new event for every tap. The index carried is the row position at bind time, not a
     * position in any other list.
     */
    private void post(int tag, String name, int index) {
        UserEvent event = new UserEvent();
        event.setEventTag(tag);
        event.setUserName(name);
        event.setUserIndex(index);
        EventBus.getDefault().post(event);
    }
}
