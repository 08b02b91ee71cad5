/*
 * Describes one attached file by name, size, position, status, server address, local path and the
 * byte arrays uuid, sha, md5 and upKey, matching the fields of Extdata.pbAccessory.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

public interface IAccessoryDetail {
    String getFileName();
    void setFileName(String fileName);
    long getFileSize();
    void setFileSize(long fileSize);
    long getPos();
    void setPos(long pos);
    int getStatus();
    void setStatus(int status);
    String getSrvUrl();
    void setSrvUrl(String srvUrl);
    byte[] getUuid();
    void setUuid(byte[] uuid);
    byte[] getSha();
    void setSha(byte[] sha);
    byte[] getMd5();
    void setMd5(byte[] md5);
    byte[] getUpKey();
    void setUpKey(byte[] upKey);
    String getLocalpath();
    void setLocalpath(String localpath);
}
