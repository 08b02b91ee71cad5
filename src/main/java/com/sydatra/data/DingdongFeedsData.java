/*
 * In-memory feed: the main-table fields inherited from DingdongFeedEntity plus lists of its
 * concern, comment and attachment rows, each starting empty.
 */
package com.sydatra.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存中处理的叮咚完整对象，这是数据对象类；
 * 一个DingdongFeedsData对应一个DingdongFeedEntity
 */
public class DingdongFeedsData extends DingdongFeedEntity {
	// 这些是子表的内容
	public List<DingdongConcernUinEntity> listConcernUin = new ArrayList<DingdongConcernUinEntity>();
	public List<DingdongCommentEntity> listFeedsComment = new ArrayList<DingdongCommentEntity>();
	public List<DingdongAttachmentEntity> listAttachmentInfo = new ArrayList<DingdongAttachmentEntity>();
	
	/**
	 * Overloads equals rather than overriding equals(Object), so it applies only where the
	 * argument's static type is DingdongFeedsData. It matches on source id, feed id and source
	 * type, and needs non-null sourceId and feedId unless both references are the same object.
	 */
	public boolean equals(DingdongFeedsData o) {
		return this == o || sourceId.equals(o.sourceId) && feedId.equals(o.feedId)&& sourceType == o.sourceType;
	}

	/**
	 * 主表内容
	 */
	DingdongFeedsData(DingdongFeedEntity baseEntity) {
		// Copies the thirteen main-table fields; the child lists stay empty.
		this.sourceId = baseEntity.sourceId;
		this.sourceType = baseEntity.sourceType;
		this.feedId = baseEntity.feedId;
		this.fromUin = baseEntity.fromUin;
		this.feedsflag = baseEntity.feedsflag;
		this.createTime = baseEntity.createTime;
		this.modifyTime = baseEntity.modifyTime;
		this.commentNum = baseEntity.commentNum;
		this.stateConcernFlag = baseEntity.stateConcernFlag;
		this.stateReadFlag = baseEntity.stateReadFlag;
		this.stateIgnoreFlag = baseEntity.stateIgnoreFlag;
		this.feedsText = baseEntity.feedsText;
		this.bMySelfConcern = baseEntity.bMySelfConcern;
	}

	public DingdongFeedsData() {
		this.createTime = 0;
	}
}
