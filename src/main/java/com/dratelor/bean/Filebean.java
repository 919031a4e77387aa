/*
 * Describes one file shown in the album. Folder, name and full path are kept as separate strings,
 * and callers fill them in independently. A video flag and a selection flag support multi-select
 * in the list.
 */
package com.dratelor.bean;

/**
 * 相册中的一个文件
 */
public class Filebean {
    /** 所在文件夹路径 */
    private String folderpath;
    /** 文件名 */
    private String filename;
    /** 文件完整路径 */
    private String filepath;
    /** 是否为录像 */
    private boolean video;
    /** 是否选中 */
    private boolean select;

    public String getFolderpath() {
        return folderpath;
    }

    public void setFolderpath(String folderpath) {
        this.folderpath = folderpath;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilepath() {
        return filepath;
    }

    /**
     * Nothing ties filepath to folderpath and filename; each setter stores its value exactly as
     * given.
     */
    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
