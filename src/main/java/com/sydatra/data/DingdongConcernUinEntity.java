/*
 * Database row linking a feed to one concerned uin, with its confirm and read times. A row that
 * repeats the source, feed and uin replaces the existing one.
 */
package com.sydatra.data;

import com.tencent.mobileqq.persistence.ConflictClause;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.uniqueConstraints;

/**
 * 叮咚要打交道的人，可能是人，也可能是部门、群
 */
@uniqueConstraints(clause=ConflictClause.REPLACE, columnNames="sourceId, sourceType, feedId, concernUin")
public class DingdongConcernUinEntity extends Entity {
	public String sourceId;

	public int sourceType;
	public String feedId;

	public String concernUin;
	public int confirmTime;

	public int readTime;
}
