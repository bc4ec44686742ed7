package com.meldavio.indiansweetdish.events;

/**
 * Each callback gets the attached or detached fragment, so one listener can serve many.
 */
public interface SelectionListener
{
    void onSelected(Selectable fragment);
    void onDeselected(Selectable fragment);
}
