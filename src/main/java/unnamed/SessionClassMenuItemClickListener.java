/*
 * Restyles a session class popup menu when an entry is picked. Each entry whose type matches the
 * picked one shows its indicator, a blue title and its selected icon, and every other entry hides
 * the indicator and reverts to the default color and normal icon. The menu's item click listener,
 * if one is set, is then told the picked type.
 */
package unnamed;

import com.sydatra.R;
import com.sydatra.business.approval.widget.ApprovalPopupView;
import com.sydatra.business.approval.widget.ApprovalSessionClassPopupMenu;

import java.util.List;

public class SessionClassMenuItemClickListener
	implements ApprovalPopupView.MenuItemClickListener
{
	final ApprovalSessionClassPopupMenu menu;

	public SessionClassMenuItemClickListener(ApprovalSessionClassPopupMenu approvalsessionclasspopupmenu)
	{
		menu = approvalsessionclasspopupmenu;
	}

	@Override
	public void onItemClick(ApprovalPopupView.MenuItem menuitem)
	{
		// A null menu item leaves the menu unchanged and notifies no one.
		if (menuitem != null)
		{
			for (ApprovalPopupView.MenuItem item : (List<ApprovalPopupView.MenuItem>) ApprovalSessionClassPopupMenu.getMenuItems(menu))
			{
				ApprovalSessionClassPopupMenu.SessionMenuItem sessionmenuitem = (ApprovalSessionClassPopupMenu.SessionMenuItem)item;
				if (sessionmenuitem.type == menuitem.type)
				{
					sessionmenuitem.indicatorView.setVisibility(0);
					sessionmenuitem.titleView.setTextColor(ApprovalSessionClassPopupMenu.getActivity(menu).getResources().getColor(R.color.appro_text_blue_color));
					// The entry's type indexes both icon arrays, so each type must be a valid
					// index into selectedIconResIds and iconResIds.
					sessionmenuitem.iconView.setImageResource(menu.selectedIconResIds[sessionmenuitem.type]);
				}
				else
				{
					// 4 is View.INVISIBLE, which hides the indicator but keeps its layout space;
					// the 0 above is View.VISIBLE.
					sessionmenuitem.indicatorView.setVisibility(4);
					sessionmenuitem.titleView.setTextColor(ApprovalSessionClassPopupMenu.getActivity(menu).getResources().getColor(R.color.appro_text0_color));
					sessionmenuitem.iconView.setImageResource(menu.iconResIds[sessionmenuitem.type]);
				}
			}

			if (ApprovalSessionClassPopupMenu.getItemClickListener(menu) != null)
			{
				ApprovalSessionClassPopupMenu.getItemClickListener(menu).onTabSelected(menuitem.type);
			}
		}
	}

}
