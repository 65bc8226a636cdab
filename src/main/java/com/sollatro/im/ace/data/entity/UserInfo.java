/*
 * Serializable holder of three int counters, visited, visitedSum and cmtSum, each starting at 0
 * and changed only through its setter or the public field.
 */
package com.sollatro.im.ace.data.entity;

import java.io.Serializable;

@SuppressWarnings({ "unused", "WeakerAccess" })
public class UserInfo implements Serializable
{
	public int visited = 0;
	public int visitedSum = 0;
	public int cmtSum = 0;//评论消息数

	public int getCmtSum() {
		return cmtSum;
	}

	public int getVisited()
	{
		return visited;
	}

	public int getVisitedSum() {
		return visitedSum;
	}

	public void setCmtSum(int cmtSum) {
		this.cmtSum = cmtSum;
	}

	public void setVisited(int visited)
	{
		this.visited = visited;
	}

	public void setVisitedSum(int visitedSum) {
		this.visitedSum = visitedSum;
	}
}
