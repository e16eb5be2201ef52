/*
 * Mutable record for a package version: package name, numeric and string versions, download URL,
 * checksum, timestamps and ids. It has plain accessors, and nothing validates a field or derives
 * one field from another.
 */
package com.beltavik.interfaces.beans;

public class VersionBean {
    private int edificeId;
    private String packageName;
    private int versionIdl;
    private String url;
    /**
     * Both timestamps are kept as raw strings and never parsed here, so their format is whatever
     * the caller supplies.
     */
    private String updateTime;
    /**
     * Numeric code kept apart from the string apkVersion; nothing here keeps the two consistent.
     */
    private int apkVersionCode;
    /**
     * A separate int from apkVersionCode and versionIdl; each of the three is set on its own.
     */
    private int versoin;
    /**
     * Held as a plain string; this class does no hashing or comparison with it.
     */
    private String md5;
    private String createTime;
    private String apkVersion;
    private int realFileId;

    public String getApkVersion() {
        return apkVersion;
    }

    public int getApkVersionCode() {
        return apkVersionCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getEdificeId() {
        return edificeId;
    }

    public String getMd5() {
        return md5;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getRealFileId() {
        return realFileId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionIdl() {
        return versionIdl;
    }

    public int getVersoin() {
        return versoin;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEdificeId(int edificeId) {
        this.edificeId = edificeId;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRealFileId(int realFileId) {
        this.realFileId = realFileId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionIdl(int versionIdl) {
        this.versionIdl = versionIdl;
    }

    public void setVersoin(int versoin) {
        this.versoin = versoin;
    }
}
