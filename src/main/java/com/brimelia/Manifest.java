/*
 * Exposes a single permission name string as a constant for code.
 */
package com.brimelia;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.brimelia.permission.C2D_MESSAGE";
  }
}
