package com.evmetro.znj.photo.choose;

import java.io.File;

/**
 * A picture on its way to the server: where it was picked, the re-saved copy that is sent, its
 * size and the upload's type (and, for type 2, the friend it is for).
 */
public class FileParam {

    private String originalPath;
    private String fileName;
    private int width;
    private int height;
    private File compressFile;
    private int type;
    private String friendUid;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public File getCompressFile() {
        return compressFile;
    }

    public void setCompressFile(File compressFile) {
        this.compressFile = compressFile;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFriendUid(String friendUid) {
        this.friendUid = friendUid;
    }
}
