/*
 * Holds the attachments of a common approval plus a title and summary, and converts the
 * attachments to and from Extdata.pbCommon.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

// 此类封装了普通审批的审批细节数据

public class Common implements ICommon{
	public Accessories accessories;
	private String summary;
	private String title;
	public Common(){
		this.accessories=new Accessories();
	}
	/**
	 * Title and summary are left null here because pbCommon carries only attachments;
	 * Approval.parseContent fills them from the entity.
	 */
	public Common(Extdata.pbCommon comon){
		this.accessories = new Accessories(comon.accs.get());
	}
	public Extdata.pbCommon toPbCommon(){
    	Extdata.pbCommon comon = new Extdata.pbCommon();
    	// With no attachments, accs stays unset.
    	if(accessories.getCount()>0){
    		comon.accs.set(this.accessories.toPbList());
    	}
    	return comon;
    }
	@Override
	public IAccessory getAccessories() {
		return accessories;
	}

	@Override
	public void setSummary(String summary) {
		this.summary = summary;
	}

	@Override
	public String getSummary() {
		return summary;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String getTitle() {
		return title;
	}

}
