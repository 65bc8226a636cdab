/*
 * Serializable push message whose ids are kept as strings and exposed both as they are and as
 * longs through NumUtils.toLong. The numeric getters convert on every call and do not cache the
 * result. type defaults to the literal text "null", and the other two constants name the two
 * cancel-share types.
 */
package com.sollatro.im.ace.data.entity;

import com.sollatro.im.ace.util.NumUtils;

import java.io.Serializable;

/**
 * desc：推送消息实体
 */
@SuppressWarnings("unused")
public class PushMsgBak implements Serializable
{

	/**
	 * The literal text "null" keeps type non-null on a new message, so type.equals does not throw
	 * until setType is given null.
	 */
	public static final String TYPE_DVC_NULL   = "null";
	public static final String TYPE_PRF_CANCEL = "profile_cancelshare";
	public static final String TYPE_DVC_CANCEL = "device_cancelshare";
	public String type              = TYPE_DVC_NULL;
	public String pushtext          = "";
	public String senderid          = "0";
	/**
	 * receiverid, profileid and deviceid default to "0", the same as senderid.
	 */
	public String receiverid        = "0";
	public String profileid         = "0";
	public String deviceid          = "0";

	public String getDeviceid()
	{
		return deviceid;
	}

	/**
	 * Converts deviceid on each call; what a non-numeric or null string yields is decided by
	 * NumUtils.toLong.
	 */
	public long getDeviceidNum()
	{
		return NumUtils.toLong(deviceid);
	}

	public String getProfileid()
	{
		return profileid;
	}

	public long getProfileidNum()
	{
		return NumUtils.toLong(profileid);
	}

	public String getPushtext()
	{
		return pushtext;
	}

	public String getReceiverid()
	{
		return receiverid;
	}

	public long getReceiveridNum()
	{
		return NumUtils.toLong(receiverid);
	}

	public String getSenderid()
	{
		return senderid;
	}

	public long getSenderidNum()
	{
		return NumUtils.toLong(senderid);
	}

	public String getType()
	{
		return type;
	}

	public void setDeviceid(String deviceid)
	{
		this.deviceid = deviceid;
	}

	public void setProfileid(String profileid)
	{
		this.profileid = profileid;
	}

	public void setPushtext(String pushtext)
	{
		this.pushtext = pushtext;
	}

	public void setReceiverid(String receiverid)
	{
		this.receiverid = receiverid;
	}

	public void setSenderid(String senderid)
	{
		this.senderid = senderid;
	}

	public void setType(String type)
	{
		this.type = type;
	}
}
