/*
 * Interface declaring no methods; implementing it adds nothing.
 */
package com.ul.screen.mirroring.RK1_Utils;

public interface RK1_NativeNewListner {
}
