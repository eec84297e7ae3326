package com.zaldaren.bubble_birds_2.component;

import com.zaldaren.bubble_birds_2.engine.Bitmap;
import com.zaldaren.bubble_birds_2.res.ImagesResources;

//					"digits" are taken from font_white[] - array of Bitmap (see res.ImagesResources)
//					"curr_number" - value to show in game
//					"labels" - fixed bitmaps to relate value to
//					"(init_x;init_y)" - anchor coordinates of images
//					"all_w" - width of images
//					"img_bmp" - resulting Bitmap sequence

public class imgConst{

    /**
     * The first constructor keeps the caller's array, so setLogo writes into that same array.
     */
    private Bitmap[] labels;		// links container for end element images

    private int curr_number=-1;		// represents current value of images
    private Bitmap[] digits;		// links container for digit images
    private Bitmap[] img_bmp;		// image data

    private int alignment=1;	// 1 - left aligned (bullets)
    						// 3 - centered aligned (labels)
    						// 2 - right aligned (scores)
    private int init_x;		// initial abciss
    private int init_y;		// initial ordinate
    private int all_w=0;	// for correct positioning

    private XYPoint img_point;	// coordinates

    private boolean reverce_order=false; // switch order

    private boolean elt_state = true;

    public boolean getEltState() {
    	return this.elt_state;
    }

    public void setEltState(boolean new_state) {
    	this.elt_state = new_state;
    }

    //-------------------------------------------------------------------

    public Bitmap[] get_bitmap() {
    	return this.img_bmp;
    }

    public void setLogo(Bitmap newLogo) {
    	// Replaces the last label and needs at least one label; the number-only constructor leaves
    	// labels empty, so this throws there.
    	this.labels[labels.length-1] = newLogo;

    	buildImagesSequence();
    }

    public int get_label_width() {
    	return (this.labels[labels.length-1]).getWidth();
    }

    public int get_label_height() {
    	return ( this.labels[labels.length-1]).getHeight();
	}

	//-------------------------------------------------------------------
    // returns X & Y coordinates of starting point of drawing image
    public XYPoint getImgPoint() {
    	return this.img_point;
    }

    public void setImgPoint(int x, int y) {
    	this.img_point.set(x, y);
    }

    //-------------------------------------------------------------------

	public void setAlignment(int new_align) {
		this.alignment = new_align;

		// Only the anchor moves here, because the total width has not changed.
		updateCoords();
	}

    public void setOrder(boolean new_order) {
    	this.reverce_order = new_order;

    	buildImagesSequence();
    }

    //-------------------------------------------------------------------
    // creates player's data sprite image
    public imgConst(Bitmap[] lbls, int number, int x, int y, int new_alignment) {
    	labels = lbls;
    	curr_number = number;
    	init_x = x;
    	init_y = y;
		alignment = new_alignment;

    	buildImagesSequence();
    }

    //-------------------------------------------------------------------
    public imgConst(int number, int x, int y, int new_alignment) {
    	labels = new Bitmap[0];
    	curr_number = number;
    	init_x = x;
    	init_y = y;
		alignment = new_alignment;

    	buildImagesSequence();
	}

	//-------------------------------------------------------------------
    public imgConst(Bitmap lbl, int number, int x, int y, int new_alignment) {
    	labels = new Bitmap[1];
    	labels[0] = lbl;
    	curr_number = number;
    	init_x = x;
    	init_y = y;
		alignment = new_alignment;

    	buildImagesSequence();
	}

    //-------------------------------------------------------------------
    public imgConst(Bitmap lbl, int x, int y) {
    	labels = new Bitmap[1];
    	labels[0] = lbl;
    	curr_number = -1;
    	init_x = x;
    	init_y = y;

    	buildImagesSequence();
	}

    //-------------------------------------------------------------------

	public int getNumber() {
		return this.curr_number;
	}

	public void setNumber(int new_number) {
		this.curr_number = new_number;

		buildImagesSequence();
	}

	//-------------------------------------------------------------------
	// creates sequence of image bitmaps
	private void buildImagesSequence() {
		// Reset before summing so the width reflects only the current sequence.
		all_w = 0;

		// -1 means "no number": only the labels are shown.
		if (curr_number != -1) {
			// number to parts
			String tmp_string = curr_number+"";

			// create digits array
			digits = new Bitmap[tmp_string.length()];



			// processing the image
			for (int i=0;i< tmp_string.length();i++)
				{
				// Each character must be a digit 0-9 indexing font_white; a negative value other
				// than -1 puts '-' here and parseInt throws.
				int tmp_digit = Integer.parseInt(tmp_string.substring(i, i+1) );
				digits[i] = ImagesResources.font_white[tmp_digit];

				}
		}
		else {
			digits = new Bitmap[0];
		}



		// One slot per digit plus one per label; the loop below also sums all_w.
		img_bmp = new Bitmap[digits.length + labels.length];

		// for coorect positioning
		if (reverce_order) {
			// Reversed order puts digits first and labels after, e.g. "25" then the label.
			for (int i=0; i<img_bmp.length; i++) {
				if (i<digits.length) {
					img_bmp[i] = digits[i];
					all_w = all_w+digits[i].getWidth();
				} else {
					img_bmp[i] = labels[i-digits.length];
					all_w = all_w+labels[i-digits.length].getWidth();
				}
			}
		}
		else {
			// Default order puts labels first and digits after.
			for (int i=0; i<img_bmp.length; i++) {
				if (i<labels.length) {
					img_bmp[i] = labels[i];
					all_w = all_w+labels[i].getWidth();
				} else {
					img_bmp[i] = digits[i-labels.length];
					all_w = all_w+digits[i-labels.length].getWidth();
				}
			}
		}

		updateCoords();
	}

	//-------------------------------------------------------------------

	private void updateCoords() {

		// A new point is made on every rebuild, so a point fetched earlier or moved with
		// setImgPoint is discarded by the next setNumber, setOrder, setLogo or setAlignment.
		img_point = new XYPoint();

		// left aligning for bullets
		if (alignment==1) {
			img_point.set(init_x, init_y);
		} else
		// centered for labels
		if (alignment==3) {
			// Centered: init_x 100 with all_w 60 starts drawing at x 70.
			img_point.set(init_x-all_w/2, init_y);
		} else
		// right aligned for scores
		if (alignment==2) {
			// Right aligned: init_x 100 with all_w 60 starts at x 40, so the sequence ends at
			// init_x.
			img_point.set(init_x-all_w, init_y);
		}
	}

}
