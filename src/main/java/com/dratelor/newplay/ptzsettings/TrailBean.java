package com.dratelor.newplay.ptzsettings;

/**
 * A recorded trail (trajectory) of a PTZ camera: its id, whether it runs and how many points it has.
 */
public class TrailBean {

    private int trailId;
    private boolean bStart;
    private int nodeCount;

    public int getTrailId() {
        return trailId;
    }

    public void setTrailId(int trailId) {
        this.trailId = trailId;
    }

    public boolean isbStart() {
        return bStart;
    }

    public void setbStart(boolean bStart) {
        this.bStart = bStart;
    }

    public void setNodeCount(int nodeCount) {
        this.nodeCount = nodeCount;
    }
}
