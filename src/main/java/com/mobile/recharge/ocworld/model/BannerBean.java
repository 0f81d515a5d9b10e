/*
 * Holds one banner's id, name, link url, image name and active flag as strings; of these, only the
 * image name has a getter.
 */
package com.mobile.recharge.ocworld.model;

public class BannerBean {
    private String Id, BannerName, BannerUrl, ImageName, IsActive;

    public void setId(String id) {
        Id = id;
    }

    public void setBannerName(String bannerName) {
        BannerName = bannerName;
    }

    public void setBannerUrl(String bannerUrl) {
        BannerUrl = bannerUrl;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }
}
