/*
 * Serializable record of a log point: an id and its type, an account id, response attribute and
 * batch data, a page number, an extra parameter string and an exposure time in screenTime. Every
 * field except addparm is public, so callers can use either the fields or the accessors.
 */
package com.pelraria.busniess.screenlog;

import java.io.Serializable;

public class LogBaseEntity implements Serializable {

	public String id;

	public String pointIdType;

	public String accid;

	public String respattr;

	public String respbatchid;

	public String batchidx;

	public String batchpgnum;

	// 曝光时间
	public long screenTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The accessor is spelled getAccId while the setter is setAccid; both use the accid field.
	 */
	public String getAccId() {
		return accid;
	}

	public void setAccid(String accid) {
		this.accid = accid;
	}

	public String getRespattr() {
		return respattr;
	}

	public void setRespattr(String respattr) {
		this.respattr = respattr;
	}

	public String getRespbatchid() {
		return respbatchid;
	}

	public void setRespbatchid(String respbatchid) {
		this.respbatchid = respbatchid;
	}

	public String getBatchidx() {
		return batchidx;
	}

	public void setBatchidx(String batchidx) {
		this.batchidx = batchidx;
	}

	public String getPointIdType() {
		return pointIdType;
	}

	public void setPointIdType(String pointIdType) {
		this.pointIdType = pointIdType;
	}

	public String getBatchpgnum() {
		return batchpgnum;
	}

	public void setBatchpgnum(String batchpgnum) {
		this.batchpgnum = batchpgnum;
	}

	public long getScreenTime() {
		return this.screenTime;
	}

	public void setScreenTime(long screenTime) {
		this.screenTime = screenTime;
	}

	/**
	 * Unlike the other fields this one is private, so it can be reached only through its
	 * accessors.
	 */
	private String addparm;
	public String getAddparm() {
		return this.addparm;
	}

	public void setAddparm(String addparm) {
		this.addparm = addparm;
	}
}
