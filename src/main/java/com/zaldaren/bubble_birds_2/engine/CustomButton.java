/*
 * A touch button drawn either from separate Bitmaps or from two cells of one sprite sheet, with
 * the sheet taking precedence when set. touchEvent tracks a normal or pressed state: a press
 * inside switches to the pressed picture. A release fires touchAction only if the button was
 * pressed, is enabled and the release is still inside. Position, size, show_coords and repaint
 * come from Field.
 */
package com.zaldaren.bubble_birds_2.engine;

import com.zaldaren.bubble_birds_2.component.Field;

import javax.microedition.lcdui.Graphics;

public class CustomButton extends Field {
    private Bitmap imgPressed;
    private Bitmap imgDefault;
    private Bitmap imgFocused;

    private static final int NORMAL = 0;
    private static final int PRESSED = 1;

    private int status;

    private boolean isEnabled = true;

    private Bitmap image;
    private int normalIndex;
    private int pressedIndex;

    /**
     * The size comes from the normal image; with a null normal image, width and height stay as
     * Field leaves them.
     */
    public CustomButton(Bitmap offImage, Bitmap onImage, Bitmap focusImage) {
        if (offImage != null) {
            imgDefault = offImage;
            width = imgDefault.getWidth();
            height = imgDefault.getHeight();
            status = NORMAL;
        }

        imgPressed = onImage;
        imgFocused = focusImage;
    }

    public CustomButton(Bitmap offImage, Bitmap onImage, Bitmap focusImage, Bitmap checkImage) {
        this(offImage, onImage, focusImage);
    }

    /**
     * The size is one sprite-sheet cell, so setTiles must already have been called on image.
     */
    public CustomButton(Bitmap image, int normalIndex, int pressedIndex) {
        this.image = image;
        this.width = image.getTileWidth();
        this.height = image.getTileHeight();
        this.normalIndex = normalIndex;
        this.pressedIndex = pressedIndex;
    }

    /**
     * Builds a button with no images at the given size; sizes of zero or less become 1.
     */
    public CustomButton(int width, int height) {
        this(null, null, null);
        if (width > 0) {
            this.width = width;
        } else {
            this.width = 1;
        }
        if (height > 0) {
            this.height = height;
        } else {
            this.height = 1;
        }
    }

    /**
     * Both setters also switch the drawn state, which touchEvent relies on to move between normal
     * and pressed.
     */
    public void setOffImage(Bitmap offImage) {
        imgDefault = offImage;
        status = NORMAL;
    }

    public void setOnImage(Bitmap onImage) {
        imgPressed = onImage;
        status = PRESSED;
    }

    public void setOffImage(int index) {
        normalIndex = index;
        status = NORMAL;
    }

    public void setOnImage(int index) {
        pressedIndex = index;
        status = PRESSED;
    }

    public void onPaint(Graphics g) {
        switch (status) {
            case NORMAL:
                if (image != null) {
                    image.drawSprite(g, left, top, normalIndex);
                } else if (imgDefault != null) {
                    imgDefault.draw(g, left, top);
                }
                break;
            case PRESSED:
                if (image != null) {
                    image.drawSprite(g, left, top, pressedIndex);
                } else if (imgPressed != null) {
                    imgPressed.draw(g, left, top);
                }
                break;
            default:
                break;
        }

        if (show_coords) g.drawString("left: " + left + " / top: " + top, left, top, 0);
    }

    /**
     * Bounds are inclusive on every edge, so a button at left 10 with width 20 accepts x from 10
     * to 30. Returns whether the event counted as inside.
     */
    public boolean touchEvent(int touchEventType, int eventX, int eventY) {
        boolean out = false;
        if (eventX < left || eventX > left + width || eventY < top || eventY > top + height) {
            out = true;
        }

        switch (touchEventType) {
            case TOUCH_UP:
                // A release not preceded by a press on this button is treated as outside, so it
                // can never fire the action.
                if (status != PRESSED) {
                    out = true;
                }
                // Every release returns the button to its normal picture.
                setOffImage(imgDefault);
                if (!out && isEnabled) {
                    touchAction();
                } else {
                    repaint();
                }
                break;
            case TOUCH_DOWN:
                // A press outside is ignored without changing state.
                if (out) {
                    return false;
                }
                if (isEnabled) {
                    setOnImage(imgPressed);
                    repaint();
                }
                break;
            default:
                break;
        }

        return !out;
    }

    /**
     * Hook for subclasses, run on a valid release; empty here.
     */
    protected void touchAction() {
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }
}
