/*
 * Keeps one process-wide device list in static fields, fills it from server JSON and keeps a
 * per-user devices.json file and a CacheManager entry in step with it. mergeDeviceList either
 * replaces the list outright or merges the server list, matched by guid, with the list in memory
 * or on file. It then sets the default layout style, the big-data preference and the sort order,
 * and writes the result to disk. addDevice, addDevices and the removeDevice methods change the
 * list in memory and then call updateDeviceListJson, which rewrites both the file and the cache.
 * Lookups whose parameter is called fullNo compare it against each device's guid.
 */
package com.dratelor.commons;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.bean.Device;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.modularization.MainApplicationLogic;
import com.dratelor.request.cache.CacheManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 设备列表
 */
public class DeviceUtil {

    private static final String TAG = "DeviceUtil";

    /**
     * Layout style values; getLayoutStyle returns the saved DEVICE_LIST_LAYOUT_STYLE preference,
     * or mDefaultLayoutStyle when none is saved.
     */
    public static final int TYPE_ITEM_LARGE = 0;
    public static final int TYPE_ITEM_SMALL = 1;

    /**
     * Shared list that every method reads and changes in place. It is null until the first merge
     * and again after releaseDeviceList; while it is null, getDeviceList hands out a new empty
     * list, and additions to that list never reach this field.
     */
    private static List<Device> sDeviceList;
    /**
     * Set only by mergeDeviceList and cleared by releaseDeviceList; updateDeviceListJson writes
     * fresh JSON without refreshing this field.
     */
    private static String sDeviceListJson; // 用来保存服务器获取的JsonArray转换成的String
    /**
     * Key under which CacheManager holds the JSON of a non-empty list; removeCache drops it when
     * the list becomes empty.
     */
    private static String sCacheKey = "getDeviceList";
    /**
     * Device counts at or above which setBigDataMode turns BIG_DEVICE_DATA on: 20 for the large
     * layout, 30 for the small one.
     */
    private static final int MAX_BIG_DATA_LARGE = 20;
    private static final int MAX_BIG_DATA_SMALL = 30;
    /**
     * Set by each merge that leaves a non-null list: 10 or more devices gives TYPE_ITEM_SMALL,
     * fewer gives TYPE_ITEM_LARGE. Before any merge it holds 0, which is TYPE_ITEM_LARGE.
     */
    private static int mDefaultLayoutStyle;


    /**
     * 存到本地
     */
    private static File mDevicesJsonFile;

    /**
     * Returns sDeviceListJson. If parsing or merging throws, the exception is printed and the
     * method returns whatever JSON that field held before, which may be null.
     */
    public static String mergeDeviceList(boolean isRandom, String deviceListJson) {
        Log.i("YBLLL",isRandom+"  "+deviceListJson);
        try {
            MyLog.v(TAG, "mergeDeviceList-serverData:" + deviceListJson);

            // Random mode skips the cache merge and the IP clearing, but the list is still sorted,
            // sized and written to the file below.
            if (isRandom) {
                sDeviceList = JSON.parseArray(deviceListJson, Device.class);
            } else {
                List<Device> newList = JSON.parseArray(deviceListJson, Device.class);
                List<Device> oldList = null;
                // Old data comes from memory when that list is non-empty, and otherwise from
                // devices.json. getJsonFile creates an empty file when none exists, so a user with
                // no saved file reads "" and oldList stays null.
                if (null != sDeviceList && sDeviceList.size() > 0) {
                    // 内存中已有旧数据，则采用
                    oldList = sDeviceList;
                } else {
                    // 老旧数据/本地缓存
                    String oldJson = readDevicesJsonByFile();
                    if (!TextUtils.isEmpty(oldJson)) {
                        oldList = JSON.parseArray(oldJson, Device.class);
                    }
                }

                // For each new device with link_mode 0 and a non-empty ip, the ip is cleared and
                // the port is reset: 18320 when RegularUtil.isOctDev matches the full number,
                // otherwise 9101.
                if (null != newList && newList.size() > 0) {
                    for (Device dev : newList) {
                        // 未启用ip连接时，清除IP并恢复默认端口
                        if (dev.getLink_mode() == 0) {
                            if (!TextUtils.isEmpty(dev.getIp())) {
                                MyLog.e("3Minute", "device=" + dev.getFullNo() + ";ip=" + dev.getIp() + ";clearIp");
                                dev.setIp("");
                                if (RegularUtil.isOctDev(dev.getFullNo())) {
                                    dev.setPort(18320);
                                } else {
                                    dev.setPort(9101);
                                }
                            }
                        }
                    }
                }
                // The same reset runs on the old list. When oldList is the in-memory list, this
                // changes live devices too, and the copy at the ip step below then takes the
                // already-cleared ip and default port from such entries.
                if (null != oldList && oldList.size() > 0) {
                    for (Device dev : oldList) {
                        // 未启用ip连接时，清除IP并恢复默认端口
                        if (dev.getLink_mode() == 0) {
                            if (!TextUtils.isEmpty(dev.getIp())) {
                                MyLog.e("3Minute", "device=" + dev.getFullNo() + ";ip=" + dev.getIp() + ";clearIp");
                                dev.setIp("");
                                if (RegularUtil.isOctDev(dev.getFullNo())) {
                                    dev.setPort(18320);
                                } else {
                                    dev.setPort(9101);
                                }
                            }
                        }
                    }
                }

                // 更新新数据列表
                if (newList != null && oldList != null && oldList.size() > 0) {
                    int oldCount = oldList.size();
                    int newCount = newList.size();
                    for (int i = 0; i < newCount; i++) {
                        Device newDev = newList.get(i);
                        String guid = newDev.getGuid();

                        Device oldDev = null;
                        for (int j = 0; j < oldCount; j++) {
                            if (TextUtils.equals(guid, oldList.get(j).getGuid())) {
                                oldDev = oldList.get(j);

                                MyLog.e(TAG, "server no type info - use cache");
                                // Only zero-valued type fields from the server are filled from the
                                // cached entry. Example: a new deviceType of 0 with an old
                                // getDevType() of 3 becomes 3, while a non-zero server value is
                                // kept.
                                if (newDev.getDeviceType() == 0) {
                                    newDev.setDeviceType(oldDev.getDevType());
                                }
                                if (newDev.getDevSubType() == 0) {
                                    newDev.setDevSubType(oldDev.getDevSubType());
                                }
                                if (newDev.getSubStreamNum() == 0) {
                                    newDev.setSubStreamNum(oldDev.getSubStreamNum());
                                }
                                if (newDev.getFaceType() == 0) {
                                    newDev.setFaceType(oldDev.getFaceType());
                                }
                                break;
                            }
                        }

                        if (oldDev != null) {

                            MyLog.e(TAG, "serverDevice.setIp1：before-ip=" + newDev.getIp() + ";port=" + newDev.getPort() + "；dev=" + newDev.getFullNo());

                            // The cached ip and port are copied only while
                            // NetWorkUtil.isWifiAvailable() is true and link_mode is not 1. Off
                            // wifi, the new device keeps its own ip and port, which are already
                            // reset for link_mode 0.
                            if (NetWorkUtil.isWifiAvailable()) {
                                int linkMode = newDev.getLink_mode();
                                MyLog.e(TAG, "serverDevice.setIp2：ip=" + oldDev.getIp() + ";port=" + oldDev.getPort() + "；dev=" + oldDev.getFullNo());
                                //判断是否启用了设备的ip连接，启用了则不用本地缓存ip，直接用服务器获取的ip连接
                                if (linkMode == 1) {
                                    MyLog.e(TAG, "serverDevice.setIp2-1：serverDevice.getLinkMode()==1,启用ip连接，不用本地缓存ip，直接用服务器获取的ip");
                                } else {//否则使用本地缓存的ip
                                    newDev.setIp(oldDev.getIp());
                                    newDev.setPort(oldDev.getPort());
                                    MyLog.e(TAG, "serverDevice.setIp2-2：serverDevice.getLinkMode()!=1,未启用ip连接，使用本地广播到的缓存ip");
                                }
                            }
                            MyLog.e(TAG, "serverDevice.setIp3：after-ip=" + newDev.getIp() + ";port=" + newDev.getPort() + "；dev=" + newDev.getFullNo());
                            // The condition-code flag, online state, new-message flag and rate
                            // always come from the matched cached entry, whatever the network
                            // state, and overwrite the server values.
                            newDev.setConditionCodeDevice(oldDev
                                    .isConditionCodeDevice());
                            Log.i("YBLLL","   setOnline  111   "+oldDev.isOnline());
                            newDev.setOnline(oldDev.isOnline());
                            newDev.setHasNewMsg(oldDev.isHasNewMsg());
                            newDev.setRate(oldDev.getRate());
                        }
                    }
                }
                // When parsing the server JSON yields null, the old list is kept, so a failed
                // server payload leaves the cached devices in place.
                sDeviceList = (null != newList) ? newList : oldList;
            }

            // The default style must be set before setBigDataMode, because getLayoutStyle falls
            // back to it. Example: 25 devices with no saved style gives small, a limit of 30 and
            // no big-data mode; with a saved large style the limit is 20 and big-data mode turns
            // on.
            if (null != sDeviceList) {
                // 根据设备数量决定默认布局样式及是否使用大数据模式
                mDefaultLayoutStyle = (sDeviceList.size() >= 10) ? TYPE_ITEM_SMALL : TYPE_ITEM_LARGE;
                setBigDataMode();
                setOrder();
            }

            // Only the file is written here; unlike updateDeviceListJson, the CacheManager entry
            // is left as it was.
            sDeviceListJson = JSON.toJSONString(sDeviceList);
            setDeviceListJson(sDeviceListJson);
            MyLog.v(TAG, isRandom + " origin device list-sDeviceListJson:" + sDeviceListJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sDeviceListJson;
    }


    /**
     * Overwrites devices.json in the current user's folder with the given text.
     */
    public static void setDeviceListJson(String deviceListJson) {
        // 将data存到本地文件中
        writeDevicesJsonToFile(deviceListJson);
    }

    /**
     * 获取设备列表，返回列表
     *
     * @return
     */
    public static List<Device> getDeviceList() {
        // A non-null list is returned live, so callers that sort or change it alter the shared
        // state without persisting it.
        if (null == sDeviceList) {
            return new ArrayList<>();
        }
        return sDeviceList;
    }

    /**
     * 获取设备数量
     *
     * @return
     */
    public static int getCount() {
        return sDeviceList != null ? sDeviceList.size() : 0;
    }

    /**
     * 获取全部子通道数
     *
     * @return
     */
    public static int getTotalChannelCount() {
        // Sums getChsum over every device; the result is 0 when the list is null or empty.
        int allChannelCount = 0;
        int deviceCount = getCount();
        for (int i = 0; i < deviceCount; i++) {
            allChannelCount += sDeviceList.get(i).getChsum();
        }
        return allChannelCount;
    }

    /**
     * 清除 设备列表
     */
    public static void clearDeviceList() {
        // Empties the list but keeps the object, so later add calls still work. Neither the file
        // nor the cache is touched.
        if (sDeviceList != null) {
            sDeviceList.clear();
        }
    }

    /**
     * 释放
     */
    public static void releaseDeviceList() {
        // Unlike clearDeviceList, this also nulls the list and its JSON, so later getDeviceList
        // calls return detached empty lists until the next merge.
        if (sDeviceList != null) {
            sDeviceList.clear();
            sDeviceList = null;
            sDeviceListJson = null;
        }
    }

    /**
     * 获取GUIDs，返回字符串数组
     *
     * @return
     */
    public static String[] getGuids() {
        // Needs a loaded list. The guids come back in the list's current, sorted order.
        int count = sDeviceList.size();
        String[] guids = new String[count];
        for (int i = 0; i < count; i++) {
            guids[i] = sDeviceList.get(i).getGuid();
        }
        return guids;
    }

    /**
     * 添加设备
     */
    public static void addDevice(final String from, final Device device) {
        // Missing fields get defaults (fullNo falls back to guid, user and pwd to ""). The device
        // is then appended and persisted at once, before the server lookup below finishes.
        if (null == device.getFullNo()) {
            device.setFullNo(device.getGuid());
        }
        if (null == device.getUser()) {
            device.setUser("");
        }
        if (null == device.getPwd()) {
            device.setPwd("");
        }

        sDeviceList.add(device);
        updateDeviceListJson();

        // Named fullNo but holds the guid; removeDevice(fullNo) therefore drops the first entry
        // whose guid matches, which is the placeholder appended above.
        final String fullNo = device.getGuid();
        HttpsApiImpl.getInstance().getDeviceInfo(MySharedPreference.getString("user_token"), fullNo, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("LOOOG_DEVICE","getDeviceInfo-result jsonObject:" + jsonObject);
                // An sdkec of 0 means the "rt" object is parsed into a Device. That device keeps
                // the local ip, port, online state and condition-code flag, and also the type
                // fields when isOctDev matches, then replaces the placeholder.
                int sdkec = jsonObject.optInt("sdkec");
                if (0 == sdkec) {
                    JSONObject rtObject = jsonObject.optJSONObject("rt");
                    Device realDevice = JSON.parseObject(rtObject.toString(), Device.class);
                    if (null != realDevice) {
                        realDevice.setIp(device.getIp());
                        realDevice.setPort(device.getPort());
                        realDevice.setOnline(device.isOnline());
                        MyLog.e("deviceOnLineBug", "DeviceUtil:realDevice=" + realDevice.getFullNo() + ";online=" + realDevice.isOnline());
                        realDevice.setConditionCodeDevice(device.isConditionCodeDevice());
                        if (RegularUtil.isOctDev(fullNo)) {
                            realDevice.setDevType(device.getDevType());
                            realDevice.setDevSubType(device.getDevSubType());
                            realDevice.setSubStreamNum(device.getSubStreamNum());
                        }
                        // The replacement is appended at the end and not re-sorted, so the
                        // device's position moves to the tail until the next setOrder.
                        DeviceUtil.removeDevice(fullNo);
                        DeviceUtil.sDeviceList.add(realDevice);
                        DeviceUtil.updateDeviceListJson();
                    } else {
                        MyLog.e(from, "real add device[" + fullNo + "] failed.");
                        String bindTime = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
                        device.setBind_time(bindTime);
                        DeviceUtil.removeDevice(fullNo);
                        DeviceUtil.sDeviceList.add(device);
                        DeviceUtil.updateDeviceListJson();
                    }
                } else {

                    // A non-zero sdkec gets the same fallback as a null result. A code of -10 also
                    // opens the login dialog, but only when a user_token is stored and the current
                    // activity exists and is not finishing.
                    MyLog.e(from, "real add device[" + fullNo + "] failed.");
                    String bindTime = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
                    device.setBind_time(bindTime);
                    DeviceUtil.removeDevice(fullNo);
                    DeviceUtil.sDeviceList.add(device);
                    DeviceUtil.updateDeviceListJson();

                    //session过期，需重新登录
                    if (sdkec == -10) {//SESSION_EXPIRED
                        boolean hasLogin = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
                        Activity nowActivity = ActivityManager.getInstance().currentActivity();
                        if (hasLogin && null != nowActivity && !nowActivity.isFinishing()) {
                            ((RootActivity) nowActivity).createLoginDialog();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or HTTP failure gets the same placeholder fallback, without the
                // session check.
                Log.i("LOOOG_DEVICE","getDeviceInfo-error:");
                MyLog.e(from, "real add device[" + fullNo + "] failed.");
                String bindTime = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
                device.setBind_time(bindTime);
                DeviceUtil.removeDevice(fullNo);
                DeviceUtil.sDeviceList.add(device);
                DeviceUtil.updateDeviceListJson();
            }
        });


    }

    /**
     * Does nothing when the list is null. The devices are appended as given, with no defaults,
     * duplicate check or server lookup, and are then persisted.
     */
    public static void addDevices(List<Device> devices) {
        if (sDeviceList != null) {
            sDeviceList.addAll(devices);
            updateDeviceListJson();
        }
    }

    /**
     * 删除指定位置的设备
     */
    public static void removeDevice(int deviceIndex) {
        // The index must be within range for the current list; the change is persisted right away.
        sDeviceList.remove(deviceIndex);
        updateDeviceListJson();
    }

    /**
     * 删除指定GUID的设备
     *
     * @param fullNo
     */
    public static void removeDevice(String fullNo) {
        // A guid with no match is only logged, and nothing is written in that case.
        int deviceIndex = getIndexByFullNo(fullNo);
        if (-1 != deviceIndex) {
            removeDevice(deviceIndex);
        } else {
            MyLog.e(TAG, "[" + fullNo + "] is not found");
        }
    }


    /**
     * 根据GUID查找设备
     */
    public static Device getDeviceByFullNo(String fullNo) {
        // Compares the argument with each device's guid, not its fullNo field, and returns the
        // first match, or null when nothing matches or the list is null or empty.
        if (null != sDeviceList && sDeviceList.size() != 0) {
            int num = sDeviceList.size();
            for (int i = 0; i < num; i++) {

                Device device = sDeviceList.get(i);
                if (TextUtils.equals(device.getGuid(), fullNo)) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * Updates every entry with this guid, but only when ip is non-empty and the entry's link_mode
     * is 0. Nothing is persisted, so the change lives in memory until the next
     * updateDeviceListJson or merge.
     */
    public static void setIpToDeviceByFullNo(String fullNo, String ip, int port) {
        if (null != sDeviceList && sDeviceList.size() != 0) {
            int num = sDeviceList.size();
            for (int i = 0; i < num; i++) {
                Device device = sDeviceList.get(i);
                if (TextUtils.equals(device.getGuid(), fullNo) && !TextUtils.isEmpty(ip)) {
                    if (device.getLink_mode() == 0) {
                        device.setIp(ip);
                        device.setPort(port);
                        MyLog.e(TAG, "AP-Savetolocal-get-setIpToDeviceByFullNo:"
                                + "dev=" + device.getFullNo()
                                + ";ip=" + ip
                                + ";port=" + port);
                    }
                }
            }
        }
    }

    /**
     * 根据GUID获取设备Index
     */
    public static int getIndexByFullNo(String fullNo) {
        // Returns the position of the first guid match in the current, sorted order, or -1.
        if (null != sDeviceList && sDeviceList.size() != 0) {
            int num = sDeviceList.size();
            for (int i = 0; i < num; i++) {

                Device device = sDeviceList.get(i);
                if (TextUtils.equals(device.getGuid(), fullNo)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 判断设备是否已存在
     *
     * @param fullNo
     * @return
     */
    public static boolean isExist(String fullNo) {
        if (null != sDeviceList && sDeviceList.size() != 0) {
            int num = sDeviceList.size();
            for (int i = 0; i < num; i++) {
                Device device = sDeviceList.get(i);
                if (TextUtils.equals(device.getGuid(), fullNo)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same guid check as isExist(String), but against a caller-supplied list; a null or empty list
     * gives false.
     */
    public static boolean isExist(String fullNo, List<Device> devices) {
        if (devices != null && devices.size() != 0) {
            int num = devices.size();
            for (int i = 0; i < num; i++) {
                Device device = devices.get(i);
                if (TextUtils.equals(device.getGuid(), fullNo)) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * A non-empty list updates the cache; an empty one removes the cache entry while the file
     * still gets "[]". A null list skips both the file and the cache.
     */
    public static void updateDeviceListJson() {
        if (null == sDeviceList) {
            return;
        }
        String newJson = JSON.toJSONString(sDeviceList);
        setDeviceListJson(newJson);  // 将data存到本地文件中
        if (null != sDeviceList && sDeviceList.size() > 0) {
            updateCache(newJson);
        } else {
            removeCache();
        }
        MyLog.e("deviceDetailCallBack", "updateDeviceListJson,newJson=" + newJson);
    }

    public static void updateCache(String newJson) {
        CacheManager.getInstance().setCacheData(sCacheKey, newJson);
    }

    public static void removeCache() {
        CacheManager.getInstance().removeCache(sCacheKey);
    }

    /**
     * 获取布局样式，大按钮或者小按钮
     *
     * @return
     */
    public static int getLayoutStyle() {
        // The saved preference wins; without one, the result depends on the last merge through
        // mDefaultLayoutStyle.
        return MySharedPreference.getInt("DEVICE_LIST_LAYOUT_STYLE", mDefaultLayoutStyle);
    }

    /**
     * 获取默认的布局样式
     *
     * @return
     */
    public static int getDefaultLayoutStyle() {
        return mDefaultLayoutStyle;
    }

    public static final int TYPE_ITEM_ORDER_NAME = 0;
    public static final int TYPE_ITEM_ORDER_DATE = 1;
    public static final int TYPE_ITEM_ORDER_RATE = 2;

    /**
     * 获取默认的数据排序方式
     * devaccess:0(设备排序：按guid排序)
     * bindtime:1(设备排序：按添加时间)
     * rate:2(设备排序：按帧率)
     *
     * @return
     */
    public static int getDefaultOrder() {
        // Bind-time order is used when no DEVICE_LIST_ORDER preference is saved.
        return TYPE_ITEM_ORDER_DATE;
    }

    /**
     * 获取设备list的排序方式，根据GuId，或添加时间，或帧率进行排序
     *
     * @return 0-devaccess/1-bindtime/2-rate
     */
    public static int getOrder() {
        return MySharedPreference.getInt("DEVICE_LIST_ORDER", getDefaultOrder());
    }

    /**
     * 设置数据大小模式
     * true:大数据
     * false:小数据
     */
    public static void setBigDataMode() {
        // Example: a large layout with 20 devices gives maxSize 20 and stores true; a small layout
        // with 29 devices stores false.
        boolean isBigDataMode = false;
        int maxSize = (getLayoutStyle() == TYPE_ITEM_LARGE) ? MAX_BIG_DATA_LARGE : MAX_BIG_DATA_SMALL;
        isBigDataMode = getCount() >= maxSize;
        if (isBigDataMode) {
            MySharedPreference.putBoolean("BIG_DEVICE_DATA", true);
        } else {
            MySharedPreference.putBoolean("BIG_DEVICE_DATA", false);
        }
    }

    /**
     * 设置设备列表排序
     */
    public static void setOrder() {
        setOrder(sDeviceList);
    }

    /**
     * 根据排序方式（guid，添加时间，帧率），对设备列表进行排序
     *
     * @param sources
     */
    public static void setOrder(List<Device> sources) {
        if (null == sources) {
            return;
        }

        try {
            // Devices with a higher onlineInfo.isOnline value sort first. Ties are broken by the
            // saved order: guid ascending, bind_time descending (newest first), or rate
            // descending. getOrder is read again for every comparison.
            Collections.sort(sources, new Comparator<Device>() {
                @Override
                public int compare(Device lhs, Device rhs) {
                    int result = -1;
                    int oldResult = lhs.onlineInfo.isOnline - rhs.onlineInfo.isOnline;
                    if (oldResult > 0) {
                        result = -1;
                    } else if (oldResult == 0) {
                        // 在线状态相等的情况下，根据排序方式进行排序
                        // 0(设备排序：按guid排序)
                        if (TYPE_ITEM_ORDER_NAME == getOrder()) {
                            // A null guid, or a null bind_time below, throws inside compareTo; the
                            // catch at the end prints it and sorting stops without rethrowing.
                            int newResult = lhs.getGuid().compareTo(rhs.getGuid());
                            if (newResult > 0) {
                                result = 1;
                            } else if (newResult == 0) {
                                result = 0;
                            } else {
                                result = -1;
                            }
                        }
                        // 1(设备排序：按添加时间)
                        else if (TYPE_ITEM_ORDER_DATE == getOrder()) {
                            int newResult = lhs.getBind_time().compareTo(rhs.getBind_time());
                            if (newResult > 0) {
                                result = -1;
                            } else if (newResult == 0) {
                                result = 0;
                            } else {
                                result = 1;
                            }
                        }
                        // 2(设备排序：按帧率)
                        else {
                            // The rate difference is kept as a long and only its sign is used, so
                            // a higher rate gives -1 and sorts first.
                            long newResult = lhs.getRate() - rhs.getRate();
                            if (newResult > 0) {
                                result = -1;
                            } else if (newResult == 0) {
                                result = 0;
                            } else {
                                result = 1;
                            }

                        }
                    } else {
                        result = 1;
                    }
                    return result;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取能添加最大的设备数量，默认100
     *
     * @return
     */
    public static int getDeviceMaxCount() {
        // Limit from the JV_DEVICE_MAX_COUNT preference, 100 when unset.
        return MySharedPreference.getInt("JV_DEVICE_MAX_COUNT", 100);
    }

    /**
     * 判断设备数量是否可以添加
     *
     * @return true 可以添加 false 不可以添加
     */
    public static boolean isAddDeviceEnable() {
        boolean result = false;
        int deviceMaxCount = getDeviceMaxCount();
        int count = getCount();
        // Strict comparison: with a limit of 100, 99 devices still allow an add and 100 do not.
        if (deviceMaxCount > count) {
            result = true;
        }
        return result;
    }

    /**
     * 判断设备是否只有一路通道
     *
     * @param fullNo GUID
     * @return 设备是否只有一路通道
     */
    public static boolean isOnlyOneChannel(String fullNo) {
        // A guid whose CommonUtil.getGroup is "H" counts as single-channel without any lookup.
        // Otherwise the cached device's condition-code flag decides, and an unknown guid gives
        // false.
        if (TextUtils.equals("H", CommonUtil.getGroup(fullNo))) {
            return true;
        }

        boolean isOnlyOneChannel = false;
        Device device = getDeviceByFullNo(fullNo);
        if (device != null) {
            if (device.isConditionCodeDevice()) {
                isOnlyOneChannel = true;
            } else {
                isOnlyOneChannel = false;
            }
        }
        return isOnlyOneChannel;
    }

    /**
     * 判断设备是否只有一路通道
     *
     * @param device 设备对象
     * @return 设备是否只有一路通道
     */
    public static boolean isOnlyOneChannel(Device device) {
        // Same rule as the guid form, but read from the given object instead of the list, so a
        // device not in the list can be checked too.
        boolean isOnlyOneChannel = false;
        if (device == null) {
            return false;
        }

        if (TextUtils.equals("H", CommonUtil.getGroup(device.getGuid()))) {
            return true;
        }

        if (device.isConditionCodeDevice()) {
            isOnlyOneChannel = true;
        }
        return isOnlyOneChannel;
    }


    /**
     * 读取设备本地缓存数据
     */
    public static String readDevicesJsonByFile() {
        // Reads the file in 8192-byte chunks through its channel. flip and clear reuse the one
        // buffer, and only the bytes read are copied out. The result is "" for an empty file and
        // null after an IOException.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        FileInputStream stream = null;
        try {
            try {
                stream = new FileInputStream(getJsonFile());
                FileChannel channel = stream.getChannel();
                ByteBuffer buffer = ByteBuffer.allocate(8192);
                int read = 0;
                while ((read = channel.read(buffer)) != -1) {
                    ((Buffer) buffer).flip();
                    baos.write(buffer.array(), 0, read);
                    ((Buffer) buffer).clear();
                }
                // The bytes are decoded with the platform default charset by
                // ByteArrayOutputStream.toString().
                return baos.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (null != stream) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Copies the text through a 1024-char buffer into a FileWriter that truncates the file, so
     * every call replaces the whole content.
     */
    public static void writeDevicesJsonToFile(String data) {
        try {
            MyLog.e(TAG, "78o8u0yoh-writeDevicesJsonToFile=" + data);
            BufferedReader in = new BufferedReader(new StringReader(data));
            BufferedWriter out = new BufferedWriter(new FileWriter(getJsonFile()));
            int count = 0;
            char[] buff = new char[1024];
            while ((count = in.read(buff)) != -1) {
                out.write(buff, 0, count);
            }
            out.flush();// 不要忘了flush
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static File getJsonFile() {
        // The file lies under the files dir in a folder named after LAST_LOGIN_USER_ID; it is
        // resolved again when that id changes.
        String filesPath = MainApplicationLogic.getInstance().getApplication().getFilesDir().getPath();
        String userId = MySharedPreference.getString("LAST_LOGIN_USER_ID");
        filesPath = TextUtils.concat(filesPath, File.separator, userId).toString();
        // The cached File object is reused until the parent path changes, so a different user id
        // creates its folder and points to that folder's devices.json.
        if (null == mDevicesJsonFile || !mDevicesJsonFile.getParent().equals(filesPath)) {
            FileUtil.createDirectory(filesPath);
            mDevicesJsonFile = new File(filesPath, "devices.json");
        }
        // The file is created empty if absent, which is why a first read returns "" rather than
        // null.
        if (!mDevicesJsonFile.exists()) {
            try {
                mDevicesJsonFile.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return mDevicesJsonFile;
    }

	/**
     * 判断设备列表中是否同时有新、旧版设备
     *
     * @return 是否同时有新、旧版
     */
    public static boolean isHybridDeviceList() {
        // Returns true only when at least one guid matches RegularUtil.isOctDev and at least one
        // does not; a null or empty list gives false.
        boolean isHybridDeviceList = false;
        boolean hasNewVersion = false;
        boolean hasOldVersion = false;
        try {
            if (null == sDeviceList) {
                return isHybridDeviceList;
            }
            Device tempDevice = null;
            for (Iterator<Device> iterator = sDeviceList.iterator(); iterator.hasNext(); ) {
                tempDevice = iterator.next();
                if (!hasNewVersion && !RegularUtil.isOctDev(tempDevice.getGuid())) {//新版 
                    hasNewVersion = true;
                }
                if (!hasOldVersion && RegularUtil.isOctDev(tempDevice.getGuid())) {//旧版 
                    hasOldVersion = true;
                }
            }

            if (hasNewVersion && hasOldVersion) {
                isHybridDeviceList = true;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return isHybridDeviceList;
    }
}
