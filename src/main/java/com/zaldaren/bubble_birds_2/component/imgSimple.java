/*
 * Holds one game sprite's bitmap, its integer drawing point, its movement and an optional one-shot
 * animation. setForce turns force and angle into per-step X and Y offsets, and the float real
 * coordinates are kept apart from the integer drawing point. setAnimation installs a frame array
 * that get_bitmap plays through once, one frame per call, before falling back to the base image.
 * Width and height come from the constructor's bitmap only.
 */
package com.zaldaren.bubble_birds_2.component;

import com.zaldaren.bubble_birds_2.engine.Bitmap;

//for game sprites

public class imgSimple{

    private Bitmap img_bmp;		// image data
    /**
     * Read once in the constructor; set_bitmap does not change them.
     */
    private int img_width;	// for collisions
    private int img_height;

    private int elt_type;	// type of element

    private XYPoint img_point;	// coordinates

    private float force = 0;

    private float angle;	// X-axis dir:  0
   						// X-axis inv:  PI
   						// Y-axis dir:  PI/2
    					// Y-axis inv:  3*PI/2

    private float step_x=0.0f;		// per-step offset along X
    private float step_y=0.0f;	// per-step offset along Y

    private float real_x=0.0f;		// separate coords for invert and remove
    private float real_y=0.0f;	// to avoid jumping

    private boolean elt_state;

    private Bitmap[] anim_frames;

    private int curr_frame;

    private boolean animated = false;

    public boolean getEltState() {
    	return this.elt_state;
    }

    public void setEltState(boolean new_state) {
    	this.elt_state = new_state;
    }


    public void set_bitmap(Bitmap new_img) {
    	this.img_bmp = new_img;
    }

	//-------------------------------------------------------------------
	// returns next animation frame while animated, otherwise the base image
    public Bitmap get_bitmap() {
		Bitmap curr_img;

		if (!animated) {


			curr_img = img_bmp;
		}
		else {

			// The index advances after reading, so each call returns the next frame: with 3
			// frames, calls return frames 0, 1 and 2, and from the fourth call on the base image
			// is returned.
			curr_img = anim_frames[curr_frame];

			curr_frame = curr_frame+1;

			// curr_frame stays at anim_frames.length after the animation ends, until setAnimation
			// resets it.
			if (curr_frame >= anim_frames.length) {
				animated = false;
			}
		}

    	return curr_img;

    }

    public int get_real_width() {
    	return this.img_width;
    }

    public int get_real_height() {
    	return this.img_height;
	}

	//-------------------------------------------------------------------
	public float getAngle() {
		return this.angle;
	}

	//-------------------------------------------------------------------
	public float getForce() {
		return force;
	}

	//-------------------------------------------------------------------
	public void setForce(float new_force, float new_angle) {

		this.force = new_force;
		this.angle = new_angle;

		// Example: force 2 and angle PI/2 give step_x of about 0 and step_y of 2.
		this.step_x = this.force*(float)Math.cos(this.angle);
		this.step_y = this.force*(float)Math.sin(this.angle);
	}

	//-------------------------------------------------------------------
	// returns current element type
	//-------------------------------------------------------------------
	public int get_type() {
		return this.elt_type;
	}

	//-------------------------------------------------------------------
	public void set_type(int new_type) {
		this.elt_type = new_type;
	}

    //-------------------------------------------------------------------
	// returns X & Y coordinates of starting point of drawing image
    public XYPoint getImgPoint() {
    	return this.img_point;
    }

    /**
     * getImgPoint returns this same XYPoint object, so anyone holding it sees this change.
     */
    public void setImgPoint(int x, int y) {
    	this.img_point.set(x, y);
    }

	//-------------------------------------------------------------------
	public void setRealX(float x) {
		this.real_x = x;
	}

	//-------------------------------------------------------------------
	public void setRealY(float y) {
		this.real_y = y;
	}

	//-------------------------------------------------------------------
	public float getStepX() {
		return this.step_x;
	}

	//-------------------------------------------------------------------
	public float getStepY() {
		return this.step_y;
	}

	//-------------------------------------------------------------------
	public float getRealX() {
		return this.real_x;
	}

	//-------------------------------------------------------------------
	public float getRealY() {
		return this.real_y;
	}

    //-------------------------------------------------------------------
    // creates game sprite image
    public imgSimple(int type, Bitmap bmp, int x, int y, float angle) {

    	img_bmp = bmp;
    	elt_type = type;

    	img_point = new XYPoint(x, y);
    	this.angle = angle;

     	img_width = img_bmp.getWidth();
        img_height = img_bmp.getHeight();

        // The float coordinates start equal to the integer drawing point.
        real_x = x;
        real_y = y;

		elt_state = true;

    }

    //-------------------------------------------------------------------
    public void setAnimation(Bitmap[] frames) {

    	this.anim_frames = frames;
    	// Resetting to frame 0 restarts playback even if an earlier animation was still running.
    	this.curr_frame = 0;
    	this.animated = true;
    }


    //-------------------------------------------------------------------
    public boolean getAnimationState() {
    	return this.animated;
    }

}
