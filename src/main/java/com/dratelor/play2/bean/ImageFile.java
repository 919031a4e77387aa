package com.dratelor.play2.bean;

/**
 * One snapshot file on the device's card, with where its local copy goes.
 */
public class ImageFile {
    /** Shown under the thumbnail, "HH:mm:ss". */
    private String showName;
    private String fileName;
    /** Path on the device. */
    private String filePath;
    private int fileType;
    private int fileSize;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String fileTime;
    /** Path of the downloaded copy. */
    private String fileLocalPath;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }
}
