/*
 * Declares an empty class with no members.
 */
package com.ul.screen.mirroring.RK1_Ads;

public class RK1_Functions
{
}
