/*
 * Scales every view of its layout at a rate of 0.3 and sets no positions or sizes of its own.
 */
package com.eltefen.turkish_to_persian.designerscripts;

public class LS_payment{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
