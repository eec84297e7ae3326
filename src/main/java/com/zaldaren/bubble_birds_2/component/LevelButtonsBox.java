/*
 * Lays out buttons in a scrolling grid of colCount columns and turns short taps into button
 * presses. add() gives each row one content offset. onPaint() places buttons left to right within
 * a row and shifts rows by scrollPosition. touchEvent() scrolls on drag; on a release near the
 * press point it calls touchAction() on each button under the finger. Every added item must be a
 * CustomIntButton, because tap handling casts each one.
 */
package com.zaldaren.bubble_birds_2.component;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class LevelButtonsBox extends Field {

    private Vector items;
    private Vector tops;
    private boolean SCROLL;
    private int lastEventY;
    private int scrollPosition;
    private int maxPosition;
    private int delta, speed, begin;
    boolean inertion = false;
    private int colCount;

    public LevelButtonsBox(int w, int h, int colCount) {
        width = w;
        height = h;
        // colCount must be positive, because add() and onPaint() take remainders by it.
        this.colCount = colCount;
        items = new Vector();
        tops = new Vector();
    }

    public void onPaint(Graphics g) {
        g.clipRect(left, top, width, height);
        int _left = 0;
        Field currBtn = null;
        for (int i = 0; i < items.size(); i++) {
        	// Each row starts at the box's left edge. Each later cell moves right by the width of
        	// the button before it, so buttons of unequal width still sit side by side.
        	if (i % colCount == 0){
        		_left = 0;
        	} else {
        		_left += currBtn.width;
        	}
        	currBtn = (Field)items.elementAt(i);
            currBtn.left = left + _left;
            currBtn.top = ((Integer) tops.elementAt(i)).intValue() - scrollPosition + top;
            currBtn.onPaint(g);
        }
    }

    public void add(Field f) {
        // maxPosition grows only when a new row starts. With colCount 3 and buttons 50 high, items
        // 0-2 get top 0; item 3 opens a row, raises maxPosition to 120 and gets top 60.
        if (items.size() % colCount == 0) {
            maxPosition += f.getHeight() + 10;
        }
        // The top comes from this button's own height, so a row's buttons share one top only if
        // they are equally tall.
        f.top = maxPosition - f.getHeight() - 10;
        items.addElement(f);
        tops.addElement(new Integer(f.top));
    }

    public void add(Field[] f) {
        for (int i = 0; i < f.length; i++) {
            add(f[i]);
        }
    }

    public void onIdle() {
        if ((inertion) && (begin > 10)) {
            if (delta > 0) {
                scrollPosition -= speed * 2;
            } else if (delta < 0) {
                scrollPosition += speed * 2;
            }
            if (scrollPosition < 0) {
                scrollPosition = 0;
            } else if (scrollPosition > getMaxScrollPosition()) {
                scrollPosition = getMaxScrollPosition();
            }
            speed--;
            if (speed == 0) {
                inertion = false;
            }
            repaint(left, top, width, height);
        }
    }

    public int getMaxPosition() {
        return maxPosition;
    }

    public int getMaxScrollPosition() {
        return Math.max(maxPosition - this.height, 0);
    }
    /**
     * Press point, used on release to tell a tap from a drag.
     */
    private int startX = 0;
    private int startY = 0;

    public boolean touchEvent(int touchEventType, int eventX, int eventY) {
        boolean out = false;
        if (eventX < left || eventX > left + width || eventY < top || eventY > top + height) {
            out = true;
        }
        switch (touchEventType) {
            case TOUCH_UP:
                SCROLL = false;
                // A tap is a release inside the box within 20 px, measured as |dx| + |dy|, of the
                // press; 12 right and 5 down gives 17 and counts. Button bounds are the screen
                // positions set by the latest onPaint.
                if (!out && Math.abs(eventX - startX) + Math.abs(eventY - startY) < 20) {
                    for (int i = 0; i < items.size(); i++) {
                        CustomIntButton btn = (CustomIntButton)items.elementAt(i);
                        if (btn.left <= eventX && btn.left + btn.width >= eventX
                                && btn.top <= eventY && btn.top + btn.height >= eventY) {
                            btn.touchAction();
                        }
                    }
                }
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
                startX = eventX;
                startY = eventY;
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
                } else if (scrollPosition > getMaxScrollPosition()) {
                    scrollPosition = getMaxScrollPosition();
                }
                repaint(left, top, width, height);
                break;
        }
        return !out;
    }

    public void setLeft(int l) {
        left = l;
    }

    public void setTop(int t) {
        top = t;
    }
}
