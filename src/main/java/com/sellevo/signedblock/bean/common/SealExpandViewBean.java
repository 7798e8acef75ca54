/*
 * Collects the details of a seal-use request: which seal, why, how many uses, and for a takeout,
 * when and where, plus photo file ids. Every field has both a getter and a setter, so one bean can
 * be filled from a form and read back before it is sent.
 */
package com.sellevo.signedblock.bean.common;

import java.util.List;

/**
 * Only setContractId returns this. Every other setter is void, so a chain has to begin with that
 * call.
 */
public class SealExpandViewBean {
	private String sealCode;
	private String sealId;
	/**
	 * esealApprovalType, takeout and useCount are primitive ints that default to 0 when unset, so
	 * 0 cannot be told apart from "not given".
	 */
	private int esealApprovalType;
	private int takeout;
	/**
	 * approvalCause is free text; no length or empty check is made.
	 */
	private String approvalCause;
	private String contractId;
	private int useCount;
	/**
	 * The takeout start and end times are plain strings. No format or ordering between them is
	 * checked here.
	 */
	private String takeoutStartTime;
	private String takeoutEndTime;
	private String takeoutAddress;

	/**
	 * The photo list is stored and returned by reference. Changes to the list passed to
	 * setPhotoFileIds, or to the list getPhotoFileIds returns, show up in this bean.
	 */
	private List<String> photoFileIds;

	public String getContractId() {
		return contractId;
	}

	/**
	 * Because this returns the bean, new SealExpandViewBean().setContractId(id) is an expression.
	 * It can be passed straight as an argument and then followed by further calls.
	 */
	public SealExpandViewBean setContractId(String contractId) {
		this.contractId = contractId;
		return this;
	}

	public int getUseCount() {
		return useCount;
	}

	public void setUseCount(int useCount) {
		this.useCount = useCount;
	}

	public String getSealCode() {
		return sealCode;
	}

	public void setSealCode(String sealCode) {
		this.sealCode = sealCode;
	}

	public String getSealId() {
		return sealId;
	}

	public void setSealId(String sealId) {
		this.sealId = sealId;
	}

	public int getTakeout() {
		return takeout;
	}

	public void setTakeout(int takeout) {
		this.takeout = takeout;
	}

	public String getApprovalCause() {
		return approvalCause;
	}

	public void setApprovalCause(String approvalCause) {
		this.approvalCause = approvalCause;
	}

	public List<String> getPhotoFileIds() {
		return photoFileIds;
	}

	public void setPhotoFileIds(List<String> photoFileIds) {
		this.photoFileIds = photoFileIds;
	}

	public String getTakeoutStartTime() {
		return takeoutStartTime;
	}

	public void setTakeoutStartTime(String takeoutStartTime) {
		this.takeoutStartTime = takeoutStartTime;
	}

	public String getTakeoutEndTime() {
		return takeoutEndTime;
	}

	public void setTakeoutEndTime(String takeoutEndTime) {
		this.takeoutEndTime = takeoutEndTime;
	}

	public String getTakeoutAddress() {
		return takeoutAddress;
	}

	public void setTakeoutAddress(String takeoutAddress) {
		this.takeoutAddress = takeoutAddress;
	}

	public int getEsealApprovalType() {
		return esealApprovalType;
	}

	public void setEsealApprovalType(int esealApprovalType) {
		this.esealApprovalType = esealApprovalType;
	}
}
