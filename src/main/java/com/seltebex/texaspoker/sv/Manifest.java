package com.seltebex.texaspoker.sv;

/**
 * Holds the custom permission name as a constant so Java code can refer to it without repeating
 * the string.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.seltebex.texaspoker.sv.permission.C2D_MESSAGE";
  }
}
