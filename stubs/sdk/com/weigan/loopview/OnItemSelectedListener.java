package com.weigan.loopview;

/**
 * Stand-in for the LoopView library (com.weigan:loopview, not served): told the item a user moved
 * the wheel to.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
