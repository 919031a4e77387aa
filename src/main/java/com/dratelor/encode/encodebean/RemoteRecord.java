package com.dratelor.encode.encodebean;

/**
 * A recording file on the device's card.
 */
public class RemoteRecord {

    private String fileDate;
    private String startTime;
    private String endTime;
    private int fileDuration;
    private String filePath;
    private int recordType;
    private boolean hasDownloaded;

    /**
     * Start time of the file, "HH:mm:ss" (the day is the one the list was asked for).
     */
    public String getFileDate() {
        return fileDate;
    }

    public void setFileDate(String fileDate) {
        this.fileDate = fileDate;
    }

    /**
     * "HH:mm:ss".
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * "HH:mm:ss".
     */
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Length in seconds.
     */
    public int getFileDuration() {
        return fileDuration;
    }

    public void setFileDuration(int fileDuration) {
        this.fileDuration = fileDuration;
    }

    /**
     * Path of the file on the device, used to play or download it.
     */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Kind of recording as a character code: 'N' normal, 'A' alarm, 'M' motion, 'T' timed,
     * 'D' disconnect, 'I' intelligent.
     */
    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public boolean isHasDownloaded() {
        return hasDownloaded;
    }

    public void setHasDownloaded(boolean hasDownloaded) {
        this.hasDownloaded = hasDownloaded;
    }

    @Override
    public String toString() {
        return "RemoteRecord{fileDate=" + fileDate + ", startTime=" + startTime + ", endTime=" + endTime
                + ", fileDuration=" + fileDuration + ", filePath=" + filePath + ", recordType="
                + (char) recordType + ", hasDownloaded=" + hasDownloaded + "}";
    }
}
