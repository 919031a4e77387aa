/*
 * Models one device under an account: connection address, credentials, product and capability
 * values, sharing and permission fields, and its channels. setGuid is the entry point for
 * identity, because it also derives groupId, no and fullNo from the same string, and getNick_name,
 * isCatDevice and isDratelorDevice read those values. Channels are kept in a MyList keyed by
 * channel number; setChns builds that list, setChannelList keeps chsum equal to its size, and
 * getChns turns it back into an array. Fields marked with @JSONField(serialize = false) are
 * skipped when fastjson writes the object, and online state lives in onlineInfo.
 */
package com.dratelor.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.dratelor.acct.ExtsDevOnlineInfo;
import com.dratelor.acct.UDevDevProperty;
import com.dratelor.base.utils.MyList;
import com.dratelor.commons.CommonUtil;
import com.dratelor.play.devsettings.ThirdAlarmDev;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备
 */
public class Device extends UDevDevProperty {
	/**
	 * 帐号下设备
	 */
	private String guid;
	/**
	 * 帐号下设备全部的网络号码
	 */
	@JSONField(serialize = false)
	private String fullNo;
	/**
	 * 帐号下设备的网络组号
	 */
	@JSONField(serialize = false)
	private String groupId;
	/**
	 * 设备名称
	 */
	private String nick_name;

	private String bind_time;

	/**
	 * 帐号下设备的网络端口号
	 */
	private int port;
	/**
	 * 帐号下设备的静态ip
	 */
	private String ip;
	/**
	 * 帐号下设备的网络号码
	 */
	@JSONField(serialize = false)
	private int no;
	/**
	 * 帐号下设备的用户名
	 */
	private String user;
	/**
	 * 帐号下设备的用户密码
	 */
	private String pwd;
	/**
	 * 帐号下设备的通道数
	 */
	@JSONField(serialize = false)
	private int chsum;
	/**
	 * 帐号下设备的本地连接模式
	 */
	private int link_mode;
	/**
	 * 帐号下设备的TCP连接模式
	 */
	private int tcp_mode;
	/**
	 * 帐号下设备类型
	 */
	private int type;
	/**
	 * 帐号下设备类型
	 */
	private int product_val;
	/**
	 * 帐号下设备wifi状态
	 */
	private int wifi;
	/**
	 * 帐号下设备http云台心跳开关
	 */
	private int cloud_ver;
	/**
	 * 帐号下设备http私有协议版本
	 */
	private String product_str;
	/**
	 * 帐号下设备软件版本号
	 */
	private String soft_ver;

	private int deviceType;

	private boolean isConditionCodeDevice;


	@Override
	public String toString() {
		// Builds a multi-line summary: one header line with fullNo, ip:port, user, pwd and the
		// helper flag, then one line per channel taken by position through getWithIndex.
		StringBuilder sb = new StringBuilder(1024);
		sb.append(fullNo);
		sb.append("(");
		sb.append(getIp());
		sb.append(":");
		sb.append(getPort());
		sb.append("): ");
		sb.append("user = ");
		sb.append(getUser());
		sb.append(", pwd = ");
		sb.append(getPwd());
		sb.append(", enabled = ");
		sb.append(isHelperEnabled);
		// channelList stays null until setChannelList or setChns runs, and then only the header
		// line is produced.
		if (null != channelList) {
			int size = channelList.size();
			for (int i = 0; i < size; i++) {
				sb.append("\n");
				sb.append(channelList.getWithIndex(i).toString());
			}
		}
		return sb.toString();
	}

	public boolean isToChangePsw() {
		return isToChangePsw;
	}

	public void setToChangePsw(boolean toChangePsw) {
		isToChangePsw = toChangePsw;
	}

	private boolean isToChangePsw;//是否要更改密码

	public boolean isWeakPsw() {
		return isWeakPsw;
	}

	public void setWeakPsw(boolean weakPsw) {
		isWeakPsw = weakPsw;
	}

	private boolean isWeakPsw;

	/**
	 * Group id and number are both parsed from the guid by CommonUtil, and fullNo is the guid
	 * itself, so the four values agree only when they are set through this method; calling
	 * setGroupId, setNo or setFullNo later can make them differ from guid.
	 */
	public void setGuid(String guid) {
		this.guid = guid;
		setGroupId(CommonUtil.getGroup(guid));
		setNo(CommonUtil.getYST(guid));
		setFullNo(guid);
	}

	public String getGuid() {
		return guid;
	}

	public String getFullNo() {
		return fullNo;
	}

	public void setFullNo(String fullNo) {
		this.fullNo = fullNo;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so a device with nick_name "" and guid "A1" is
	 * shown as "A1"; the result is null only when both are unset.
	 */
	public String getNick_name() {
		if (TextUtils.isEmpty(nick_name)) {
			return getGuid();
		} else {
			return nick_name;
		}
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	/**
	 * Reads onlineInfo rather than a field of this class: only the value 1 counts as online, and
	 * setOnline stores 1 or 0.
	 */
	public boolean isOnline() {
		return onlineInfo.isOnline == 1;
	}

	public void setOnline(boolean isOnline) {
		this.onlineInfo.isOnline = (isOnline ? 1 : 0);
	}

	public String getBind_time() {
		return bind_time;
	}

	public void setBind_time(String bind_time) {
		this.bind_time = bind_time;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getNo() {
		return no;
	}

	public void setNo(int no) {
		this.no = no;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public int getChsum() {
		return chsum;
	}

	public void setChsum(int chsum) {
		this.chsum = chsum;
	}

	public int getLink_mode() {
		return link_mode;
	}

	public void setLink_mode(int link_mode) {
		this.link_mode = link_mode;
	}

	public int getTcp_mode() {
		return tcp_mode;
	}

	public void setTcp_mode(int tcp_mode) {
		this.tcp_mode = tcp_mode;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getProduct_val() {
		return product_val;
	}

	public void setProduct_val(int product_val) {
		this.product_val = product_val;
	}

	public int getWifi() {
		return wifi;
	}

	public void setWifi(int wifi) {
		this.wifi = wifi;
	}

	public int getCloud_ver() {
		return cloud_ver;
	}

	public void setCloud_ver(int cloud_ver) {
		this.cloud_ver = cloud_ver;
	}

	public String getProduct_str() {
		return product_str;
	}

	public void setProduct_str(String product_str) {
		this.product_str = product_str;
	}

	public String getSoft_ver() {
		return soft_ver;
	}

	public void setSoft_ver(String soft_ver) {
		this.soft_ver = soft_ver;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}


	public boolean isConditionCodeDevice() {
		return isConditionCodeDevice;
	}

	public void setConditionCodeDevice(boolean conditionCodeDevice) {
		isConditionCodeDevice = conditionCodeDevice;
	}

	/**
	 * 是否为CAT设备
	 */
	@JSONField(serialize = false)
	public boolean isCatDevice() {
		// True only when guid starts with an uppercase "C", since startsWith is case-sensitive;
		// guid must already be set or this throws a NullPointerException.
		return guid.startsWith("C"); //这里不应该简单的这么判断，应该根据产品信息来判断，后续应该修改！！！
	}

	/**
	 * 是否为本公司的设备
	 */
	@JSONField(serialize = false)
	public boolean isDratelorDevice(){
		// Compares groupId against each entry of sunywoGroupArray ignoring case and returns the
		// negated result, so groupId "sd" gives false and "AB" gives true. groupId must be
		// non-null, which setGuid or setGroupId ensures.
		Boolean isSunyw = false;
		for (int i = 0; i < sunywoGroupArray.length; i++) {
			if (groupId.equalsIgnoreCase(sunywoGroupArray[i])) {
				isSunyw = true;
				continue;
			}
		}
		return !isSunyw;
	}

	/**
	 * 非本公司设备的GroupId
	 */
	String[] sunywoGroupArray = {"SC", "SD", "SE", "SF", "SH", "ST", "SK", "SL", "SN"
			, "SP", "SQ", "SW", "SY","SV"};
	/**
	 * 是否勾选
	 */
	@JSONField(serialize = false)
	private boolean isChecked;
	/**
	 * 是否有未读云告警
	 */
	private boolean hasNewMsg;
	//apApp是否添加
	private boolean isApDevice = false;
	//是否是分享出去的设备
	private boolean isSharingDevice = false;
	//是否是被分享的设备(朋友的)
	private boolean isSharedDevice = false;

	public boolean isApDevice() {
		return isApDevice;
	}

	public void setApDevice(boolean apDevice) {
		isApDevice = apDevice;
	}
	//是否在线
	private boolean isOnline = true;

	/**
	 * 是否有未读云告警
	 */
	public boolean isHasNewMsg() {
		return hasNewMsg;
	}

	public void setHasNewMsg(boolean hasNewMsg) {
		this.hasNewMsg = hasNewMsg;
	}

	/**
	 * 是否勾选
	 */
	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	/**
	 * 设备通道
	 */
	@JSONField(serialize = false)
	private MyList<Channel> channelList;

	public MyList<Channel> getChannelList() {
		return channelList;
	}

	public void setChannelList(MyList<Channel> chanList) {
		// chsum always follows the list size here; a null chanList throws on size().
		channelList = chanList;
		setChsum(channelList.size());
	}

	/**
	 * 通道,这个主要用于解析的时候临时使用,其他情况请勿用它
	 */
	private Channel chns[];

	/**
	 * Rebuilds the array on every call from channelList, placing channels in the order keyAt
	 * reports and fetching each one by its key. When channelList is null the previous array is
	 * returned only if it had length zero; otherwise the result is null.
	 */
	public Channel[] getChns() {
		if (null != chns && chns.length > 0) {
			chns = null;
		}
		if (null != channelList) {
			int size = channelList.size();
			chns = new Channel[size];
			for (int i = 0; i < size; i++) {
				int index = channelList.keyAt(i);
				chns[i] = channelList.get(index);
			}
		}
		return chns;
	}

	/**
	 * Each channel is keyed by its own getChno() value, so the array must be non-null and hold no
	 * null elements. setChannelList then updates chsum to the new list size.
	 */
	public void setChns(Channel chns[]) {
		this.chns = chns;

		MyList<Channel> channelList = new MyList<Channel>();
		for (Channel chn : chns) {
			channelList.add(chn.getChno(), chn);
		}

		setChannelList(channelList);
	}

	/**
	 * 是否为极简助手设备
	 */
	private boolean isHelperEnabled;

	public boolean isHelperEnabled() {
		return isHelperEnabled;
	}

	public void setHelperEnabled(boolean helperEnabled) {
		isHelperEnabled = helperEnabled;
	}

	private boolean isJFH;

	public boolean isJFH() {
		return isJFH;
	}

	public void setJFH(boolean JFH) {
		isJFH = JFH;
	}

	private List<ThirdAlarmDev> thirdDevList;

	/**
	 * Created lazily, so callers never get null and their additions go straight into the stored
	 * list.
	 */
	public List<ThirdAlarmDev> getThirdDevList() {
		if(thirdDevList == null){
			thirdDevList = new ArrayList<>();
		}
		return thirdDevList;
	}

	public void setThirdDevList(List<ThirdAlarmDev> thirdDevList) {
		this.thirdDevList = thirdDevList;
	}

	/**
	 * 云台速度
	 */
	private int ptzSpeed = 120;

	/**
	 * Returns 120 until setPtzSpeed is called.
	 */
	public int getPtzSpeed() {
		return ptzSpeed;
	}

	public void setPtzSpeed(int ptzSpeed) {
		this.ptzSpeed = ptzSpeed;
	}

	/**
	 * 设备上传速率
	 */
	private long rate;

	public long getRate() {
		return rate;
	}

	public void setRate(long rate) {
		this.rate = rate;
	}

	/**
	 * 设备类型
	 */
	private int devType;

	public int getDevType() {
		return devType;
	}

	public void setDevType(int devType) {
		this.devType = devType;
	}

	/**
	 * 设备子类型
	 */
	private int devSubType;

	public int getDevSubType() {
		return devSubType;
	}

	public void setDevSubType(int devSubType) {
		this.devSubType = devSubType;
	}

	private int subStreamNum;//设备支持的子码流个数

	public int getSubStreamNum() {
		return subStreamNum;
	}

	public void setSubStreamNum(int subStreamNum) {
		this.subStreamNum = subStreamNum;
	}

	private int faceType = 0;

	public int getFaceType() {
		return faceType;
	}

	public void setFaceType(int faceType) {
		this.faceType = faceType;
	}


	/**
	 * 是不是从别的账号分享过来
	 */
	private int is_from_sharing = 0;

	/**
	 * 是不是分享出去的设备
	 */
	private int is_sharing = 0;

	/**
	 * 当是被分享的设备时，这个表示这个分享id
	 */
	private int sharing_id = 0;

	public int getIs_from_sharing() {
		return is_from_sharing;
	}

	public void setIs_from_sharing(int is_from_sharing) {
		this.is_from_sharing = is_from_sharing;
	}

	public int getIs_sharing() {
		return is_sharing;
	}

	public void setIs_sharing(int is_sharing) {
		this.is_sharing = is_sharing;
	}

	public int getSharing_id() {
		return sharing_id;
	}

	public void setSharing_id(int sharing_id) {
		this.sharing_id = sharing_id;
	}

	public boolean isSharingDevice() {
		return isSharingDevice;
	}

	public void setSharingDevice(boolean sharingDevice) {
		isSharingDevice = sharingDevice;
	}

	public boolean isSharedDevice() {
		return isSharedDevice;
	}

	public void setSharedDevice(boolean sharedDevice) {
		isSharedDevice = sharedDevice;
	}

	public int getPermission_live() {
		return permission_live;
	}

	public void setPermission_live(int permission_live) {
		this.permission_live = permission_live;
	}

	public int getPermission_record() {
		return permission_record;
	}

	public void setPermission_record(int permission_record) {
		this.permission_record = permission_record;
	}

	public int getPermission_config() {
		return permission_config;
	}

	public void setPermission_config(int permission_config) {
		this.permission_config = permission_config;
	}

	public int getPermission_alarm_push() {
		return permission_alarm_push;
	}

	public void setPermission_alarm_push(int permission_alarm_push) {
		this.permission_alarm_push = permission_alarm_push;
	}

	public int getPermission_stream_switch() {
		return permission_stream_switch;
	}

	public void setPermission_stream_switch(int permission_stream_switch) {
		this.permission_stream_switch = permission_stream_switch;
	}

	public String getPermission_other() {
		return permission_other;
	}

	public void setPermission_other(String permission_other) {
		this.permission_other = permission_other;
	}

	private int permission_live ;//设备直播权限
	private int permission_record ;//设备录像权限
	private int permission_config ;//设备配置权限
	private int permission_alarm_push ;//设备报警与推流权限
	private int permission_stream_switch ;//码流切换权限
	private String permission_other ;//预留权限

	@JSONField(serialize = false)
	public ExtsDevOnlineInfo onlineInfo = new ExtsDevOnlineInfo();
}
