/*
 * Serializable holder of a single account balance, starting at 0.
 */
package com.sollatro.im.ace.data.entity;

import com.sollatro.im.ace.util.FUtils;

import java.io.Serializable;

public class ActInfo implements Serializable
{

	public double balance = 0;

	public double getBalance()
	{
		return balance;
	}

	/**
	 * Formatting is done by FUtils.formatDouble; the stored double is left unchanged.
	 */
	public String getBalanceDisplay()
	{
		return FUtils.formatDouble(balance);
	}

	public void setBalance(double balance)
	{
		this.balance = balance;
	}
}
