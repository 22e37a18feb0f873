package com.selratec.edelivery;

/**
 * Type of ZoomCanvasGuias's win2; the list scrolls through ZoomCanvasGuias itself.
 */
public class ZoomScroll {
}
