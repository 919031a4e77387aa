/*
 * Keeps the accounts that logged in on this device as a fastjson array under one preference key,
 * newest first. Every call parses the stored list afresh and each change writes the whole list
 * back, so returned lists are detached from storage. Adding an entry with last-login flag 1 clears
 * that flag on all others.
 */
package com.dratelor.commons;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机登录过的帐号列表，以JSON存在首选项中，最近登录的在最前
 */
public class UserUtil {

    private static final String KEY_USER_LIST = "USER_LIST";

    public static List<User> getUserList() {
        String json = MySharedPreference.getString(KEY_USER_LIST);
        List<User> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = JSON.parseArray(json, User.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Missing or unparsable data gives an empty mutable list, never null.
        return list != null ? list : new ArrayList<User>();
    }

    /** 最近登录的帐号，没有时为 null */
    public static User getLastUser() {
        for (User user : getUserList()) {
            if (user.getLastLogin() == 1) {
                return user;
            }
        }
        return null;
    }

    /** 加入（或更新同名的）帐号，放到最前；它为最近登录时清掉其他帐号的最近登录标记 */
    public static void addUser(User user) {
        List<User> list = getUserList();
        // Walking backwards keeps indices valid while removing. For example, adding b(1) to [a(1),
        // b(0)] drops the old b, clears a's flag and stores [b(1), a(0)].
        for (int i = list.size() - 1; i >= 0; i--) {
            User old = list.get(i);
            if (TextUtils.equals(old.getUserName(), user.getUserName())) {
                list.remove(i);
            } else if (user.getLastLogin() == 1) {
                old.setLastLogin(0);
            }
        }
        list.add(0, user);
        saveUserList(list);
    }

    /** 删除第 index 个帐号，返回删除后的列表 */
    public static List<User> deleteUser(int index) {
        List<User> list = getUserList();
        if (index >= 0 && index < list.size()) {
            list.remove(index);
            saveUserList(list);
        }
        return list;
    }

    private static void saveUserList(List<User> list) {
        MySharedPreference.putString(KEY_USER_LIST, JSON.toJSONString(list));
    }
}
