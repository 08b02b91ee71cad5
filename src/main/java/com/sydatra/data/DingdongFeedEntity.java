/*
 * Main database row of a feed, unique on source id, source type and feed id, so a repeated key
 * replaces the row. DingdongFeedsData extends it with the child lists.
 */
package com.sydatra.data;

import com.tencent.mobileqq.persistence.ConflictClause;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.uniqueConstraints;

/**
 * 叮咚记录对象，这是数据库实体类；
 * 在内存中使用时，一般使用DingdongFeedsData，而不是DingdongFeedEntity
 */
@uniqueConstraints(clause=ConflictClause.REPLACE, columnNames="sourceId,sourceType,feedId")
public class DingdongFeedEntity extends Entity {
	public String sourceId;

	public int sourceType;
	public String feedId;

	public String fromUin;
	public int feedsflag;//标志位
	
	public int createTime;
	public int modifyTime;

	public int commentNum;
	public int stateConcernFlag;
	public int stateReadFlag;
	public int stateIgnoreFlag;
	public String feedsText;

	public int bMySelfConcern;
	
	public DingdongFeedEntity() {
	}
}
