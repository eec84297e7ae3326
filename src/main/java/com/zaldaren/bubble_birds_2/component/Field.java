/*
 * Base class for screen elements. It holds position and size, sends repaint requests to the shared
 * Application.canvas, and by default lets a touch drag the element around. Subclasses draw in
 * onPaint() and may replace touchEvent() with their own handling.
 */
package com.zaldaren.bubble_birds_2.component;

import com.zaldaren.bubble_birds_2.engine.Application;

import javax.microedition.lcdui.Graphics;

public abstract class Field {

    /**
     * Touch kinds passed to touchEvent(); the scrolling boxes switch on these values.
     */
    public static final int TOUCH_UP = 1;
    public static final int TOUCH_DOWN = 2;
    public static final int TOUCH_MOVE = 3;
    
    protected boolean move = false;
    protected int offsetX = 0, offsetY = 0;
    protected boolean show_coords = false;

    protected int width = 0;
    protected int height = 0;

    protected int left = 0;
    protected int top = 0;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setPosition(int left, int top) {
        this.left = left;
        this.top = top;
    }

    public abstract void onPaint(Graphics g);

    protected void repaint() {
        Application.canvas.repaint();
    }

    protected void repaint(int x, int y, int width, int height) {
        Application.canvas.repaint(x, y, width, height);
    }

    public void repaintField() {
        Application.canvas.repaint(left, top, width, height);
    }

    public boolean touchEvent(int touchEventType, int eventX, int eventY) {
    	if (eventX < left || eventX > left + width || eventY < top || eventY > top + height) {
            return false;
        }
    	if (touchEventType == TOUCH_DOWN) {
            move = true;
            // Remembers the grab point inside the field, so moves keep that point under the
            // finger.
            offsetX = eventX - left;
            offsetY = eventY - top;
        }
    	if (touchEventType == TOUCH_UP) {
            move = false;
        }
    	if (touchEventType == TOUCH_MOVE) {
            if (this.move) {
                this.setPosition(eventX - offsetX, eventY - offsetY);
                this.repaint();
            }
        }
    	// Always reports the event as unhandled, even after moving the field.
    	return false;
    }
}
