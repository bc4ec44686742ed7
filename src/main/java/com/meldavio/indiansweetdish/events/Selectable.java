package com.meldavio.indiansweetdish.events;

/**
 * Lets callers read selection state without knowing the concrete widget type.
 */
public interface Selectable {
    boolean isSelected();
}
