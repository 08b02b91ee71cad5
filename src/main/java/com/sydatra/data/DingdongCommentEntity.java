/*
 * Database row for one comment on a feed. Unlike its sibling entities it declares no unique
 * constraint, so a repeated row is not replaced.
 */
package com.sydatra.data;

import com.tencent.mobileqq.persistence.Entity;

public class DingdongCommentEntity extends Entity {
	public String sourceId;
	public int sourceType;
	public String feedID;
	public int commentId;
	public long fromUin;
	public String content;
	public String concernUinStrlist;
	public int createTime;
	public int modifyTime;
	public int commentFlag;
	public DingdongCommentEntity() {
	}

}
