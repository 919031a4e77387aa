/* Stand-in for the Yd reward ad SDK (not served): an event's config from the Yd server. The server's JSON
 * key names are not known; JsonMapper maps them by these field names. */
package com.yd.event.bean.net.resp;

public class EventResCofig {
    private String title;
    private String materialPath;
    private String pageUrl;
    private String reportUrl;
    private String materialId;

    public String getTitle() {
        return title;
    }

    /** The popup image's URL. */
    public String getMaterialPath() {
        return materialPath;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getMaterialId() {
        return materialId;
    }
}
