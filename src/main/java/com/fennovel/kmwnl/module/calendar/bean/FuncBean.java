/*
 * Describes one configurable entry: ids, position code, image and link addresses, title, type,
 * share text and status, all kept as strings, plus an int sort number. Equality, hashing and
 * toString cover the twelve string fields. Ordering through compareTo uses only sortNo, so sorting
 * a list of these puts lower sort numbers first.
 */
package com.fennovel.kmwnl.module.calendar.bean;

import com.brarelor.baselib.base.bean.BaseBean;

import java.util.Objects;

public class FuncBean extends BaseBean implements Comparable<FuncBean> {

    private String createTime;
    private String updateTime;
    private String deleted;
    private String id;
    private String appId;
    private String positionCode;
    private String imgUrl;
    private String title;
    private String linkUrl;
    private String type;
    private String shareDesc;
    private String status;

    /**
     * The only field compareTo uses, and the only one left out of equals, hashCode and toString.
     */
    private int sortNo;

    /**
     * Leaves every string null and sortNo 0, ready for setters or a reflection-based mapper.
     */
    public FuncBean() {
    }

    /**
     * Sets only shareDesc; all other strings stay null and sortNo stays 0.
     */
    public FuncBean(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FuncBean funcBean = (FuncBean) o;
        // Compares all twelve string fields null-safely with Objects.equals, so two beans that
        // differ only in sortNo count as equal.
        return Objects.equals(createTime, funcBean.createTime) && Objects.equals(updateTime, funcBean.updateTime) && Objects.equals(deleted, funcBean.deleted) && Objects.equals(id, funcBean.id) && Objects.equals(appId, funcBean.appId) && Objects.equals(positionCode, funcBean.positionCode) && Objects.equals(imgUrl, funcBean.imgUrl) && Objects.equals(title, funcBean.title) && Objects.equals(linkUrl, funcBean.linkUrl) && Objects.equals(type, funcBean.type) && Objects.equals(shareDesc, funcBean.shareDesc) && Objects.equals(status, funcBean.status);
    }

    public String getAppId() {
        return appId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeleted() {
        return deleted;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public int getSortNo() {
        return sortNo;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares, so equal beans give equal hash
        // codes.
        return Objects.hash(createTime, updateTime, deleted, id, appId, positionCode, imgUrl, title, linkUrl, type, shareDesc, status);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Prints the twelve string fields in declaration order; sortNo is not shown.
        return "FuncBean{" +
                "createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", deleted='" + deleted + '\'' +
                ", id='" + id + '\'' +
                ", appId='" + appId + '\'' +
                ", positionCode='" + positionCode + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", title='" + title + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", type='" + type + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    @Override
    public int compareTo(FuncBean o) {
        // Treats a null argument as smaller, so this bean sorts after it.
        if (o == null) {
            return 1;
        }
        // The sign follows the sort-number difference; for example, sortNo 3 against 5 gives -2,
        // so 3 sorts first.
        return sortNo - o.sortNo;
    }
}
