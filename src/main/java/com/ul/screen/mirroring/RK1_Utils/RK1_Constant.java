/*
 * Interface declaring no constants or methods.
 */
package com.ul.screen.mirroring.RK1_Utils;

public interface RK1_Constant {
}
