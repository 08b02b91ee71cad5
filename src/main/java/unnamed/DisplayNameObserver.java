/*
 * Lets a display name view replace its default name with a resolved one. acceptsNotification
 * admits only a string equal to the view's default name. onNotified stores the notified string as
 * the resolved name and shows prefix, name and suffix as the view's text and content description.
 */
package unnamed;

import com.sydatra.base.DingdongObserver;
import com.sydatra.business.approval.widget.ApprovalDisplayNameView;

public class DisplayNameObserver
	implements DingdongObserver
{
	final ApprovalDisplayNameView nameView;

	public DisplayNameObserver(ApprovalDisplayNameView approvaldisplaynameview)
	{
		nameView = approvaldisplaynameview;
	}

	@Override
	public boolean acceptsNotification(Object obj)
	{
		// The cast assumes notifications carry strings; a null default name rejects every
		// notification.
		String s = (String) obj;
		return ApprovalDisplayNameView.getDefaultName(nameView) != null && ApprovalDisplayNameView.getDefaultName(nameView).equals(s);
	}

	@Override
	public void onNotified(Object obj)
	{
		String s = (String) obj;
		// The name is replaced only while it is unresolved or still equal, ignoring case, to the
		// default name, so a name already resolved to something else is kept.
		if (ApprovalDisplayNameView.getResolvedName(nameView) == null || ApprovalDisplayNameView.getResolvedName(nameView).equalsIgnoreCase(ApprovalDisplayNameView.getDefaultName(nameView)))
		{
			ApprovalDisplayNameView.setResolvedName(this.nameView, s);
			String name;
			String s1;
			if (ApprovalDisplayNameView.getResolvedName(nameView) != null)
			{
				name = ApprovalDisplayNameView.getResolvedName(nameView);
			}
			else
			{
				name = ApprovalDisplayNameView.getDefaultName(nameView);
			}
			// A null prefix or suffix is left out. For example, prefix "(", name "abc" and suffix
			// ")" give "(abc)", and a null prefix with the same name and suffix gives "abc)".
			if (ApprovalDisplayNameView.getPrefix(nameView) != null)
			{
				s1 = (new StringBuilder()).append(ApprovalDisplayNameView.getPrefix(nameView)).append(name).toString();
			}
			else
			{
				s1 = name;
			}
			if (ApprovalDisplayNameView.getSuffix(nameView) != null)
			{
				s1 = (new StringBuilder()).append(s1).append(ApprovalDisplayNameView.getSuffix(nameView)).toString();
			}
			nameView.setText(s1);
			nameView.setContentDescription(s1);
		}
	}
}
