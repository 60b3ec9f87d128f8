/*
 * Models a two-level list. The outer model holds GuardAndKeys groups, and each group names a
 * community by communityPkno and communityName and carries its own list of KeysInfo. KeysInfo
 * holds string fields for one entrance guard and key, such as deviceId, entranceGuardName,
 * entranceGuardPkno, entranceGuardKeyPkno and keyStr. Only KeysInfo implements Serializable, so a
 * single KeysInfo can be serialized on its own, while the outer model and GuardAndKeys are not
 * Serializable.
 */
package com.evmetro.znj.gov.lock.model;

import java.io.Serializable;
import java.util.List;

public class EntranceGuardAndKeysModel {


	private List<GuardAndKeys> entranceGuardAndKeys;

	public List<GuardAndKeys> getEntranceGuardAndKeys() {
		return entranceGuardAndKeys;
	}

	public void setEntranceGuardAndKeys(List<GuardAndKeys> entranceGuardAndKeys) {
		this.entranceGuardAndKeys = entranceGuardAndKeys;
	}

	/**
	 * GuardAndKeys is a static nested class, so it is constructed without an outer
	 * EntranceGuardAndKeysModel instance.
	 */
	public static class GuardAndKeys{

		private String communityPkno;
		private String communityName;

		/**
		 * This field is named guardAndKeys like its getter but holds KeysInfo entries. The list is
		 * stored and returned by reference, with no copy.
		 */
		private List<KeysInfo> guardAndKeys;

		public String getCommunityPkno() {
			return communityPkno;
		}

		public void setCommunityPkno(String communityPkno) {
			this.communityPkno = communityPkno;
		}

		public String getCommunityName() {
			return communityName;
		}

		public void setCommunityName(String communityName) {
			this.communityName = communityName;
		}

		public List<KeysInfo> getGuardAndKeys() {
			return guardAndKeys;
		}

		public void setGuardAndKeys(List<KeysInfo> guardAndKeys) {
			this.guardAndKeys = guardAndKeys;
		}


	}

	public static class KeysInfo implements Serializable{

		/**
		 * communityName and communityPkno repeat, for each key, the fields of the enclosing
		 * GuardAndKeys. Nothing here keeps the two copies in step.
		 */
		private String communityName;
		private String deviceId;
		private String isAddWx;
		private String ksid;
		private String pid;
		private String entranceGuardName;
		private String entranceGuardKeyPkno;
		private String communityPkno;
		/**
		 * keyStr, like every field here, is plain text that this class neither checks nor
		 * transforms.
		 */
		private String keyStr;
		private String departid;
		private String entranceGuardPkno;

		public String getCommunityName() {
			return communityName;
		}

		public void setCommunityName(String communityName) {
			this.communityName = communityName;
		}

		public String getDeviceId() {
			return deviceId;
		}

		public void setDeviceId(String deviceId) {
			this.deviceId = deviceId;
		}

		public String getIsAddWx() {
			return isAddWx;
		}

		public void setIsAddWx(String isAddWx) {
			this.isAddWx = isAddWx;
		}

		public String getKsid() {
			return ksid;
		}

		public void setKsid(String ksid) {
			this.ksid = ksid;
		}

		public String getPid() {
			return pid;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public String getEntranceGuardName() {
			return entranceGuardName;
		}

		public void setEntranceGuardName(String entranceGuardName) {
			this.entranceGuardName = entranceGuardName;
		}

		public String getEntranceGuardKeyPkno() {
			return entranceGuardKeyPkno;
		}

		public void setEntranceGuardKeyPkno(String entranceGuardKeyPkno) {
			this.entranceGuardKeyPkno = entranceGuardKeyPkno;
		}

		public String getCommunityPkno() {
			return communityPkno;
		}

		public void setCommunityPkno(String communityPkno) {
			this.communityPkno = communityPkno;
		}

		public String getKeyStr() {
			return keyStr;
		}

		public void setKeyStr(String keyStr) {
			this.keyStr = keyStr;
		}

		public String getDepartid() {
			return departid;
		}

		public void setDepartid(String departid) {
			this.departid = departid;
		}

		public String getEntranceGuardPkno() {
			return entranceGuardPkno;
		}

		public void setEntranceGuardPkno(String entranceGuardPkno) {
			this.entranceGuardPkno = entranceGuardPkno;
		}
	}
}
