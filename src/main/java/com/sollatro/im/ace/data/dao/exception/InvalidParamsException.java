/*
 * Checked exception carrying only a message, for rejecting invalid parameters.
 */
package com.sollatro.im.ace.data.dao.exception;

@SuppressWarnings("unused")
public class InvalidParamsException extends Exception
{
	public InvalidParamsException(String message)
	{
		super(message);
	}
}
