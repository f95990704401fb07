/*
 * Callback that passes a position and an associated object.
 */
package com.ul.screen.mirroring;

public interface RK1_Interface_MyItem {
    void onItemAction(int position,Object obj);
}
