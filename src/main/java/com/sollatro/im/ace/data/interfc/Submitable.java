/*
 * Marks objects that can produce a string to send to the server.
 */
package com.sollatro.im.ace.data.interfc;

public interface Submitable {
	/**
	 * 获取对客户端提交对server的String
	 */
	public String getSubmitString();
}
