/*
 * Holds one process-wide list of strings that any code can read or change.
 */
package com.ul.screen.mirroring.RK1_OtherClass;

import java.util.ArrayList;

public class RK1_Glob {
  public static ArrayList<String> sharedStrings = new ArrayList<>();
}
