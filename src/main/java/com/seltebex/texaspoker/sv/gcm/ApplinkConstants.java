/*
 * Declares an empty class with no fields or methods.
 */
package com.seltebex.texaspoker.sv.gcm;

public class ApplinkConstants {
}
