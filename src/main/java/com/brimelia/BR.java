/*
 * Binding field ids; _all = 0 indexes DataBinderMapper's name table.
 */
package com.brimelia;

public class BR {
  public static final int _all = 0;
}
