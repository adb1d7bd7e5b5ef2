/*
 * Positions the views of one layout as percentages of the screen width and height after first
 * scaling them all. The layout has a full-width text box across the top, with a panel over the
 * same box and a label at its right end. Two radio buttons sit side by side in the band below it,
 * and a list fills the rest of the screen. Later views take their tops from the already placed
 * text box and first radio button, so the statements must keep this order.
 */
package com.eltefen.turkish_to_persian.designerscripts;

public class LS_frm1{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("edittext1").vw.setLeft((int)((0d / 100 * width)));
views.get("edittext1").vw.setWidth((int)((100d / 100 * width) - ((0d / 100 * width))));
views.get("edittext1").vw.setTop((int)((0d / 100 * height)));
views.get("edittext1").vw.setHeight((int)((17d / 100 * height) - ((0d / 100 * height))));
views.get("label1").vw.setLeft((int)((80d / 100 * width)));
views.get("label1").vw.setWidth((int)((99d / 100 * width) - ((80d / 100 * width))));
views.get("label1").vw.setTop((int)((0d / 100 * height)));
views.get("label1").vw.setHeight((int)((10d / 100 * height) - ((0d / 100 * height))));
views.get("panel1").vw.setLeft((int)((0d / 100 * width)));
views.get("panel1").vw.setWidth((int)((100d / 100 * width) - ((0d / 100 * width))));
views.get("panel1").vw.setTop((int)((0d / 100 * height)));
views.get("panel1").vw.setHeight((int)((17d / 100 * height) - ((0d / 100 * height))));
views.get("radiobutton1").vw.setLeft((int)((3d / 100 * width)));
views.get("radiobutton1").vw.setWidth((int)((35d / 100 * width) - ((3d / 100 * width))));
// The top sits 1% of the height below the text box's bottom, and the height is chosen so the
// bottom lands at 25%: with a height of 1000, the text box ends at 170, the top is 180 and the
// height is 250 - 180 = 70.
views.get("radiobutton1").vw.setTop((int)(((views.get("edittext1").vw.getTop()) + (views.get("edittext1").vw.getHeight()) + (1d / 100 * height))));
views.get("radiobutton1").vw.setHeight((int)((25d / 100 * height) - (((views.get("edittext1").vw.getTop()) + (views.get("edittext1").vw.getHeight()) + (1d / 100 * height)))));
views.get("radiobutton2").vw.setLeft((int)((63d / 100 * width)));
views.get("radiobutton2").vw.setWidth((int)((97d / 100 * width) - ((63d / 100 * width))));
views.get("radiobutton2").vw.setTop((int)(((views.get("edittext1").vw.getTop()) + (views.get("edittext1").vw.getHeight()) + (1d / 100 * height))));
views.get("radiobutton2").vw.setHeight((int)((25d / 100 * height) - (((views.get("edittext1").vw.getTop()) + (views.get("edittext1").vw.getHeight()) + (1d / 100 * height)))));
views.get("listview1").vw.setLeft((int)((0d / 100 * width)));
views.get("listview1").vw.setWidth((int)((100d / 100 * width) - ((0d / 100 * width))));
// Continuing that example, the list starts at 180 + 70 + 10 = 260, and its height of 1000 - 260 =
// 740 reaches the bottom edge.
views.get("listview1").vw.setTop((int)(((views.get("radiobutton1").vw.getTop()) + (views.get("radiobutton1").vw.getHeight()) + (1d / 100 * height))));
views.get("listview1").vw.setHeight((int)((100d / 100 * height) - (((views.get("radiobutton1").vw.getTop()) + (views.get("radiobutton1").vw.getHeight()) + (1d / 100 * height)))));
}
}
