/*
 * Field that draws one bitmap at an offset inside its bounds and runs two independent animations
 * on it: stepping through a frame sequence, and moving the offset in a straight line toward a
 * target. Each animate overload configures its animation and marks it ready; startAnimation sets
 * it running, and pauseAnimation and stopAnimation take it out of running. The step methods are
 * driven from outside: each call advances one step and returns the delay to wait before the next
 * call, taken from time tables that fillFrameTime builds linearly or parabolically.
 */
package com.zaldaren.bubble_birds_2.component;

import com.zaldaren.bubble_birds_2.engine.Bitmap;

import javax.microedition.lcdui.Graphics;

public class Animatable extends Field
{
    // general
    private Bitmap mainFrame;
    private int mainFrame_left;
    private int mainFrame_top;
    /**
     * Changed only by the constructor, setCurrentImage and setCurrentFrame, not by frame stepping,
     * so it can differ from the drawn mainFrame.
     */
    private Bitmap currImage;
    
    //frames animation	
    private int frm_all_time = 0;
    private int[] frameTime;
    private Bitmap[] frames;
    private int frm_length = 0;
    private boolean frm_anim_type = true;
    /**
     * 0 until animate configures frames, then 10 ready or stopped, 20 running and 30 paused;
     * mov_anim_state uses the same codes.
     */
    private int frm_anim_state = 0;
    private int frmCurrFrame = 0;
    private boolean frm_repeat = false;
    
    //movement
    private int mov_all_time = 0;
    private int[] moveTime;
    private int mov_length = 0;
    /**
     * Per-step offset change, the target distance divided by the step count, negated on each
     * repeat leg.
     */
    private float dx;
    private float dy;
    private int init_x;
    private int init_y;
    private int end_x;
    private int end_y;
    private boolean mov_anim_type = true;
    private int mov_anim_state = 0;
    private int movCurrFrame = 0;
    private boolean mov_repeat = false;
    
    public static int TYPE_FRAME = 1;
    public static int TYPE_MOVE = 2;
    public static int TYPE_BOTH = 3;
    /**
     * Selects the time-table shape in fillFrameTime: true fills equal delays, false fills the
     * parabolic profile.
     */
    public static boolean TYPE_LINEAR = true;
    public static boolean TYPE_PARABOLIC = false;
    
    private int framesType;
    
    /**
     * Gate the step methods: when false a step call changes nothing and returns the first delay in
     * the table.
     */
    private boolean isMoving = true;
    private boolean isFraming = true;

    public int frameAnimationStep()
    {
        if( isFraming )
    	{
            frmCurrFrame ++;
            // Past the last frame a repeating animation wraps to frame 0; otherwise stopAnimation
            // is called and mainFrame stays on the last frame.
            if(frmCurrFrame < frm_length)
            {
                mainFrame = frames[frmCurrFrame];
                this.callFrame(TYPE_FRAME);
            }
            else
            {
                if(frm_repeat)
                {
                    frmCurrFrame = 0;
                    this.mainFrame = frames[frmCurrFrame];
                    callFrame(TYPE_FRAME);
                }
                else
                {
                    this.stopAnimation(TYPE_FRAME);
                }
            }
            return frameTime[frmCurrFrame];
    	}
    	return frameTime[0];
    }
    
    public int movementAnimationStep()
    {
        if(isMoving)
        {
            movCurrFrame ++;
            if(movCurrFrame < mov_length)
            {
                // Positions are computed from the start, not accumulated, so rounding never
                // drifts; e.g. init_x 10, dx 2.5, step 3 gives floor(17.5) = 17.
                int x = (int)Math.floor(init_x + dx * movCurrFrame );
                int y = (int)Math.floor(init_y + dy * movCurrFrame );

                // clip the step at the right, left and top borders
                if(x >= 322)
                {
                	float coef = (322 - (init_x + dx * (movCurrFrame - 1))) / dx;
                	
                	x = 322;
                	y = (int)Math.floor(y - dy + dy * coef);
                	this.setFramePosition(x, y);
                    this.stopAnimation(TYPE_MOVE);
                }
                // The left and top borders use the same fraction, measured to 0; several clamps
                // can apply in one step.
                if(x <= 0)
                {
                	float coef = (-1.0F * (init_x + dx * (movCurrFrame - 1))) / dx;
                	
                	x = 0;
                	y = (int)Math.floor(y - dy + dy * coef);
                	this.setFramePosition(x, y);
                    this.stopAnimation(TYPE_MOVE);
                }
                if(y <= 0)
                {
                	float coef = (-1.0F * (init_y + dy * (movCurrFrame - 1))) / dy;
                	 
                	y = 0;
                	x = (int)Math.floor(x - dx + dx * coef);
                	this.setFramePosition(x, y);
                    this.stopAnimation(TYPE_MOVE);
                }
                // Only a position strictly inside the borders is applied here; a clamped step
                // already set its position above.
                if((x > 0) && (x < 322) && (y > 0))
                {
	                this.setFramePosition(x, y);
	                this.callFrame(TYPE_MOVE);
                }
            }
            else
            {
                // On a repeating move the leg reverses: the reached target becomes the new start
                // and the old start the new target, giving a back-and-forth path.
                this.setFramePosition(end_x, end_y);
                if(mov_repeat)
                {
                    end_x = init_x;
                    end_y = init_y;
                    init_x = mainFrame_left;
                    init_y = mainFrame_top;
                    dx = -1.0f * dx;
                    dy = -1.0f * dy;
                    movCurrFrame = 0;
                    callFrame(TYPE_MOVE);
                }
                else
                {
                    stopAnimation(TYPE_MOVE);
                }
            }
            return moveTime[movCurrFrame];
        }
        return moveTime[0];
    }
    
    /**
     * The image becomes both the drawn and the current image, and (x, y) is the starting offset;
     * no animation is configured yet.
     */
    public Animatable(Bitmap init_img, int x, int y)
    {
        currImage = init_img;
        mainFrame = init_img;
        init_x = x;
        init_y = y;
        setFramePosition(x, y);
    }

    // properties
    public void animate(Bitmap[] animation_frames, int animation_time, boolean animation_type, boolean repeat_animation)
    {
    	// Stepping stays off until startAnimation, which needs the ready state 10 set below.
    	this.isFraming = false;
    	
        frm_repeat = repeat_animation;
        frames = animation_frames;
        frameTime = new int[animation_frames.length];
        frm_length = animation_frames.length;
        frm_all_time = animation_time;
        frm_anim_type = animation_type;
        mainFrame = frames[0];
        fillFrameTime(frameTime, frm_all_time, frm_anim_type);
        frmCurrFrame = 0;
        frm_anim_state = 10;
    }
    
    public void animate(int x, int y, int animation_time, boolean animation_type, boolean repeat_animation)
    {
        init_x = mainFrame_left;
        init_y = mainFrame_top;
        if(x != init_x || y != init_y )
        {
            // One step per 30 time units, by integer division: 300 gives 10 steps, and moving from
            // x 0 to 100 then gives dx 10.
            mov_length = (int)Math.floor(animation_time / 30);
            moveTime = new int[mov_length];
            dx = (float)(x - init_x) / mov_length;
            dy = (float)(y - init_y) / mov_length;
            mov_all_time = animation_time;
            mov_anim_type = animation_type;
            fillFrameTime(moveTime, mov_all_time, mov_anim_type);
            movCurrFrame = 0;
            mov_anim_state = 10;
            init_x = mainFrame_left;
            init_y = mainFrame_top;
            
            end_x = x;
            end_y = y;
            mov_repeat = repeat_animation;
        }
    }
    
    private void fillFrameTime( int[] timeArray, int time, boolean fillType )
    {
        if(fillType) //linear
        {
            for(int i = 0; i < timeArray.length; i++)
            {
                // Linear: each entry gets the integer share time / length, e.g. 1000 over 4 steps
                // gives 250 each; any remainder is dropped.
                timeArray[i] = (int)Math.floor(time / timeArray.length);
            }
        }
        else
        {
            float coef_tmp = (float)Math.floor((timeArray.length - 1) / 2);
            int tmp_time = 0;
            for(int i = 0; i < timeArray.length; i++)
            {
                // Parabolic: weights are i * (length - i), summed before the zero at index 0 is
                // raised to 1; for 4 steps they are 0, 3, 4, 3 with sum 10.
                timeArray[i] = (int)Math.floor(-1 * i * i + timeArray.length * i);
                tmp_time += timeArray[i];
                if(timeArray[i] < 1)
                {
                    timeArray[i] = 1;
                }
            }
            
            // Weights are scaled to the total and clamped to 5..60; e.g. time 100 gives coef 10
            // and delays 10, 30, 40, 30, so the sum need not equal time once clamping applies.
            float coef = (float)time / tmp_time;
            for(int i = 0; i < timeArray.length; i++)
            {
                timeArray[i] = (int)Math.floor(timeArray[i] * coef);
                if(timeArray[i] < 5)
                {
                    timeArray[i] = 5;
                }
                if(timeArray[i] > 60)
                {
                    timeArray[i] = 60;
                }
            }
        }
    }
    
    public void startAnimation(int anim_type)
    {
        if(anim_type == TYPE_FRAME)
        {
            // Only a ready (10) or paused (30) animation starts; an unconfigured (0) or running
            // (20) one is left alone.
            if((frm_anim_state == 10) || (frm_anim_state == 30))
            {
            	frm_anim_state = 20;
                callFrame(TYPE_FRAME);
            }
        }
        else if(anim_type == TYPE_MOVE)
        {
            if(mov_anim_state == 10 || mov_anim_state == 30)
            {
            	mov_anim_state = 20;
                callFrame(TYPE_MOVE);
            }
        }
        else if(anim_type == TYPE_BOTH)
        {
            this.startAnimation(TYPE_FRAME);
            this.startAnimation(TYPE_MOVE);
        }
    }
    
    /**
     * Turns stepping on only while that animation is running, so a start after a pause resumes it.
     */
    private void callFrame(int anim_type)
    {
        if(anim_type == TYPE_FRAME && (frm_anim_state == 20))
        {
        	isFraming = true;
        }
        else if(anim_type == TYPE_MOVE && (mov_anim_state == 20))
        {
        	isMoving = true;
        }
    }
    
	public int getFrameXPosition()
    {
        return mainFrame_left;
    }
    
    public int getFrameYPosition()
    {
        return mainFrame_top;
    }
    
    public void setFramePosition(int x, int y)
    {
    	try
        {
            mainFrame_left = x;
            mainFrame_top = y;
        }
        catch( Exception e )
        {}
    }
    
    public int getAnimationState(String type)
    {
    	// Type is compared by reference, so only the literals "frame" and "move" match; anything
    	// else returns -1.
    	if(type == "frame")
        {
            return frm_anim_state;
        }
        else if(type == "move")
        {
            return mov_anim_state;
        }
        return -1;
    }
    
    public boolean getRepeatState(String type)
    {
        if(type == "frame")
        {
            return frm_repeat;
        }
        else if(type == "move")
        {
            return mov_repeat;
        }
        return false;
    }
    
    public void setRepeatState(String type, boolean value)
    {
        if(type == "frame")
        {
            frm_repeat = value;
        }
        else if(type == "move")
        {
            mov_repeat = value;
        }
    }
    
    public Bitmap getCurrentImage()
    {
        return currImage;
    }
    
    public void setCurrentImage( Bitmap img )
    {
        mainFrame = img;
        currImage = img;
    }
    
    public Bitmap getFrame(int frm)
    {
        return frames[frm];
    }
    
    public int getCurrentFrame()
    {
        return frmCurrFrame;
    }
    
    /**
     * frame must be a valid index into the configured frames; it sets both the drawn and the
     * current image.
     */
    public void setCurrentFrame(int frame)
    {
        frmCurrFrame = frame;
        mainFrame = frames[frmCurrFrame];
        currImage = frames[frmCurrFrame];
    }
    
    // methods
    public void pauseAnimation(int anim_type)
    {
    	if(anim_type == TYPE_FRAME)
        {
            // Pausing works only from running; stepping stops but the frame and step counters are
            // kept for resuming.
            if(frm_anim_state == 20)
            {
            	frm_anim_state = 30;
            	isFraming = false;
            }
        }
        else if(anim_type == TYPE_MOVE)
        {
            if(mov_anim_state == 20)
            {
                mov_anim_state = 30;
                isMoving = false;
            }
        }
        else if(anim_type == TYPE_BOTH)
        {
            if(frm_anim_state == 20)
            {
            	frm_anim_state = 30;
            	isFraming = false;
            }
            if(mov_anim_state == 20)
            {
                mov_anim_state = 30;
                isMoving = false;
            }
        }
    }
    
    public void stopAnimation(int anim_type)
    {
        // A single type resets only if running or paused; TYPE_BOTH resets both animations
        // whatever their state.
        if(anim_type == TYPE_FRAME && ((frm_anim_state == 20) || (frm_anim_state == 30)))
        {
        	isFraming = false;
            frm_anim_state = 10;
            frmCurrFrame = 0;
        }
        else if(anim_type == TYPE_MOVE && ((mov_anim_state == 20) || (mov_anim_state == 30)))
        {
        	isMoving = false;
            mov_anim_state = 10;
            movCurrFrame = 0;
        }
        else if (anim_type == TYPE_BOTH)
        {
        	isFraming = false;
        	isMoving = false;
            frm_anim_state = 10;
            mov_anim_state = 10;
            frmCurrFrame = 0;
            movCurrFrame = 0;
        }
    }
    
    public void onPaint(Graphics g)
    {
    	mainFrame.draw(g, this.left + this.mainFrame_left, this.top + this.mainFrame_top);
    }
}
