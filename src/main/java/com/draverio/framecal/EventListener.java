package com.draverio.framecal;

/**
 * Event listener that FrameActivity creates and keeps as mListener; nothing is routed through it.
 */
class EventListener
{
    EventListener()
    {
    }
}
