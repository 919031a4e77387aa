/*
 * Holds one cloud alarm message and derives its display values from atss. parseTime removes every
 * non-digit from atss and parses the rest as yyyyMMddHHmmss; getTime, getDate, getWeek and
 * getHeaderID all go through it. A null or unparseable atss gives an empty string from the
 * formatters and 0 from getWeek and getHeaderID.
 */
package com.dratelor.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 云端报警消息（服务器 rt.alst 的元素）
 * <br />atss 为报警时间 yyyyMMddHHmmss（其中的非数字字符会被忽略）
 */
public class AlarmMsgBean {
    /** 报警id */
    private String aguid;
    /** 设备号 */
    private String dguid;
    /** 设备名 */
    private String dname;
    private int asln;
    /** 通道号 */
    private int dcn;
    /** 报警类型 */
    private int atype;
    /** 报警图片地址 */
    private String apic;
    /** 报警录像地址 */
    private String avd;
    /** 报警时间 */
    private String atss;
    /** 报警信息 */
    private String amsg;
    /** 已读 */
    private boolean readflag;
    /**
     * List selection state only; serialize = false keeps it out of JSON written by fastjson.
     */
    @JSONField(serialize = false)
    private boolean checked;

    public String getAguid() {
        return aguid;
    }

    public void setAguid(String aguid) {
        this.aguid = aguid;
    }

    public String getDguid() {
        return dguid;
    }

    public void setDguid(String dguid) {
        this.dguid = dguid;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public int getAsln() {
        return asln;
    }

    public void setAsln(int asln) {
        this.asln = asln;
    }

    public int getDcn() {
        return dcn;
    }

    public void setDcn(int dcn) {
        this.dcn = dcn;
    }

    public int getAtype() {
        return atype;
    }

    public void setAtype(int atype) {
        this.atype = atype;
    }

    public String getApic() {
        return apic;
    }

    public void setApic(String apic) {
        this.apic = apic;
    }

    public String getAvd() {
        return avd;
    }

    public void setAvd(String avd) {
        this.avd = avd;
    }

    public String getAtss() {
        return atss;
    }

    public void setAtss(String atss) {
        this.atss = atss;
    }

    public String getAmsg() {
        return amsg;
    }

    public void setAmsg(String amsg) {
        this.amsg = amsg;
    }

    public boolean isReadflag() {
        return readflag;
    }

    public void setReadflag(boolean readflag) {
        this.readflag = readflag;
    }

    /**
     * fastjson also reads values through getters, so the annotation is repeated here to keep this
     * one out of the output.
     */
    @JSONField(serialize = false)
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** 报警时间 HH:mm:ss */
    @JSONField(serialize = false)
    public String getTime() {
        // Non-digits are removed before parsing, so an atss with separators and a compact one give
        // the same time.
        return format("HH:mm:ss");
    }

    /** 报警日期 yyyy-MM-dd */
    @JSONField(serialize = false)
    public String getDate() {
        return format("yyyy-MM-dd");
    }

    /** -1 今天，-2 昨天，其他为星期（0 星期日 ... 6 星期六）；时间无效时为 0 */
    @JSONField(serialize = false)
    public int getWeek() {
        Date date = parseTime();
        if (date == null) {
            return 0;
        }
        // Both Calendars use the default time zone, the same one the parse used, so the day
        // comparison is consistent.
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        if (isSameDay(day, today)) {
            return -1;
        }
        // Calendar.add crosses month and year ends, so on the first of a month yesterday is the
        // last day of the month before.
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(day, today)) {
            return -2;
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting 1 gives the 0 to 6
        // range.
        return day.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** 同一天的消息相同：yyyyMMdd；时间无效时为 0 */
    @JSONField(serialize = false)
    public long getHeaderID() {
        // As a number, yyyyMMdd is equal for every message of the same day and grows with the
        // date.
        String date = format("yyyyMMdd");
        // An empty string means no valid time; returning 0 keeps parseLong from throwing.
        return date.isEmpty() ? 0 : Long.parseLong(date);
    }

    private Date parseTime() {
        if (atss == null) {
            return null;
        }
        try {
            // A new formatter per call, since SimpleDateFormat is not thread-safe; it is lenient
            // by default, so out-of-range fields roll over instead of failing.
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                    .parse(atss.replaceAll("\\D", ""));
        } catch (ParseException e) {
            // Too few digits, an empty string included, end here.
            return null;
        }
    }

    private String format(String pattern) {
        Date date = parseTime();
        // Formats in the default time zone, the same one parseTime used, so the time shown matches
        // the digits of atss.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * Year and day-of-year together identify a calendar day.
     */
    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
