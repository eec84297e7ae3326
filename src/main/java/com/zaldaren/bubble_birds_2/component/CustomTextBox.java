/*
 * Shows text lines, one per append() call, and lets the user drag them vertically, with the same
 * touch and glide handling as the item box. onPaint() puts line i at i*fontHeight minus
 * scrollPosition and skips lines that are fully hidden. touchEvent() and onIdle() keep
 * scrollPosition between 0 and getMaxPosition().
 */
package com.zaldaren.bubble_birds_2.component;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class CustomTextBox extends Field{

    private Vector strings = new Vector();
    private int fontHeight;
    private int fontColor;

    private boolean SCROLL;
    private int lastEventY;
    private int scrollPosition;
    private int delta, speed, begin;
    private boolean inertion;

    public CustomTextBox(int width, int height, int textColor) {
        this.width = width;
        this.height = height;
        // Font.getFont(0, 0, 16) is the plain, large system font; onPaint sets the same font, so
        // this line height matches the drawn text.
        fontHeight = Font.getFont(0, 0, 16).getHeight();
        fontColor = textColor;
    }

    public void onPaint(Graphics g) {
        g.setColor(fontColor);
        g.setFont(Font.getFont(0, 0, 16));
        g.clipRect(left, top, width, height);

        for (int i = 0; i < strings.size(); i++) {
            int y = top + i * fontHeight - scrollPosition;
            // Skips lines lying wholly above or below the visible area.
            if ((y > top + height) || (y + fontHeight < top)) {
                continue;
            }
            String s = (String) strings.elementAt(i);
            g.drawString(s, left, y, Graphics.LEFT | Graphics.TOP);
        }
    }

    public void onIdle() {
        // Glides only if the last drag covered more than 10 px. Each step moves 2*speed against
        // the drag direction and lowers speed by one until it reaches 0.
        if ((inertion) && (begin > 10)) {
            if (delta > 0) {
                scrollPosition -= speed * 2;
            } else if (delta < 0) {
                scrollPosition += speed * 2;
            }
            if (scrollPosition < 0) {
                scrollPosition = 0;
            } else if (scrollPosition > getMaxPosition()) {
                scrollPosition = getMaxPosition();
            }
            speed--;
            if (speed == 0) {
                inertion = false;
            }
            repaint(left, top, width, height);
    }
    }

    public void append(String text) {
        // Lines are not wrapped; text wider than the box is cut off by the clip.
        strings.addElement(text);
    }

    private int getMaxPosition() {
        // Lets the last line scroll up to the middle of the box: with fontHeight 20, 10 lines and
        // height 100, the limit is 200 - 50 = 150.
        return Math.max(fontHeight * strings.size() - this.height/2, 0);
    }

    public boolean touchEvent(int touchEventType, int eventX, int eventY) {
        boolean out = false;
        if (eventX < left || eventX > left + width || eventY < top || eventY > top + height) {
            out = true;
        }
        switch (touchEventType) {
            case TOUCH_UP:
                SCROLL = false;
                if ((delta > 1) || (delta < -1)) {
                    inertion = true;
                    speed = 10;
                }
                // begin becomes the absolute drag distance that onIdle compares with 10.
                begin = eventY - begin;
                if (begin < 0) {
                    begin *= -1;
                }
                break;
            case TOUCH_DOWN:
                if (out) {
                    return false;
                }
                SCROLL = true;
                lastEventY = eventY;
                begin = eventY;
                inertion = false;
                break;
            case TOUCH_MOVE:
                if (SCROLL == false) {
                    return false;
                }
                delta = eventY - lastEventY;
                scrollPosition -= delta;
                lastEventY = eventY;
                if (scrollPosition < 0) {
                    scrollPosition = 0;
                } else if (scrollPosition > getMaxPosition()) {
                    scrollPosition = getMaxPosition();
                }
                repaint(left, top, width, height);
                break;
        }
        return !out;
    }

    public void setInertion(boolean inertion) {
        // Passing false stops a glide in progress.
        this.inertion = inertion;
    }
}
