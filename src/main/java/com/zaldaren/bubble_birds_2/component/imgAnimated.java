/*
 * Plays a short animation. get_frame() advances one step per 30 ms of caller-supplied time and
 * returns null once frames_nmb steps have passed. get_x()/get_y() give the position for the
 * current step, moving linearly from (x, y) toward (x1, y1).
 */
package com.zaldaren.bubble_birds_2.component;

import com.zaldaren.bubble_birds_2.engine.Bitmap;

public class imgAnimated {

    private Bitmap[] frames;
    private int frame_time = 30;
    private int frame_x, frame_y;
    /**
     * Set 30 ms ahead, so the first step needs curr_time at least 60 ms after construction.
     */
    private long start_time = System.currentTimeMillis() + frame_time;
    private int current_frame = 0;
    private float dx = 0, dy = 0;
    private int frames_nmb;

    public imgAnimated(Bitmap[] frmImages, int x, int y) {
        frames = frmImages;
        frame_x = x;
        frame_y = y;
        frames_nmb = frmImages.length;
    }

    public imgAnimated(Bitmap frmImage, int x, int y, int x1, int y1, int time) {
        frames = new Bitmap[1];
        frames[0] = frmImage;
        frame_x = x;
        frame_y = y;
        // A single image moves over time: 300 ms gives 10 steps and dx = (x1 - x) / 10. A time
        // under 30 ms gives 0 steps, so get_frame returns null on its first call.
        frames_nmb = time / frame_time;
        dx = 1f * (x1 - x) / frames_nmb;
        dy = 1f * (y1 - y) / frames_nmb;
    }

    public imgAnimated(Bitmap[] frmImages, int x, int y, int x1, int y1) {
        frames = frmImages;
        frame_x = x;
        frame_y = y;
        frames_nmb = frmImages.length;
        dx = 1f * (x1 - x) / frames_nmb;
        dy = 1f * (y1 - y) / frames_nmb;
    }

    public imgAnimated(Bitmap[] frmImages, int x, int y, int x1, int y1, int time) {
        frames = frmImages;
        frame_x = x;
        frame_y = y;
        frames_nmb = time / frame_time;
        // Keeps at least one step per image; when there are more steps than images, the last image
        // is held.
        if (frames_nmb < frames.length) {
            frames_nmb = frmImages.length;
        }
        dx = 1f * (x1 - x) / frames_nmb;
        dy = 1f * (y1 - y) / frames_nmb;
    }

    public int get_x() {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative offsets.
        return frame_x + (int) (dx * current_frame + 0.5);
    }

    public int get_y() {
        return frame_y + (int) (dy * current_frame + 0.5);
    }

    public Bitmap get_frame(long curr_time) {
        // Advances at most one step per call, however much time has passed.
        if (curr_time - start_time >= frame_time) {
            start_time = curr_time;
            current_frame += 1;
        }
        if (current_frame >= frames_nmb) {
            return null;
        }
        int c_frame;
        if (current_frame >= frames.length) {
            c_frame = frames.length - 1;
        } else {
            c_frame = current_frame;
        }
        return frames[c_frame];
    }
}
