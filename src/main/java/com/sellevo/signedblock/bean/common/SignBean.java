/*
 * Mutable holder with public fields for one placed signature or seal: page, image source,
 * position, size and date-text settings.
 */
package com.sellevo.signedblock.bean.common;

public class SignBean {
	public int type;
	public String remark;
	public int pagePosition;
	public String url;
	public int imgType;
	public String eSealFileId;
	public float locationX;
	public float localtionY;
	/**
	 * floatingX and floatingY start at -1 rather than the float default of 0.
	 */
	public float floatingX = -1;
	public float floatingY = -1;
	public float floatingRatioY;
	public float floatingPaddingTop;
	public int localWidth;
	public int localHeight;
	public int parentWidth;
	public int margin;
	public int parentHeight;
	public String dateStr;
	public int dateSize = 16;
	public String esealId;

	/**
	 * 身份证 0 非身份证 1
	 */
	public int localFlagType;

	/**
	 * 普通签约签章 取值1、签署方标识 2、审批人标识
	 */
	public int identityType;
}
