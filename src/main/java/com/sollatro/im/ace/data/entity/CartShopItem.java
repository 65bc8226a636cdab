/*
 * Serializable cart line linking a cart item id to a shop item id, with its unit price, item count
 * and a stored sum.
 */
package com.sollatro.im.ace.data.entity;

import com.sollatro.im.ace.data.interfc.Submitable;

import java.io.Serializable;

/** 购物车里的商品 */
@SuppressWarnings("unused")
public class CartShopItem implements Submitable, Serializable
{

	public long cartitemid = 0;
	public long shopitemid = 0;
	public float price     = 0;
	public int count       = 0;
	/**
	 * sum is stored on its own: setPrice and setCount do not update it, so changing either leaves
	 * sum as it was.
	 */
	public float sum       = 0;

	public CartShopItem()
	{
	}

	/**
	 * Copies all five values as given, with no check that sum equals price times count; for
	 * example price 2.5, count 4 and sum 0 keeps sum at 0.
	 */
	public CartShopItem(long cartitemid, long shopitemid, float price, int count, float sum)
	{
		this.cartitemid = cartitemid;
		this.shopitemid = shopitemid;
		this.price = price;
		this.count = count;
		this.sum = sum;
	}

	public long getCartitemid()
	{
		return cartitemid;
	}

	public int getCount()
	{
		return count;
	}

	public float getPrice()
	{
		return price;
	}

	public long getShopitemid()
	{
		return shopitemid;
	}

	/**
	 * Returns null, so this type offers no submit string through Submitable.
	 */
	@Override
	public String getSubmitString()
	{
		return null;
	}

	public float getSum()
	{
		return sum;
	}

	public void setCartitemid(long cartitemid)
	{
		this.cartitemid = cartitemid;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setPrice(float price)
	{
		this.price = price;
	}

	public void setShopitemid(long shopitemid)
	{
		this.shopitemid = shopitemid;
	}

	public void setSum(float sum)
	{
		this.sum = sum;
	}

}
