/*
 * Class with no members beyond its implicit default constructor.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_BufferVideo;

public class RK1_HelperMethods {
}
