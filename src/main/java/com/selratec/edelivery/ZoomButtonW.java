/*
 * Button subclass adding no behaviour; its single constructor passes every argument straight to
 * Button.
 */
package com.selratec.edelivery;

import mwt.Button;
import mwt.EventListener;

/**
 * White button - Implementation of mwt.Button
 */
public class ZoomButtonW extends Button
{
    public ZoomButtonW(int x, int y, int width, int height, String tag, EventListener evn, int action)
    {
        super(x, y, width, height, tag, evn, action);
    }
}
