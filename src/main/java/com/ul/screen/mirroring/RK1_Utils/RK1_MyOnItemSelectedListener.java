/*
 * Interface with no methods, so implementing it imposes no obligations.
 */
package com.ul.screen.mirroring.RK1_Utils;

public interface RK1_MyOnItemSelectedListener {
}
