/*
 * Sorts detail-view items so that items flagged isSelf come ahead of all others, with ties broken
 * by index. The Object overload casts both arguments to Item and hands them to the typed compare.
 */
package unnamed;

import com.sydatra.business.base.adapter.DingdongDetailViewAdapter;

import java.util.Comparator;

public class DetailItemComparator
  implements Comparator
{
  final DingdongDetailViewAdapter adapter;

  private DetailItemComparator(DingdongDetailViewAdapter adapter)
  {
    this.adapter = adapter;
  }

  public DetailItemComparator(DingdongDetailViewAdapter adapter, DetailAdapterAccess access)
  {
    this(adapter);
  }

  // Self items first; others by positive code ascending (non-positive last), then by index
  public int compare(DingdongDetailViewAdapter.Item item1, DingdongDetailViewAdapter.Item item2)
  {
    // A non-positive code is replaced by 2147483646 so it sorts after every real code. For
    // example, codes 5 and 0 become 5 and 2147483646, which returns -1.
    int code2 = 2147483646;
    // The result is only ever -1 or 1. Equal codes with equal indexes give 1.
    int order = -1;
    if ((!item1.isSelf) && (!item2.isSelf))
    {
      int code1;
      if (item1.code > 0)
        code1 = item1.code;
      else
        code1 = 2147483646;
      if (item2.code > 0)
        code2 = item2.code;
      if (code1 == code2)
      {
        if (item1.index >= item2.index)
          order = 1;
      }
      else if (code1 >= code2)
      {
        order = 1;
      }
    }
    else if (item1.isSelf == item2.isSelf)
    {
      if (item1.index >= item2.index)
        order = 1;
    }
    else if (!item1.isSelf)
    {
      // Only item2 is self here, so item1 is placed after it.
      order = 1;
    }
    return order;
  }

  @Override
  public int compare(Object object1, Object object2)
  {
    return compare((DingdongDetailViewAdapter.Item)object1, (DingdongDetailViewAdapter.Item)object2);
  }
}
