/*
 * Button subclass adding no behaviour: both constructors pass their arguments straight to Button,
 * and the second also sets the component id from its last parameter.
 */
package com.selratec.edelivery;

import mwt.Button;
import mwt.EventListener;

/**
 * Black button - Implementation of mwt.Button
 */
public class ZoomButtonB extends Button
{
    public ZoomButtonB(int x, int y, int width, int height, String tag, EventListener evn, int action)
    {
        super(x, y, width, height, tag, evn, action);
    }
    
    public ZoomButtonB(int x, int y, int width, int height, String tag, EventListener evn, int action, String ID)
    {
        super(x, y, width, height, tag, evn, action);
        setId(ID);
    }    
}
