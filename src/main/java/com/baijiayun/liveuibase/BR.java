package com.baijiayun.liveuibase;

/**
 * Binding variable ids of this module, numbered as in the program's BR (com.baijiayun.liveshow.ui.BR),
 * which holds every module's variables.
 */
public class BR {
  /**
   * This must stay equal to user in the program's BR, or the variable set on this module's layouts
   * does not match.
   */
  public static final int user = 8;
}
