/*
 * The constructor sets only the colour; id and icon stay 0 and name stays empty.
 */
package com.sollatro.im.ace.data.entity;

/** 画笔颜色实体 */
@SuppressWarnings("unused")
public class BrushColor
{
	public int id    = 0;
	public int color = 0;
	public int icon  = 0;
	public String name = "";

	public BrushColor(int color)
	{
		this.color = color;
	}
}
