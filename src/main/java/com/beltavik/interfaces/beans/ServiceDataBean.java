/*
 * Mutable data holder that pairs a file id and a room id with a name and two image path strings,
 * all reached through plain getters and setters with no validation.
 */
package com.beltavik.interfaces.beans;

public class ServiceDataBean {
    private int fileId;
    /**
     * Stored apart from realImgPath; both are kept as given, and nothing here derives one from the
     * other.
     */
    private String imgPath;
    private String name;
    private String realImgPath;
    private int roomId;

    public int getFileId() {
        return fileId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getName() {
        return name;
    }

    public String getRealImgPath() {
        return realImgPath;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRealImgPath(String realImgPath) {
        this.realImgPath = realImgPath;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
