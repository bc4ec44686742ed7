package com.meldavio.indiansweetdish.events;

/**
 * Each callback gets the changed widget, so one listener can serve many.
 */
public interface SelectionListener
{
    void onSelected(Selectable widget );
    void onDeselected(Selectable widget);
}
