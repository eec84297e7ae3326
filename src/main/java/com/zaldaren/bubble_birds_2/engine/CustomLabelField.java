/*
 * A text label that ignores touches, with a fixed 15 x 15 size, drawing its text in one colour in
 * the system font at one of three MIDP sizes chosen from a pixel size.
 */
package com.zaldaren.bubble_birds_2.engine;

import com.zaldaren.bubble_birds_2.component.Field;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class CustomLabelField extends Field {
    private String text;
    private int color;
    private int size;

    public CustomLabelField(String text, int fontSize, int color) {
        this.text = text;
        this.color = color;
        this.height = 15;
        this.width = 15;
        // Below 15 gives small, 15 to 23 gives medium, and 24 and up gives large.
        if (fontSize < 15) {
            size = Font.SIZE_SMALL;
        } else if (fontSize < 24){
            size = Font.SIZE_MEDIUM;
        } else {
            size = Font.SIZE_LARGE;
        }
    }

    @Override
    public void onPaint(Graphics g) {
        g.setColor(color);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size));
        // The text is drawn 5 px above top.
        g.drawString(text, left, top - 5, Graphics.LEFT | Graphics.TOP);
        if (show_coords) g.drawString("left: " + left + " / top: " + top, left, top - 10, 0);
    }

    /**
     * Never claims a touch, so events pass through untouched.
     */
    @Override
    public boolean touchEvent(int touchEventType, int eventX, int eventY) {
        return false;
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    public String getText() {
        return text;
    }
}
