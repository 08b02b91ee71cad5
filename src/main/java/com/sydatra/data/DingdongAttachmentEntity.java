/*
 * Database row for one file attached to a feed, holding its hashes, size, name and local path. A
 * second row with the same source, feed and file ids replaces the first.
 */
package com.sydatra.data;

import com.tencent.mobileqq.persistence.ConflictClause;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.uniqueConstraints;

/**
 * 叮咚的附件实体类
 */
@uniqueConstraints(clause=ConflictClause.REPLACE, columnNames="sourceId, sourceType, feedId, fileId")
public class DingdongAttachmentEntity extends Entity {

	public DingdongAttachmentEntity() {
	}

	public byte[] md5;
	public byte[] sha;
	public byte[] tripleSha;

	public String sourceId;
	public int sourceType;
	public String feedId;

	public String fileId;
	public long size;
	public String name;
	public String localPath;
}
