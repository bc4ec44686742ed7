package com.meldavio.indiansweetdish.events;

/**
 * A fragment that gets the back press before its activity; true means it handled it.
 */
public interface Selectable {
    boolean onBackPressed();
}
