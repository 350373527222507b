// Stand-in for LoopView's OnItemSelectedListener (com.weigan.loopview), not served by any registry.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
