/*
 * Process-wide holder for a login token and user info, created once through the nested holder
 * class. The fields are plain and unsynchronized, and logout resets both to null.
 */
package com.evmetro.znj.gov.lock;

import com.evmetro.znj.gov.lock.model.UserInfoModel;

public class ZhuhaiLoginManager {

  private String token;
  private UserInfoModel userInfo;

  /**
   * The JVM initializes Holder on the first getInstance call, which yields a single instance
   * without explicit locking.
   */
  private static class Holder {
    private static ZhuhaiLoginManager _instance = new ZhuhaiLoginManager();
  }

  private ZhuhaiLoginManager() {

  }

  public static ZhuhaiLoginManager getInstance() {
    return Holder._instance;
  }

  public void logout() {
    this.token = null;
    this.userInfo = null;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public UserInfoModel getUserInfo() {
    return userInfo;
  }

  public void setUserInfo(UserInfoModel userInfo) {
    this.userInfo = userInfo;
  }
}
