/*
 * Holds display state for one office-center app entry. The id-taking constructors fill iconUrl
 * from a stored base URL, while the no-argument one leaves it empty. formatTipsTemplate produces
 * tips text with the count highlighted.
 */
package com.sydatra.business.officecenter.manager;

import cooperation.dingdong.data.OfficeCenterSharedPref;

public class OfficeCenterManager$AppViewItemState
{
  private static String DEFAULT_BASE_URL = "http://res.example/office";
  public long appId;
  public int count;
  public int flag;
  public String homeUrl = "";
  public String iconUrl = "";
  public String name = "";
  public boolean selected;
  public int showAppItem = 1;
  public boolean showBriefTips = true;
  public int state = -1;
  public String tipsTemplate = "";
  public String version = "0.0";
  public boolean visible = true;
  
  public OfficeCenterManager$AppViewItemState() {}
  
  public OfficeCenterManager$AppViewItemState(long paramLong)
  {
    appId = paramLong;
    loadIconUrl(paramLong);
  }
  
  public OfficeCenterManager$AppViewItemState(long paramLong, String paramString, int paramInt)
  {
    appId = paramLong;
    state = paramInt;
    name = paramString;
    loadIconUrl(paramLong);
  }
  
  private void loadIconUrl(long paramLong)
  {
    // An empty stored base falls back to DEFAULT_BASE_URL, and ids other than the four listed
    // leave iconUrl unchanged.
    String str2 = OfficeCenterSharedPref.getInstance().getString("officecenter_res_base_url", "");
    String str1 = str2;
    if (str2.length() == 0) {
      str1 = DEFAULT_BASE_URL;
    }
    if (paramLong == 1800000003L) {
      iconUrl = (str1 + "/images/dingdong.png");
    } else if (paramLong == 1800000001L) {
      iconUrl = (str1 + "/images/approval.png");
    } else if (paramLong == 1800000002L) {
      iconUrl = (str1 + "/images/schedule.png");
    } else if (paramLong == 1800000004L) {
      iconUrl = (str1 + "/images/phoneconf.png");
    }
  }
  
  public String formatTipsTemplate()
  {
    String str1 = tipsTemplate;
    String str2 = "";
    if (str1.length() > 0)
    {
      // Replaces a $num$ placeholder with the highlighted count
      int i = str1.indexOf("$");
      int j = str1.lastIndexOf("$");
      // Takes the first and last dollar signs, so "You have $num$ new" with count 3 becomes "You
      // have <font color=\"#ff8444\">3</font> new", while a lone $ or other placeholder text
      // leaves str2 empty.
      if ((i >= 0) && (j >= 0) && (i != j) && (str1.substring(i + 1, j).equalsIgnoreCase("num"))) {
        str2 = str1.substring(0, i) + "<font color=\"#ff8444\">" + count + "</font>" + str1.substring(j + 1);
      }
    }
    // Without a matching placeholder the raw template is returned, and an empty template gives an
    // empty string.
    if (("".equals(str2)) && (str1.length() > 0)) {
      return str1;
    }
    return str2;
  }
}
