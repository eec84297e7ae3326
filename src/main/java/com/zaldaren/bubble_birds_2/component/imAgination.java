/*
 * Runs one level of a shooter game in which birds are fired into a hexagonal grid that slowly
 * comes down the screen. Every sprite lives in imgElements: slot 0 is the ceiling, whose per-frame
 * step drives the shared vertical offset dy; the last slot is the bird in flight; the slots
 * between are grid birds whose ids are stored cell by cell in allRows. Step advances one frame: it
 * scrolls the grid and tests the flying bird against nearby rows. It then snaps the bird into a
 * free cell and flags same-type groups and unsupported birds, and removes them on the next frame
 * while it scores, plays sounds and prunes finished animations. LoadGame (or addRow plus
 * addElement) must fill the grid and put the next-bird egg in constBackElement[0] before the first
 * Step or addBullet. The chain builders share scratch buffers (neighbours, elts, environs,
 * tmpChain) that each call overwrites.
 */
package com.zaldaren.bubble_birds_2.component;

import com.zaldaren.bubble_birds_2.Consts;
import com.zaldaren.bubble_birds_2.audio.SoundSystem;
import com.zaldaren.bubble_birds_2.engine.Bitmap;
import com.zaldaren.bubble_birds_2.game.DataManager;
import com.zaldaren.bubble_birds_2.res.ImagesResources;
import com.zaldaren.bubble_birds_2.utils.Utils;

/**
 * Element ids are positions in imgElements and are not reused by the shown code. Removing a bird
 * nulls its slot, and each new bullet is appended, so a settled bullet keeps its id as a grid bird
 * while the next bullet takes the new last slot.
 */
public class imAgination {

    /**
     * Starting size of imgElements, blowupChain and animation.
     */
    private static final int INITIAL_IMG_CAPACITY = 64;
    /**
     * Starting number of row slots; environs and tmpChain also start at this size.
     */
    private static final int INITIAL_ROWS_COUNT = 30;
    /**
     * Growth step for every growable array and the starting size of the two constant-element
     * arrays. A full array is copied into one five slots larger, so imgElements grows 64, 69, 74
     * and so on.
     */
    private static final int INITIAL_CAPACITY = 5;
    /**
     * Background bitmap passed to the constructor; nothing in this class reads or changes it after
     * storing it.
     */
    public Bitmap pure_background;
    //--- all elements ---
    public imgSimple[] imgElements;
    /**
     * Used slots of imgElements, including slots nulled by removeElement. The code treats
     * imgElementsCount - 1 as the id of the current bullet.
     */
    public int imgElementsCount;
    //--- all element numbers in rows ----
    public int[][] allRows;
    /**
     * Rows in use. Each row holds, per column, an element id or -1, plus the row's y in level
     * coordinates (before dy is added) at ROW_Y and its count of occupied cells at ROW_SIZE.
     */
    public int allRowsCount;
    //--- variables used to draw the bump effect ---
    private int bump_element = 0;
    /**
     * Shake offset that moveBitmapByNmb subtracts from real_dy every frame while it is non-zero;
     * Step moves it toward bump_step.
     */
    private float bump_coef = 0f;
    /**
     * Target for the shake offset; lowered whenever birds or bombs are destroyed, by an amount
     * that grows with the chain sizes.
     */
    private float bump_step = 0f;
    /**
     * Set during the row scan when the bullet touches a grid bird this frame; read after the scan
     * to decide whether the bullet must be attached.
     */
    private boolean bump = false;
    //--- blowup chain - to draw the boom ---
    private int blowupChain[];
    private int blowupChainCount;
    /**
     * When true, the next Step first rebuilds the drop chain and then, during its row scan,
     * removes every bird marked dead and every bird listed in dropChainString.
     */
    private boolean verifyDropFlag = false;
    /**
     * Ids of birds left hanging after a blowup, each written as ", id," so a lookup of ", 5,"
     * cannot match id 15 or 50; an empty string means nothing falls.
     */
    private String dropChainString;
    //--- -----------------------------------------------------------------------------------------
    //--- min and max height objects, used for speed care and chains building for top of the level ---
    private int y_min;
    /**
     * Screen y of the lowest row processed by the last scan; Step uses it one frame later to
     * compute speed_coef.
     */
    private int y_max;
    /**
     * Level y of row 0 and of the ceiling's lower edge; a bullet that rises to it is placed in row
     * 0.
     */
    private int y_0;
    /**
     * Moved above each destroyed bird (its y minus ELEMENT_STEP); buildDropChain uses it to decide
     * whether y_min must be recomputed from full rows.
     */
    private int y_verify;
    /**
     * Extra downward scroll added through the ceiling each frame while the lowest row is more than
     * one step above the screen top.
     */
    private float speed_coef;
    //--- animation ---
    public imgAnimated[] animation;
    public int animationCount;

    //--- background elements ---
    public imgConst[] constElement;
    public int constElementCount;
    /**
     * Background constant images; slot 0 is the next-bullet egg whose logo addBullet and LoadGame
     * replace.
     */
    public imgConst[] constBackElement;
    public int constBackElementCount;
    //--- a new bullet is requested ---
    private boolean needBullet = false;
    //--- --------------------------------------------------------------
    //--- that's it, the game state ---
    public int gameState;
    public static int STATE_PLAY = 0;
    public static int STATE_WIN = 1;
    public static int STATE_LOSE = 2;
    public static int STATE_PAUSE = 3;
    public static int STATE_ABORT = 4;
    //--- ----------------------------------------------------------------
    private int[] environs;
    private int environsCount;
    /**
     * Group being grown by the current search in buildDropChain.
     */
    private int[] tmpChain;
    private int tmpChainCount;
    /**
     * Loop index shared by the scans in buildDropChain.
     */
    private int z;  //-- for loop indexes
    //--- vertical offset of the level ---
    public int dy;    //--- level offset
    /**
     * Unrounded vertical offset of the whole grid, grown each frame by the ceiling's step and
     * speed_coef and shifted by the shake offset.
     */
    private float real_dy;  //--- level offset
    //--- for the bullet the player can launch at the moment ---
    private int bullet_curr_type;
    /**
     * Rolled in the constructor and in addBullet: when Utils.random(0, 99) is below 20 it is a
     * special type between TYPE_GOOD and TYPE_BOMB, otherwise a plain type between TYPE_BLUE and
     * TYPE_GRAY.
     */
    private int bullet_next_type; //--- next bullet type
    /**
     * Two rotated flight images built by rotateBullet; switchFrame alternates between them at each
     * wall bounce.
     */
    private Bitmap[] bulletFrames;
    /**
     * Index into bulletFrames of the image the bullet shows now.
     */
    private int currBulletFrame = 0;

    /**
     * Launch force: BULLET_FORCE plus twice the game speed plus 2.
     */
    private int bullet_speed;
    private float bullet_angle;
    //--- ----------------------------------------------------------------------------
    public int bullet_dx;
    public int bullet_dy;
    /**
     * Unrounded bullet displacement, summed from the bullet's per-frame steps; launchBird accepts
     * a shot only while both are zero.
     */
    private float bullet_real_dx;
    private float bullet_real_dy;
    /**
     * Last per-frame step of the bullet; subtracting it gives back the position at which the
     * collision was detected.
     */
    private float bullet_step_x;
    private float bullet_step_y;
    //--- for auto-definition of rotating angle for a bullet ---
    private float sight_angle;
    //--- --------------------------------------------------------------
    //--- for score multi-counter ---
    private float score_mlt = 1f;
    /**
     * Set in the frame the bullet sticks, so the multiplier is judged one frame later, after the
     * removals that shot caused.
     */
    private boolean mlt_flag = false;

    /**
     * Class Constructor
     *
     * @param bg
     */
    public imAgination(Bitmap bg) {
        // The first bullet is always type 1; only the queued next type is rolled.
        this.bullet_curr_type = 1;
        if (Utils.random(0, 99) < 20) {
            this.bullet_next_type = Utils.random(Consts.TYPE_GOOD, Consts.TYPE_BOMB);
        } else {
            this.bullet_next_type = Utils.random(Consts.TYPE_BLUE, Consts.TYPE_GRAY);
        }
        this.dy = 0;
        this.real_dy = 0;
        this.bullet_dx = 0;
        this.bullet_dy = 0;
        this.bullet_real_dx = 0f;
        this.bullet_real_dy = 0f;
        this.bullet_step_x = 0f;
        this.bullet_step_y = 0f;
        this.sight_angle = 0f;
        // Example: at game speed 3 the launch force is BULLET_FORCE + 8.
        this.bullet_speed = Consts.BULLET_FORCE + DataManager.getGameSpeed() * 2 + 2;
        this.pure_background = bg;
        init();
    }

    /**
     * Initialization method
     */
    private void init() {
        // Allocates every list at its starting size with zero counts. LoadGame later resets only
        // the counts, so these arrays are reused across loads.
        this.imgElements = new imgSimple[INITIAL_IMG_CAPACITY];
        this.imgElementsCount = 0;
        this.blowupChain = new int[INITIAL_IMG_CAPACITY];
        this.blowupChainCount = 0;

        this.animation = new imgAnimated[INITIAL_IMG_CAPACITY];
        this.animationCount = 0;

        this.constBackElement = new imgConst[INITIAL_CAPACITY];
        this.constBackElementCount = 0;
        this.constElement = new imgConst[INITIAL_CAPACITY];
        this.constElementCount = 0;

        this.allRows = new int[INITIAL_ROWS_COUNT][];
        this.allRowsCount = 0;

        this.environs = new int[INITIAL_ROWS_COUNT];
        this.environsCount = 0;
        this.tmpChain = new int[INITIAL_ROWS_COUNT];
        this.tmpChainCount = 0;

        this.gameState = imAgination.STATE_PLAY;
    }

    /**
     * Method to set Y cords for levels bottom and top environs
     *
     * @param y0
     * @param y_ver
     */
    public void initMinMaxY(int y0, int y_ver) {
        // y_0 fixes row 0; y_min and y_verify start at y_ver. y_max starts at 0, so speed_coef
        // stays 0 until the first row scan sets it.
        this.y_0 = y0;
        this.y_min = y_ver;
        this.y_max = 0;
        this.y_verify = y_ver;
    }

    /**
     * Method to add a row to the level
     *
     * @param row
     */
    public void addRow(int[] row) {
        // Appends the row as given; the caller must supply the layout Step reads: ROW_LENGTH
        // cells, then ROW_Y and ROW_SIZE.
        if (this.allRowsCount == this.allRows.length) {
            int[][] tmp = new int[this.allRowsCount + INITIAL_CAPACITY][];
            System.arraycopy(this.allRows, 0, tmp, 0, this.allRowsCount);
            this.allRows = tmp;
        }
        this.allRows[this.allRowsCount++] = row;
    }

    /**
     * Method to add row by id and column
     *
     * @param row
     * @param column
     * @param index
     */
    private boolean addToRow(int row, int column, int index) {
        //--- anti-artifacts code. In some situations 'row' is bigger than there is rows at the moment. ---
        if (row < 0) {
            // Clamps the target: a negative row becomes row 0 and the column is kept in 0..8, so
            // getAllFree's row -1 candidates and positions past either wall land in the edge
            // cells.
            row = 0;
        }
        if (column < 0) {
            column = 0;
        } else if (column > 8) {
            column = 8;
        }
        if (row >= this.allRowsCount) {
            // A row index at or past the list appends one empty row ELEMENT_STEP below the current
            // last row; the trailing 0 is its occupied count. This needs at least one existing
            // row.
            int[] newRow = {-1, -1, -1, -1, -1, -1, -1, -1, -1, this.allRows[this.allRowsCount - 1][Consts.ROW_Y] + Consts.ELEMENT_STEP, 0};
            if (this.allRowsCount == this.allRows.length) {
                int[][] tmp = new int[this.allRowsCount + INITIAL_CAPACITY][];
                System.arraycopy(this.allRows, 0, tmp, 0, this.allRowsCount);
                this.allRows = tmp;
            }
            this.allRows[this.allRowsCount++] = newRow;
        }
        //--- check if there is already a bird in the row and column ---
        if (this.allRows[row][column] == -1) {
            this.allRows[row][column] = index;
            this.allRows[row][Consts.ROW_SIZE] += 1;
            return true;
        }
        //--- else return false (there is a bird there already) ---
        return false;
    }

    /**
     * Special method for the problem set in addToRow(row, column, index)
     *
     * @param index
     */
    private void addToRow(int index) {
        // Recovers the cell from the element's stored position: the row is the distance from row
        // 0's y in whole steps, and odd rows drop ELEMENT_PADDING from x before dividing by the
        // step. Example: a bird three steps below row 0 is in row 3, so its column is (x -
        // ELEMENT_PADDING) / ELEMENT_STEP.
        int row = Math.abs((this.allRows[0][Consts.ROW_Y] - this.getImgByNmb(index).getImgPoint().y) / Consts.ELEMENT_STEP);
        int padding = 0;
        if (row % 2 != 0) {
            padding = Consts.ELEMENT_PADDING;
        }
        int column = (this.getImgByNmb(index).getImgPoint().x - padding) / Consts.ELEMENT_STEP;
        if (row >= this.allRowsCount) {
            // Unlike the row/column variant, a new row here takes the element's own y.
            int[] newRow = {-1, -1, -1, -1, -1, -1, -1, -1, -1, this.getImgByNmb(index).getImgPoint().y, 0};
            if (this.allRowsCount == this.allRows.length) {
                int[][] tmp = new int[this.allRowsCount + INITIAL_CAPACITY][];
                System.arraycopy(this.allRows, 0, tmp, 0, this.allRowsCount);
                this.allRows = tmp;
            }
            this.allRows[this.allRowsCount++] = newRow;
        }
        this.allRows[row][column] = index;
        this.allRows[row][Consts.ROW_SIZE] += 1;
    }

    /**
     * ::util method::
     * Method to remove an element from the level by row and column
     *
     * @param row
     * @param column
     */
    private void removeFromRow(int row, int column) {
        // Precondition: the cell holds an id, since the row count is lowered regardless.
        this.allRows[row][column] = -1;
        this.allRows[row][Consts.ROW_SIZE] -= 1;
    }

    /**
     * Method to remove an element from the level by it's id
     *
     * @param id
     */
    private void removeFromRow(int id) {
        // Uses the same row and column arithmetic as addToRow(int), so the element's point must
        // still be where it was placed in the grid.
        int row = Math.abs((this.allRows[0][Consts.ROW_Y] - this.getImgByNmb(id).getImgPoint().y) / Consts.ELEMENT_STEP);
        int padding = 0;
        if (row % 2 != 0) {
            padding = Consts.ELEMENT_PADDING;
        }
        int column = (this.getImgByNmb(id).getImgPoint().x - padding) / Consts.ELEMENT_STEP;
        this.allRows[row][column] = -1;
        this.allRows[row][Consts.ROW_SIZE] -= 1;
    }

    /**
     * Method to add new element to the stage
     *
     * @param type
     * @param new_img
     * @param x
     * @param y
     */
    public void addElement(int type, Bitmap new_img, int x, int y) {
        // The new element takes the last slot, which Step and moveBitmapByNmb treat as the bullet,
        // so appending anything while a bird is in flight changes which element flies.
        if (this.imgElementsCount == this.imgElements.length) {
            imgSimple[] tmp = new imgSimple[this.imgElementsCount + INITIAL_CAPACITY];
            System.arraycopy(this.imgElements, 0, tmp, 0, this.imgElementsCount);
            this.imgElements = tmp;
        }
        this.imgElements[this.imgElementsCount++] = new imgSimple(type, new_img, x, y, 0);
    }

    public void addBird(int type, int x, int y) {
        // Types 20 and up are frozen birds: type - 20 picks the row of freeze frames and its fifth
        // frame is used. Example: type 23 uses birds_freeze[3][4]; type 3 uses birds[2].
        if (type >= 20) {
            this.addElement(type, ImagesResources.birds_freeze[type - 20][4], x, y);
        } else {
            this.addElement(type, ImagesResources.birds[type - 1], x, y);
        }
    }

    /**
     * Method to add animation for a frames array
     *
     * @param frms
     * @param x
     * @param y
     */
    public void addAnimation(Bitmap[] frms, int x, int y) {
        // Every addAnimation overload appends with the same grow-by-five rule; Step removes the
        // entry once it has no frame left for the current time.
        if (this.animationCount == this.animation.length) {
            imgAnimated[] tmp = new imgAnimated[this.animationCount + INITIAL_CAPACITY];
            System.arraycopy(this.animation, 0, tmp, 0, this.animationCount);
            this.animation = tmp;
        }
        this.animation[this.animationCount++] = new imgAnimated(frms, x, y);
    }

    /**
     * ::util method::
     * Method to add an image moving from one point to another in the given time
     *
     * @param frm
     * @param x
     * @param y
     * @param x1
     * @param y1
     * @param time
     */
    public void addAnimation(Bitmap frm, int x, int y, int x1, int y1, int time) {
        if (this.animationCount == this.animation.length) {
            imgAnimated[] tmp = new imgAnimated[this.animationCount + INITIAL_CAPACITY];
            System.arraycopy(this.animation, 0, tmp, 0, this.animationCount);
            this.animation = tmp;
        }
        this.animation[this.animationCount++] = new imgAnimated(frm, x, y, x1, y1, time);
    }

    /**
     * ::util method::
     * Method to add frames moving from one point to another in the given time
     *
     * @param frm
     * @param x
     * @param y
     * @param x1
     * @param y1
     * @param time
     */
    public void addAnimation(Bitmap[] frm, int x, int y, int x1, int y1, int time) {
        if (this.animationCount == this.animation.length) {
            imgAnimated[] tmp = new imgAnimated[this.animationCount + INITIAL_CAPACITY];
            System.arraycopy(this.animation, 0, tmp, 0, this.animationCount);
            this.animation = tmp;
        }
        this.animation[this.animationCount++] = new imgAnimated(frm, x, y, x1, y1, time);
    }

    /**
     * ::util method::
     * Method to add frames moving from one point to another
     *
     * @param frm
     * @param x
     * @param y
     * @param x1
     * @param y1
     */
    public void addAnimation(Bitmap[] frm, int x, int y, int x1, int y1) {
        if (this.animationCount == this.animation.length) {
            imgAnimated[] tmp = new imgAnimated[this.animationCount + INITIAL_CAPACITY];
            System.arraycopy(this.animation, 0, tmp, 0, this.animationCount);
            this.animation = tmp;
        }
        this.animation[this.animationCount++] = new imgAnimated(frm, x, y, x1, y1);
    }

    /**
     * ::util method::
     * Method to add number array picture to level, such as score, money e t c.
     *
     * @param lbls
     * @param number
     * @param x
     * @param y
     * @param alignment
     * @param foreground
     */
    public void addConstElement(Bitmap[] lbls, int number, int x, int y, int alignment, boolean foreground) {
        // foreground picks constElement, whose numbers Step refreshes by position; otherwise the
        // entry goes to constBackElement, where slot 0 is the egg.
        if (foreground) {
            if (this.constElementCount == this.constElement.length) {
                imgConst[] tmp = new imgConst[this.constElementCount + INITIAL_CAPACITY];
                System.arraycopy(this.constElement, 0, tmp, 0, this.constElementCount);
                this.constElement = tmp;
            }
            this.constElement[this.constElementCount++] = new imgConst(lbls, number, x, y, alignment);
        } else {
            if (this.constBackElementCount == this.constBackElement.length) {
                imgConst[] tmp = new imgConst[this.constBackElementCount + INITIAL_CAPACITY];
                System.arraycopy(this.constBackElement, 0, tmp, 0, this.constBackElementCount);
                this.constBackElement = tmp;
            }
            this.constBackElement[this.constBackElementCount++] = new imgConst(lbls, number, x, y, alignment);
        }
    }

    /**
     * ::util method::
     * Method to add number picture to level
     *
     * @param number
     * @param x
     * @param y
     * @param alignment
     * @param foreground
     */
    public void addConstElement(int number, int x, int y, int alignment, boolean foreground) {
        if (foreground) {
            if (this.constElementCount == this.constElement.length) {
                imgConst[] tmp = new imgConst[this.constElementCount + INITIAL_CAPACITY];
                System.arraycopy(this.constElement, 0, tmp, 0, this.constElementCount);
                this.constElement = tmp;
            }
            this.constElement[this.constElementCount++] = new imgConst(number, x, y, alignment);
        } else {
            if (this.constBackElementCount == this.constBackElement.length) {
                imgConst[] tmp = new imgConst[this.constBackElementCount + INITIAL_CAPACITY];
                System.arraycopy(this.constBackElement, 0, tmp, 0, this.constBackElementCount);
                this.constBackElement = tmp;
            }
            this.constBackElement[this.constBackElementCount++] = new imgConst(number, x, y, alignment);
        }
    }

    /**
     * ::util method::
     * Method to add some static image to level, such as logo ! haha !
     *
     * @param lbl
     * @param number
     * @param x
     * @param y
     * @param alignment
     * @param foreground
     */
    public void addConstElement(Bitmap lbl, int number, int x, int y, int alignment, boolean foreground) {
        if (foreground) {
            if (this.constElementCount == this.constElement.length) {
                imgConst[] tmp = new imgConst[this.constElementCount + INITIAL_CAPACITY];
                System.arraycopy(this.constElement, 0, tmp, 0, this.constElementCount);
                this.constElement = tmp;
            }
            this.constElement[this.constElementCount++] = new imgConst(lbl, number, x, y, alignment);
        } else {
            if (this.constBackElementCount == this.constBackElement.length) {
                imgConst[] tmp = new imgConst[this.constBackElementCount + INITIAL_CAPACITY];
                System.arraycopy(this.constBackElement, 0, tmp, 0, this.constBackElementCount);
                this.constBackElement = tmp;
            }
            this.constBackElement[this.constBackElementCount++] = new imgConst(lbl, number, x, y, alignment);
        }
    }

    /**
     * ::util method::
     * Method to add some static image to level, such as logo ! haha !
     *
     * @param lbl
     * @param x
     * @param y
     * @param foreground
     */
    public void addConstElement(Bitmap lbl, int x, int y, boolean foreground) {
        // Same choice of list as the other overloads; LoadGame uses this form for the egg and the
        // nest.
        if (foreground) {
            if (this.constElementCount == this.constElement.length) {
                imgConst[] tmp = new imgConst[this.constElementCount + INITIAL_CAPACITY];
                System.arraycopy(this.constElement, 0, tmp, 0, this.constElementCount);
                this.constElement = tmp;
            }
            this.constElement[this.constElementCount++] = new imgConst(lbl, x, y);
        } else {
            if (this.constBackElementCount == this.constBackElement.length) {
                imgConst[] tmp = new imgConst[this.constBackElementCount + INITIAL_CAPACITY];
                System.arraycopy(this.constBackElement, 0, tmp, 0, this.constBackElementCount);
                this.constBackElement = tmp;
            }
            this.constBackElement[this.constBackElementCount++] = new imgConst(lbl, x, y);
        }
    }

    /**
     * ::util method::
     * Method to remove an element from the stage by position in the element&id table
     *
     * @param id
     */
    public void removeElement(int id) {
        imgSimple tmp_img = null;
        // Ids outside the array and slots already nulled are ignored.
        if (id >= 0 && this.imgElements.length > id) {
            tmp_img = this.imgElements[id];
        }
        if (tmp_img == null) {
            return;
        }

        // Removing the key element ends the level as a win.
        if (tmp_img.get_type() == Consts.TYPE_KEY) {
            this.gameState = imAgination.STATE_WIN;
        }
        // Must run before the slot is nulled, because removeFromRow(int) reads the element's
        // position.
        this.removeFromRow(id);

        if (id >= this.imgElementsCount) {
            imgSimple[] tmp = new imgSimple[id + INITIAL_CAPACITY];
            System.arraycopy(this.imgElements, 0, tmp, 0, this.imgElementsCount);
            this.imgElements = tmp;
            this.imgElementsCount = id + 1;
        }
        this.imgElements[id] = null;
    }

    public void removeElement(int row, int column) {
        // Clears exactly the given cell rather than recomputing it from the element's position;
        // Step uses this while it walks row i, column j.
        int id = this.allRows[row][column];
        // An empty cell holds -1, which getImgByNmb turns into null, so the call returns without
        // change.
        imgSimple tmp_img = this.getImgByNmb(id);
        if (tmp_img == null) {
            return;
        }

        if (tmp_img.get_type() == Consts.TYPE_KEY) {
            this.gameState = imAgination.STATE_WIN;
        }
        this.removeFromRow(row, column);

        if (id >= this.imgElementsCount) {
            imgSimple[] tmp = new imgSimple[id + INITIAL_CAPACITY];
            System.arraycopy(this.imgElements, 0, tmp, 0, this.imgElementsCount);
            this.imgElements = tmp;
            this.imgElementsCount = id + 1;
        }
        this.imgElements[id] = null;
    }

    /**
     * Method to set force vector for an element
     *
     * @param id
     * @param force
     * @param angle
     */
    public void setForce(int id, float force, float angle) {
        // Unknown or removed ids are ignored.
        imgSimple tmp_image = this.getImgByNmb(id);
        if (tmp_image == null) {
            return;
        }
        tmp_image.setForce(force, angle);
    }

    /*
     * Advance the game by one frame.
     */
    public void Step() {
        // Hit state is per frame: cleared before the scan and filled by it.
        this.bump = false;
        this.bump_element = 0;
        // Shake easing. Example: bump_step -2 and bump_coef 0: the coefficient drops by 0.1 per
        // frame, each frame adding its size to real_dy, so the grid gets a growing downward push.
        // After about twenty frames it reaches the target, both reset to 0 and the pushes, about
        // 21 units in all, stay in real_dy.
        if (this.bump_step < this.bump_coef) {
            this.bump_coef -= 0.1;
            if (this.bump_step >= this.bump_coef) {
                this.bump_step = 0f;
                this.bump_coef = 0f;
            }
        } else if (this.bump_step > this.bump_coef) {
            // A target above the coefficient is approached by 0.3 per frame; on reaching it only
            // bump_step is reset.
            this.bump_coef += 0.3;
            if (this.bump_step <= this.bump_coef) {
                this.bump_step = 0f;
            }
        }
        // The bullet requested in the previous frame is created before anything moves, so it is
        // already the last element during this frame's scan.
        if (this.needBullet) {
            this.addBullet();
            this.needBullet = false;
        }
        // The drop chain must be built before the row scan, which reads dropChainString to decide
        // what falls.
        if (this.verifyDropFlag) {
            this.buildDropChain();
        }
        //--- counters ---
        boolean bubble_hit = false;
        // Uses y_max from the previous scan. Example: if the lowest row ended at -ELEMENT_STEP -
        // 30, speed_coef is 30 and the ceiling adds 30 to real_dy this frame, pulling the grid
        // onto the screen quickly.
        if (this.y_max < -Consts.ELEMENT_STEP) {
            this.speed_coef = -1 * (this.y_max + Consts.ELEMENT_STEP);
        } else {
            this.speed_coef = 0;
        }
        // Cleared only after buildDropChain has used it. Birds flagged last frame are found in the
        // scan by their dead state, not through this list.
        this.blowupChainCount = 0;
        int death;
        int boom;
        int ice;
        int drop;
        int stone;
        int blowup_chain;
        int drop_chain;
        // death, boom, ice, drop and stone tally kinds of removed birds for the sound choice;
        // blowup_chain and drop_chain count removals for the score.
        death = boom = ice = drop = stone = blowup_chain = drop_chain = 0;
        // Moving element 0 first updates real_dy and dy, so every row below is tested at this
        // frame's offset.
        this.moveBitmapByNmb(0);
        // Start value in case no row is processed.
        this.y_max = this.y_0;
        int tmp_index, padding;
        float row = 0, column = 0;
        int rows;
        // Holds this instance's monitor while rows and the bullet change; other code synchronized
        // on the same instance only sees them between these updates.
        synchronized (this) {
            rows = this.allRowsCount;
            if (rows > 0) {
                for (int i = 0; i < rows; i++) {
                    //--- some shifty situation artifact fix ---
                    if (this.allRows[i][Consts.ROW_SIZE] <= 0) {
                        for (int j = i; j < this.allRowsCount; j++) {
                            this.allRows[j] = null;
                        }
                        this.allRowsCount = i;
                        break;
                    }
                    //--- ----------------------------------------------------
                    if (this.allRowsCount == 0) {
                        this.gameState = imAgination.STATE_WIN;
                        break;
                    }
                    // After the loop this holds the screen y of the last row processed.
                    this.y_max = this.allRows[i][Consts.ROW_Y] + this.dy;
                    for (int j = 0; j < Consts.ROW_LENGTH; j++) {
                        if (this.allRows[i][j] != -1) {

                            // Removal work happens only in frames that follow a hit that set
                            // verifyDropFlag.
                            if (this.verifyDropFlag) {
                                imgSimple tmpImage = this.getImgByNmb(this.allRows[i][j]);
                                // A cell whose element slot was already nulled is simply cleared.
                                if (tmpImage == null) {
                                    this.allRows[i][j] = -1;
                                } else if (!tmpImage.getEltState()) {
                                    if (tmpImage.get_type() != Consts.TYPE_BOMB) {
                                        if (tmpImage.get_type() >= 20) {
                                            this.addAnimation(ImagesResources.bird_blowups[0],
                                                    tmpImage.getImgPoint().x,
                                                    tmpImage.getImgPoint().y + this.dy,
                                                    tmpImage.getImgPoint().x + Utils.random(0, 10) - 5,
                                                    tmpImage.getImgPoint().y + this.dy + Utils.random(0, 10) - 5,
                                                    60);
                                            ice++;
                                        } else {
                                            this.addAnimation(ImagesResources.bird_blowups[tmpImage.get_type() - 1],
                                                    tmpImage.getImgPoint().x,
                                                    tmpImage.getImgPoint().y + this.dy,
                                                    tmpImage.getImgPoint().x + Utils.random(0, 10) - 5,
                                                    tmpImage.getImgPoint().y + this.dy + Utils.random(0, 10) - 5,
                                                    60);
                                            if (tmpImage.get_type() == Consts.TYPE_COIN) {
                                                DataManager.levelData.setCurrMoney(DataManager.levelData.getCurrMoney() + 1);
                                                death++;
                                            } else if (tmpImage.get_type() == Consts.TYPE_KEY) {
                                                this.gameState = imAgination.STATE_WIN;
                                                death++;
                                            } else if (tmpImage.get_type() == Consts.TYPE_CRYSTAL) {
                                                ice++;
                                            } else if (tmpImage.get_type() == Consts.TYPE_STONE) {
                                                stone++;
                                            } else {
                                                death++;
                                            }
                                        }
                                    } else {
                                        this.addAnimation(ImagesResources.bomb_blowup,
                                                tmpImage.getImgPoint().x - 32,
                                                tmpImage.getImgPoint().y + this.dy - 16);
                                        boom++;
                                    }
                                    // Clears the cell and nulls the element while the scan is
                                    // still on this row; the inner loop then moves past the freed
                                    // cell.
                                    this.removeElement(i, j);
                                    blowup_chain++;
                                } else if ((this.dropChainString != null) && (!this.dropChainString.equals("")) && (this.allRows[i][Consts.ROW_Y] > this.y_min)
                                        && (this.dropChainString.indexOf(", " + this.allRows[i][j] + ",") != -1)) {
                                    // Non-stone birds burst as popped ones do, while a stone keeps
                                    // its image and slides one screen height straight down,
                                    // counted as drop.
                                    if (tmpImage.get_type() != Consts.TYPE_STONE) {
                                        if (tmpImage.get_type() == Consts.TYPE_KEY) {
                                            this.gameState = imAgination.STATE_WIN;
                                        }
                                        if (tmpImage.get_type() >= 20) {
                                            this.addAnimation(ImagesResources.bird_blowups[0],
                                                    tmpImage.getImgPoint().x,
                                                    tmpImage.getImgPoint().y + this.dy,
                                                    tmpImage.getImgPoint().x + Utils.random(0, 10) - 5,
                                                    tmpImage.getImgPoint().y + this.dy + Utils.random(0, 10) - 5,
                                                    60);
                                            ice++;
                                        } else {
                                            this.addAnimation(ImagesResources.bird_blowups[tmpImage.get_type() - 1],
                                                    tmpImage.getImgPoint().x,
                                                    tmpImage.getImgPoint().y + this.dy,
                                                    tmpImage.getImgPoint().x + Utils.random(0, 10) - 5,
                                                    tmpImage.getImgPoint().y + this.dy + Utils.random(0, 10) - 5,
                                                    60);
                                            if (tmpImage.get_type() == Consts.TYPE_CRYSTAL) {
                                                ice++;
                                            } else {
                                                death++;
                                            }
                                        }
                                    } else {
                                        this.addAnimation(tmpImage.get_bitmap(),
                                                tmpImage.getImgPoint().x,
                                                tmpImage.getImgPoint().y + this.dy,
                                                tmpImage.getImgPoint().x,
                                                tmpImage.getImgPoint().y + this.dy + Consts.SCREEN_HEIGHT,
                                                400);
                                        drop++;
                                    }
                                    this.removeElement(i, j);
                                    drop_chain++;
                                } else {
                                    // Birds that stay are passed to moveBitmapByNmb, which runs
                                    // the finish-line check and the random idle animation for
                                    // them.
                                    this.moveBitmapByNmb(this.allRows[i][j]);
                                }
                            } else {
                                this.moveBitmapByNmb(this.allRows[i][j]);
                            }
                        }
                    }
                    //--- verify the current row for event to collide with a bubble/handle bump event ---
                    if ((Math.abs((this.allRows[i][Consts.ROW_Y] + this.real_dy) - Consts.BULLET_Y - this.bullet_real_dy) <= Consts.ELEMENT_STEP) && (this.gameState == imAgination.STATE_PLAY)) {
                        //--- check every bubble of the current row ---
                        padding = 0;
                        if (i % 2 != 0) {
                            padding = Consts.ELEMENT_PADDING;
                        }
                        for (int j = 0; j < Consts.ROW_LENGTH; j++) {
                            tmp_index = this.allRows[i][j];
                            if (tmp_index != -1) {
                                // A cell counts as touched when its x is within one step of the
                                // bullet horizontally and verifyColliding confirms that the two
                                // circles overlap.
                                if ((Math.abs((padding + j * Consts.ELEMENT_STEP) - Consts.BULLET_X - this.bullet_real_dx) <= Consts.ELEMENT_STEP) && this.verifyColliding(tmp_index)) {
                                    // A collision while the bullet still sits on the launcher
                                    // means the grid has come down to it, so the level is lost at
                                    // once.
                                    if ((this.bullet_dx == 0) && (this.bullet_dy == 0)) {
                                        this.gameState = imAgination.STATE_LOSE;
                                        return;
                                    }
                                    //--- if this is a new bubble to bump, set bump event ---
                                    if ((this.bump_element != tmp_index) && (this.bump_element != -1)) {
                                        // Bubbles and coins pop on contact instead of holding the
                                        // bullet: they are marked dead and queued, and bubble_hit
                                        // keeps the removal pass on for the next frame.
                                        if (this.getImgByNmb(tmp_index).get_type() == Consts.TYPE_BUBBLE || this.getImgByNmb(tmp_index).get_type() == Consts.TYPE_COIN) {
                                            //--- the hit bubble explodes ---
                                            this.getImgByNmb(tmp_index).setEltState(false);
                                            if (this.blowupChainCount == this.blowupChain.length) {
                                                int[] tmp = new int[this.blowupChainCount + INITIAL_CAPACITY];
                                                System.arraycopy(this.blowupChain, 0, tmp, 0, this.blowupChainCount);
                                                this.blowupChain = tmp;
                                            }
                                            this.blowupChain[this.blowupChainCount++] = tmp_index;
                                            //--- now, set verify drop flag ---
                                            this.verifyDropFlag = true;
                                            bubble_hit = true;
                                            //--- set new y_verify (for the top red line) ---
                                            if (this.getImgByNmb(tmp_index).getImgPoint().y <= this.y_verify) {
                                                this.y_verify = this.getImgByNmb(tmp_index).getImgPoint().y - Consts.ELEMENT_STEP;
                                            }
                                        } else if (this.getImgByNmb(tmp_index).get_type() == Consts.TYPE_KEY) {
                                            //--- next level situation ---
                                            this.getImgByNmb(tmp_index).setEltState(false);
                                            if (this.blowupChainCount == this.blowupChain.length) {
                                                int[] tmp = new int[this.blowupChainCount + INITIAL_CAPACITY];
                                                System.arraycopy(this.blowupChain, 0, tmp, 0, this.blowupChainCount);
                                                this.blowupChain = tmp;
                                            }
                                            this.blowupChain[this.blowupChainCount++] = tmp_index;
                                        } else {
                                            // Any other bird stops the bullet. Among the birds
                                            // touched, the one nearest the bullet by |dx| + |dy|
                                            // becomes bump_element; the first comparison is
                                            // against element 0, the ceiling, which bump_element
                                            // holds at the start of each frame.
                                            this.bump = true;
                                            if ((Math.abs(this.getImgByNmb(tmp_index).getImgPoint().x - Consts.BULLET_X - this.bullet_real_dx) + Math.abs(this.getImgByNmb(tmp_index).getImgPoint().y + this.dy - Consts.BULLET_Y - this.bullet_real_dy)) <= (Math.abs(this.getImgByNmb(this.bump_element).getImgPoint().x - Consts.BULLET_X - this.bullet_real_dx) + Math.abs(this.getImgByNmb(this.bump_element).getImgPoint().y + this.dy - Consts.BULLET_Y - this.bullet_real_dy))) {
                                                this.bump_element = tmp_index;
                                            }
                                        }
                                        // When only poppable birds were touched, bump_element -1
                                        // tells the code after the scan that nothing needs
                                        // snapping.
                                        if (!this.bump) {
                                            this.bump = true;
                                            this.bump_element = -1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // No rows at all means the grid has been cleared.
                this.gameState = imAgination.STATE_WIN;
            }
            // Removing plain birds or bombs shakes the grid and picks one sound. Example: with
            // dropChainString ", 12, 15," (9 characters) and nothing queued this frame, bump_step
            // drops by BUMP_MODIFIER × (12 + 0 + 2).
            if (death + boom != 0) {
                this.bump_step -= Consts.BUMP_MODIFIER * (12 + this.blowupChainCount / 4 + this.dropChainString.length() / 4);
                DataManager.stopSound();
                // Example: four plain birds and no bomb give death 4, so SOUND_DEATH_3 plays; a
                // bomb with one plain bird and no stone or ice plays SOUND_BOMB_1.
                if (boom == 0) {
                    if (drop > 0) {
                        SoundSystem.SOUND_DEATH_STONE.play();
                    } else if (ice > 0) {
                        SoundSystem.SOUND_DEATH_ICE.play();
                    } else if (death < 3) {
                        SoundSystem.SOUND_DEATH.play();
                    } else if (death < 5) {
                        SoundSystem.SOUND_DEATH_3.play();
                    } else {
                        SoundSystem.SOUND_DEATH_5.play();
                    }
                } else {
                    if (stone > 0) {
                        SoundSystem.SOUND_BOMB_STONE.play();
                    } else if (ice > 0) {
                        SoundSystem.SOUND_BOMB_ICE.play();
                    } else if (death == 0) {
                        SoundSystem.SOUND_BOMB.play();
                    } else if (death == 1) {
                        SoundSystem.SOUND_BOMB_1.play();
                    } else if (death == 2) {
                        SoundSystem.SOUND_BOMB_2.play();
                    } else if (death == 3) {
                        SoundSystem.SOUND_BOMB_3.play();
                    } else {
                        SoundSystem.SOUND_BOMB_5.play();
                    }
                }
            }
            // The removal pass runs once per request; the flag stays on only if a bubble was
            // popped this frame, and the snapping code below may set it again for the next frame.
            if (this.verifyDropFlag) {
                this.verifyDropFlag = false;
                this.dropChainString = "";
            }
            if (bubble_hit) {
                this.verifyDropFlag = true;
            }
            //--- for score multiplier ---
            if (this.mlt_flag) {
                // Example: from 1 the value climbs 1.3, 1.6, 1.9 and so on, and stops growing once
                // it passes 5.3, at about 5.5. The image for the rounded value 2 to 5 floats up
                // from the multiplier spot.
                if (blowup_chain > 2) {
                    if (this.score_mlt <= 5.3) {
                        this.score_mlt += 0.3;
                    }
                    if (Utils.round(this.score_mlt) == 2) {
                        this.addAnimation(ImagesResources.scoreMlt2, Consts.SCORE_MLT_X, Consts.SCORE_MLT_Y, Consts.SCORE_MLT_X, 535 - Utils.random(0, 10), 500);
                    }
                    if (Utils.round(this.score_mlt) == 3) {
                        this.addAnimation(ImagesResources.scoreMlt3, Consts.SCORE_MLT_X, Consts.SCORE_MLT_Y, Consts.SCORE_MLT_X, 535 - Utils.random(0, 10), 500);
                    }
                    if (Utils.round(this.score_mlt) == 4) {
                        this.addAnimation(ImagesResources.scoreMlt4, Consts.SCORE_MLT_X, Consts.SCORE_MLT_Y, Consts.SCORE_MLT_X, 535 - Utils.random(0, 10), 500);
                    }
                    if (Utils.round(this.score_mlt) == 5) {
                        this.addAnimation(ImagesResources.scoreMlt5, Consts.SCORE_MLT_X, Consts.SCORE_MLT_Y, Consts.SCORE_MLT_X, 535 - Utils.random(0, 10), 500);
                    }
                } else {
                    this.score_mlt = 1;
                }
                this.mlt_flag = false;
            }
            //--- bullet movement+algorithm of collision ---
            this.moveBitmapByNmb(this.imgElementsCount - 1);
            if (this.bump) {
                this.mlt_flag = true;

                if (this.bump_element != -1) {
                    int ex_bullet_id = this.imgElementsCount - 1;
                    imgSimple ex_bullet = this.imgElements[ex_bullet_id];
                    // The rotated flight image is swapped for the plain bird image before the
                    // bullet joins the grid.
                    ex_bullet.set_bitmap(ImagesResources.birds[ex_bullet.get_type() - 1]);
                    float x_new = Consts.BULLET_X + this.bullet_real_dx - this.bullet_step_x;
                    float y_new = Consts.BULLET_Y + this.bullet_real_dy - this.bullet_step_y;
                    // Fractional row and column of the collision point, measured from y_0 plus
                    // real_dy; the column is kept within 0..8.
                    row = Math.abs(y_new - this.y_0 - this.real_dy) / Consts.ELEMENT_STEP;
                    padding = 0;
                    if (row % 2 != 0) {
                        padding = Consts.ELEMENT_PADDING;
                    }
                    column = (x_new - padding) / Consts.ELEMENT_STEP;
                    if (column > 8) {
                        column = 8;
                    }
                    if (column < 0) {
                        column = 0;
                    }
                    // Picks the free cell around bump_element that is nearest the collision point
                    // by row plus column distance. Example: a collision at row 2.4, column 3.6
                    // with free cells (2, 4) and (3, 3) gives distances 0.8 and 1.2, so (2, 4) is
                    // chosen; the start value 100 only has to exceed any real distance.
                    int[] free_neighbors = this.getAllFree(this.bump_element);
                    float tmp_d = 100;
                    tmp_index = -1;
                    for (int i = 0; i < 6; i++) {
                        if (free_neighbors[i * 2] != -2) {
                            if (tmp_d > (Math.abs(column - (free_neighbors[i * 2 + 1] * 1.0)) + Math.abs(row - (free_neighbors[i * 2] * 1.0)))) {
                                tmp_d = (float) Math.abs(column - (free_neighbors[i * 2 + 1] * 1.0)) + (float) Math.abs(row - (free_neighbors[i * 2] * 1.0));
                                tmp_index = i * 2;
                            }
                        }
                    }
                    row = free_neighbors[tmp_index];
                    column = free_neighbors[tmp_index + 1];
                    padding = 0;
                    if (row % 2 != 0) {
                        padding = Consts.ELEMENT_PADDING;
                    }
                    // addToRow clamps the cell and adds a row if needed; the bullet's point is
                    // then set to the cell's x, with the odd-row shift, and to the row's y.
                    this.addToRow((int) row, (int) column, ex_bullet_id);
                    ex_bullet.setImgPoint((int) column * Consts.ELEMENT_STEP + padding, this.allRows[(int) row][Consts.ROW_Y]);
                    // A TYPE_BAD bullet becomes a plain type that none of its six neighbours has,
                    // trying types in order after a random start and wrapping from 6 to 1.
                    // Example: start 0 with neighbours of types 1 and 2 tries 1 and 2, both taken,
                    // then sets 3; if all six types surround it, the bullet keeps TYPE_BAD.
                    if (ex_bullet.get_type() == Consts.TYPE_BAD) {
                        this.getAllNeighbours(ex_bullet_id);
                        int rnd_type = Utils.random(0, 6);
                        boolean type_set = false;
                        for (int i = 0; i < 6; i++) {
                            rnd_type++;
                            if (rnd_type > 6) {
                                rnd_type = 1;
                            }
                            type_set = true;
                            //--- verify this type ---
                            for (int j = 0; j < this.neighbours.length; j++) {
                                if ((neighbours[j] > -1) && (rnd_type == this.getImgByNmb(this.neighbours[j]).get_type())) {
                                    type_set = false;
                                    break;
                                }
                            }
                            //--- ok, set result ---
                            if (type_set) {
                                ex_bullet.set_bitmap(ImagesResources.birds[rnd_type - 1]);
                                ex_bullet.set_type(rnd_type);
                                break;
                            }
                        }
                    }
                    //--- post-colliding processing ---
                    //--- snow skill case ---
                    if ((this.getImgByNmb(this.bump_element).get_type() == Consts.TYPE_CRYSTAL) && (ex_bullet.get_type() != Consts.TYPE_BOMB) && (ex_bullet.get_type() != Consts.TYPE_GOOD)) {
                        SoundSystem.SOUND_FREEZE.play();
                        ex_bullet.set_bitmap(ImagesResources.birds_freeze[ex_bullet.get_type() - 1][ImagesResources.birds_freeze[ex_bullet.get_type() - 1].length - 1]);
                        ex_bullet.setAnimation(ImagesResources.birds_freeze[ex_bullet.get_type() - 1]);
                        ex_bullet.set_type(ex_bullet.get_type() + 20);
                    }
                    //--- copy skill case ---
                    if (ex_bullet.get_type() == Consts.TYPE_GOOD) {
                        // A TYPE_GOOD bullet copies the bird it hit. Against a stone, crystal or
                        // frozen bird, both it and the hit bird become one plain type: the frozen
                        // bird's base type (type - 20), or a random entry of Consts.TYPES for a
                        // stone or crystal.
                        int rnd_type;
                        if ((this.getImgByNmb(this.bump_element).get_type() == Consts.TYPE_STONE) || (this.getImgByNmb(this.bump_element).get_type() == Consts.TYPE_CRYSTAL) || (this.getImgByNmb(this.bump_element).get_type() >= 20)) {
                            //--- the copying bomb in a bad situation ---
                            if (this.getImgByNmb(this.bump_element).get_type() >= 20) {
                                rnd_type = this.getImgByNmb(this.bump_element).get_type() - 20;
                            } else {
                                rnd_type = Consts.TYPES[Utils.random(0, 6)];
                            }
                            this.getImgByNmb(this.bump_element).set_bitmap(ImagesResources.birds[rnd_type - 1]);
                            this.getImgByNmb(this.bump_element).set_type(rnd_type);
                            ex_bullet.set_bitmap(ImagesResources.birds[rnd_type - 1]);
                            ex_bullet.set_type(rnd_type);
                        } else {
                            //--- typical. copy bird. thank you ---
                            ex_bullet.set_type(this.getImgByNmb(this.bump_element).get_type());
                            ex_bullet.set_bitmap(this.getImgByNmb(this.bump_element).get_bitmap());
                        }
                    }
                    //--- bomb skill case ---
                    if (ex_bullet.get_type() == Consts.TYPE_BOMB) {
                        // A bomb queues itself and every live neighbour cell, marks the hit bird
                        // dead as well, and turns on removal so the next frame deletes them and
                        // looks for birds left hanging.
                        this.getAllNeighbours(ex_bullet_id);
                        //--- include self ---
                        if (this.blowupChainCount == this.blowupChain.length) {
                            int[] tmp = new int[this.blowupChainCount + INITIAL_CAPACITY];
                            System.arraycopy(this.blowupChain, 0, tmp, 0, this.blowupChainCount);
                            this.blowupChain = tmp;
                        }
                        this.blowupChain[this.blowupChainCount++] = ex_bullet_id;
                        //--- ------------
                        for (int i = 0; i < 6; i++) {
                            if (this.neighbours[i] > -1) {
                                //--- destroy every bubble near the bomb, state - death ---
                                this.getImgByNmb(this.neighbours[i]).setEltState(false);
                                if (this.blowupChainCount == this.blowupChain.length) {
                                    int[] tmp = new int[this.blowupChainCount + INITIAL_CAPACITY];
                                    System.arraycopy(this.blowupChain, 0, tmp, 0, this.blowupChainCount);
                                    this.blowupChain = tmp;
                                }
                                this.blowupChain[this.blowupChainCount++] = this.neighbours[i];
                                if (this.getImgByNmb(this.neighbours[i]).getImgPoint().y <= this.y_verify) {
                                    this.y_verify = this.getImgByNmb(this.neighbours[i]).getImgPoint().y - Consts.ELEMENT_STEP;
                                }
                            }
                        }

                        //--- destroy self ---
                        ex_bullet.setEltState(false);
                        //--- destroy the bubble which is bump ---
                        this.getImgByNmb(this.bump_element).setEltState(false);

                        //--- verifying ---
                        this.verifyDropFlag = true;
                        //set new y_verify (for the top red line)
                        if (ex_bullet.getImgPoint().y <= this.y_verify) {
                            this.y_verify = ex_bullet.getImgPoint().y - Consts.ELEMENT_STEP;
                        }
                    }
                    //--- -------------------------------------------------------------------------------
                    //--- forcing the result bubble to move down ---
                    ex_bullet.setForce(this.getImgByNmb(this.bump_element).getForce(), (float) (Math.PI / 2));
                    //--- counting all the neighbours of the adding bubble and blow them up if they are there in same color ---
                    //--- don't do that is the bomb skill case ---
                    if (ex_bullet.get_type() != Consts.TYPE_BOMB) {
                        // For every type but the bomb, buildBlowupChain looks for the same-type
                        // group that contains the new bird.
                        this.buildBlowupChain(this.imgElementsCount - 1);
                    }
                    //--- raising the flag if it is needed to destroy some bubbles ---
                    if ((this.blowupChainCount < 3) && (!this.verifyDropFlag)) {
                        //--- fewer than 3 bubbles of the same color and no dropping, nothing to destroy ---
                        this.blowupChainCount = 0;
                    } else {
                        // A group of three or more has already been marked dead by
                        // buildBlowupChain; this flag makes the next frame remove it and search
                        // for hanging birds.
                        this.verifyDropFlag = true;
                    }
                    //--- request the next bullet ---
                    this.needBullet = true;
                } else {
                    this.verifyDropFlag = true;
                }
            } else {
                // No bird was touched, so nothing queued this frame is kept.
                this.blowupChainCount = 0;
            }
        }
        //--- clear all the "destroyed flag" elements from "constants"/background image memory ---
        if (this.constBackElementCount != 0) {
            for (int i = 0; i < this.constBackElementCount; i++) {
                imgConst tmpConst = this.constBackElement[i];
                if (!tmpConst.getEltState()) {
                    System.arraycopy(this.constBackElement, i + 1, this.constBackElement, i, this.constBackElementCount - (i + 1));
                    this.constBackElement[--this.constBackElementCount] = null;
                    i--;
                }
            }
        }
        //--- scores adding if there are done some bubbles destroys (drop or just have 3 bubbles of the same color)
        int scores = 0;
        // Example: 4 dropped birds give (4 × 2 − 3) × 10 = 50 and a popped group of 3 gives 3 × 2
        // − 3 = 3, 53 in all before the rounded multiplier; a single drop scores 10 and a single
        // pop 1.
        if (drop_chain > 0) {
            if (drop_chain == 1) {
                scores = 10;
            } else {
                scores += (drop_chain * 2 - 3) * 10;
            }
        }
        if (blowup_chain > 0) {
            if (blowup_chain == 1) {
                scores += 1;
            } else {
                scores += blowup_chain * 2 - 3;
            }
        }
        if (scores != 0) {
            scores *= Utils.round(this.score_mlt);
            DataManager.levelData.setCurrScore(DataManager.levelData.getCurrScore() + scores);
        }
        if (this.constElementCount != 0) {
            // Numbers are refreshed only when they differ from levelData; the match is by
            // position, so the entries must be added in the order LoadGame uses.
            for (int i = 0; i < this.constElementCount; i++) {
                imgConst tmpConst = this.constElement[i];
                if (!this.constElement[i].getEltState()) {
                    System.arraycopy(this.constElement, i + 1, this.constElement, i, this.constElementCount - (i + 1));
                    this.constElement[--this.constElementCount] = null;
                    i--;
                } else {
                    if ((i == Consts.CONST_TYPE_COIN) && (tmpConst.getNumber() != DataManager.levelData.getCurrMoney())) {
                        tmpConst.setNumber(DataManager.levelData.getCurrMoney());
                    }
                    if ((i == Consts.CONST_TYPE_LIFE) && (tmpConst.getNumber() != DataManager.levelData.getLivesNmb())) {
                        tmpConst.setNumber(DataManager.levelData.getLivesNmb());
                    }
                    if ((i == Consts.CONST_TYPE_SCORE) && (tmpConst.getNumber() != DataManager.levelData.getCurrScore())) {
                        tmpConst.setNumber(DataManager.levelData.getCurrScore());
                    }
                }
            }
        }
        //--- clear all the animated object from the ones which have ended the cycle for their own ---
        if (this.animationCount != 0) {
            // An animation is dropped once get_frame returns null for the current millisecond
            // time; i-- rechecks the slot that received the next entry.
            for (int i = 0; i < this.animationCount; i++) {
                if (this.animation[i].get_frame(System.currentTimeMillis()) == null) {
                    System.arraycopy(this.animation, i + 1, this.animation, i, this.animationCount - (i + 1));
                    this.animation[--this.animationCount] = null;
                    i--;
                }
            }
        }
    }
    /**
     * Scratch flags, one per plain type, used when a special bullet lands in row 0; ALL_COLORS and
     * NO_COLORS are copied in as the starting set.
     */
    boolean[] colors = new boolean[7];
    static final boolean[] ALL_COLORS = new boolean[]{true, true, true, true, true, true, true};
    static final boolean[] NO_COLORS = new boolean[]{false, false, false, false, false, false, false};

    /**
     * Method to move bitmap by its number
     *
     * @param nmb
     */
    public void moveBitmapByNmb(int nmb) {
        // Removed or unknown ids do nothing.
        imgSimple img = this.getImgByNmb(nmb);
        if (img == null) {
            return;
        }
        //--- is the current bitmap a bullet? --- 
        boolean isBullet = (nmb == this.imgElementsCount - 1);
        if (!isBullet) {
            // Element 0, the ceiling, drives the scroll: real_dy grows by its step, loses
            // bump_coef and gains speed_coef, and dy is its rounded value. Other grid birds are
            // not moved here; their screen y is their stored y plus dy.
            if (nmb == 0) {
                this.real_dy += img.getStepY();
                if (this.bump_coef != 0) {
                    this.real_dy -= this.bump_coef;
                }
                //--- compensation for high levels ---
                this.real_dy += this.speed_coef;
                //---------------------------------------
                if (this.dy != Utils.round(this.real_dy)) {
                    this.dy = Utils.round(this.real_dy);
                }
            }
        } else {
            //--- counting new x,y of the bullet floating across the stage ---
            this.bullet_real_dx += img.getStepX();
            this.bullet_real_dy += img.getStepY();
            //--- used to count the x,y coords of the potential new bullet for the current one ---
            this.bullet_step_x = img.getStepX();
            this.bullet_step_y = img.getStepY();
            if ((this.bullet_dx != Utils.round(this.bullet_real_dx)) || (this.bullet_dy != Utils.round(this.bullet_real_dy))) {
                this.bullet_dx = Utils.round(this.bullet_real_dx);
                this.bullet_dy = Utils.round(this.bullet_real_dy);
            }
        }
        int w = img.get_real_width();
        int h = img.get_real_height();
        int x = img.getImgPoint().x;
        int y = img.getImgPoint().y;
        if (isBullet) {
            x += this.bullet_dx;
            y += this.bullet_dy;
        } else {
            y += this.dy;
            //--- check for not bullet case a death ---
            if (y >= Consts.FINISH_LINE) {
                if ((img.get_type() != Consts.TYPE_BUBBLE) && (img.get_type() != Consts.TYPE_COIN)) {
                    this.gameState = imAgination.STATE_LOSE;
                }
            }
        }
        //--- check if on the screen; bounce the bullet off the side edges ---
        if (x > -1 * w && x < Consts.SCREEN_WIDTH && y > -1 * h && y < Consts.SCREEN_HEIGHT) {
            // Plain grid birds start a random idle animation when Utils.random(0, 1000) comes out
            // below 2, unless one is already playing.
            if ((nmb != 0) && (!isBullet) && (img.get_type() < Consts.TYPE_GOOD)) {
                if (Utils.random(0, 1000) < 2) {
                    if (!img.getAnimationState()) {
                        img.setAnimation(ImagesResources.birds_glout[img.get_type() - 1]);
                    }
                }
            }
            int img_x = 0;
            int img_y = 0;
            // img_x becomes non-zero when the image sticks out past the left or right edge.
            if (x < 0) {
                img_x = x;
            } else if (x + w > Consts.SCREEN_WIDTH) {
                img_x = 720 - x - w;
            }

            if (img_x != 0) {
                //--- bounce the bullet off the wall ---
                if (isBullet) {
                    // A side wall mirrors the angle to π − angle and switchFrame shows the
                    // mirrored image. Example: a shot at 3π/2 − 0.3 leaves at −π/2 + 0.3, the same
                    // direction as 3π/2 + 0.3.
                    img.setForce(img.getForce(), (float) Math.PI - img.getAngle());
                    this.switchFrame();
                }
            }
        } else {
            //--- we are off the edges ---
            //--- bounce the bullet off the wall ---
            if (isBullet) {
                // Fully off screen, the bullet still reflects when it is past the left or the
                // right edge.
                if ((x <= 0) || (x > Consts.SCREEN_WIDTH - w)) {
                    img.setForce(img.getForce(), (float) Math.PI - img.getAngle());
                    this.switchFrame();
                }
            }
        }
        //--- check if the bullet has met the top, if so put the same bubble there ---
        if (isBullet) {
            // The bullet has reached the ceiling line: it is placed in row 0 at column round((x +
            // real_dx) / ELEMENT_STEP), capped at 8, at y_0, and given the ceiling's force
            // pointing down, as grid birds get in LoadGame.
            if (y <= this.y_0 + this.dy) {
                int row = 0;
                int column = Utils.round((img.getImgPoint().x + this.bullet_real_dx) / Consts.ELEMENT_STEP);
                if (column > 8) {
                    column = 8;
                }
                int x_init = column * Consts.ELEMENT_STEP;
                int y_init = y_0;
                img.set_bitmap(ImagesResources.birds[img.get_type() - 1]);
                img.setImgPoint(x_init, y_init);
                this.addToRow(row, column, nmb);
                img.setForce(this.getImgByNmb(0).getForce(), (float) (Math.PI / 2));
                // Special bullets landing at the top look at four cells of rows 0 and 1: left,
                // lower-left, below and right, with -2 for cells outside the grid.
                if ((img.get_type() == Consts.TYPE_BOMB) || (img.get_type() == Consts.TYPE_BAD) || (img.get_type() == Consts.TYPE_GOOD)) {
                    x_init = img.getImgPoint().x;
                    y_init = img.getImgPoint().y;
                    //--- check the neighbours for the copying skilled bubble ---
                    if ((column - 1 >= 0) && (this.allRows.length > 0) && (this.allRows[0] != null) && (this.allRows[0].length > column - 1)) {
                        neighbours4[0] = this.allRows[0][column - 1];
                    } else {
                        neighbours4[0] = -2;
                    }
                    if ((column - 1 >= 0) && (this.allRows.length > 1) && (this.allRows[1] != null) && (this.allRows[1].length > column - 1)) {
                        neighbours4[1] = this.allRows[1][column - 1];
                    } else {
                        neighbours4[1] = -2;
                    }
                    if ((this.allRows.length > 1) && (this.allRows[1] != null) && (this.allRows[1].length > column)) {
                        neighbours4[2] = this.allRows[1][column];
                    } else {
                        neighbours4[2] = -2;
                    }
                    if ((column + 1 <= 8) && (this.allRows.length > 0) && (this.allRows[0] != null) && (this.allRows[0].length > column + 1)) {
                        neighbours4[3] = this.allRows[0][column + 1];
                    } else {
                        neighbours4[3] = -2;
                    }
                    //--- melting colors color vectors ---
                    if (img.get_type() == Consts.TYPE_BAD) {
                        System.arraycopy(ALL_COLORS, 0, this.colors, 0, 7);
                    } else {
                        System.arraycopy(NO_COLORS, 0, this.colors, 0, 7);
                    }
                    //--- ------------------------------------
                    //--- the check ---
                    for (int i = 0; i < 4; i++) {
                        // A bomb marks each live neighbour dead and queues it; TYPE_BAD clears the
                        // neighbours' plain types from colors, while TYPE_GOOD sets them.
                        if (this.neighbours4[i] > -1) {
                            if (img.get_type() == Consts.TYPE_BOMB) {
                                //--- if this is a bomb skilled bullet, destroy all the neighbours ---
                                this.getImgByNmb(this.neighbours4[i]).setEltState(false);
                                if (this.blowupChainCount == this.blowupChain.length) {
                                    int[] tmp = new int[this.blowupChainCount + INITIAL_CAPACITY];
                                    System.arraycopy(this.blowupChain, 0, tmp, 0, this.blowupChainCount);
                                    this.blowupChain = tmp;
                                }
                                this.blowupChain[this.blowupChainCount++] = this.neighbours4[i];
                                //--- ------------------------------------------------------------
                            } else if (img.get_type() == Consts.TYPE_BAD) {
                                //--- if this is the multi-color skilled bullet, exclude the neighbours' colors ---
                                if ((this.getImgByNmb(this.neighbours4[i]).get_type() <= Consts.TYPE_GRAY)) {
                                    try {
                                        this.colors[this.getImgByNmb(this.neighbours4[i]).get_type() - 1] = false;
                                    } catch (Exception e) {
                                    }
                                }
                            } else if (img.get_type() == Consts.TYPE_GOOD) {
                                //--- the copying skilled bullet collects the neighbours' colors ---   
                                if ((this.getImgByNmb(this.neighbours4[i]).get_type() <= Consts.TYPE_GRAY)) {
                                    this.colors[this.getImgByNmb(this.neighbours4[i]).get_type() - 1] = true;
                                }
                            }
                        }
                    }
                    //--- post-check processing ---
                    if (img.get_type() == Consts.TYPE_BOMB) {
                        img.setEltState(false);
                        this.verifyDropFlag = true;
                    } else {
                        int colorsCount = 0;
                        for (int i = 0; i < 7; i++) {
                            if (this.colors[i]) {
                                colorsCount++;
                            }
                        }
                        if (colorsCount != 0) {
                            int rnd_type = Utils.random(0, colorsCount - 1);
                            int new_type = 0;
                            int j = -1;
                            for (int i = 0; i < 7; i++) {
                                if (this.colors[i]) {
                                    j++;
                                }
                                if (j == rnd_type) {
                                    new_type = i;
                                    break;
                                }
                            }
                            img.set_type(new_type + 1);
                            img.set_bitmap(ImagesResources.birds[new_type]);
                        } else {
                            // With no flag set, for example a TYPE_GOOD bullet with no plain
                            // neighbour, any of the seven plain images is chosen at random.
                            int new_type = Utils.random(0, 6);
                            img.set_type(new_type + 1);
                            img.set_bitmap(ImagesResources.birds[new_type]);
                        }
                    }
                    //--- ------------------------------------------------------------
                }
                // Returns right after requesting the next bullet, so the landing work above runs
                // once per landing.
                this.needBullet = true;
                return;
            }
        }
    }

    /**
     * Method to add new bullet
     */
    public void addBullet() {
        // Resets the flight offsets and turns the queued type into the new last element at the
        // launcher. It then rolls the next type and shows its egg in constBackElement[0], which
        // must already exist: index type - 6 for special types, type - 1 for plain ones.
        this.bullet_dx = 0;
        this.bullet_dy = 0;
        this.bullet_real_dx = 0f;
        this.bullet_real_dy = 0f;
        this.bullet_curr_type = this.bullet_next_type;
        addElement(this.bullet_curr_type, ImagesResources.birds[this.bullet_curr_type - 1], Consts.BULLET_X, Consts.BULLET_Y);
        if (Utils.random(0, 99) < 20) {
            this.bullet_next_type = Utils.random(Consts.TYPE_GOOD, Consts.TYPE_BOMB);
            this.constBackElement[0].setLogo(ImagesResources.eggs[this.bullet_next_type - 6]);
        } else {
            this.bullet_next_type = Utils.random(Consts.TYPE_BLUE, Consts.TYPE_GRAY);
            this.constBackElement[0].setLogo(ImagesResources.eggs[this.bullet_next_type - 1]);
        }
    }

    /**
     * Method to get number of all elements
     *
     * @return
     */
    public int getElementNumber() {
        return this.imgElementsCount;
    }

    /**
     * Method to get element by its id
     *
     * @param nmb
     * @return
     */
    private imgSimple getImgByNmb(int nmb) {
        // Negative ids, ids past the count and nulled slots all give null, which callers read as
        // no bird in that cell.
        if (nmb > -1 && nmb < this.imgElementsCount) {
            return this.imgElements[nmb];
        }
        return null;
    }

    /**
     * Method to verify the collision of two elements
     *
     * @param nmb_1
     * @return
     */
    private boolean verifyColliding(int nmb_1) {
        // The bullet never collides with itself.
        if (nmb_1 == this.imgElementsCount - 1) {
            return false;
        }
        imgSimple img_1 = this.imgElements[nmb_1];
        imgSimple img_2 = this.imgElements[this.imgElementsCount - 1];

        // Circle test around the stored points with radii of half the image widths; grid birds use
        // real_dy and the bullet its own displacement. Example: two 40-wide images with dx 24 and
        // dy 32 give 576 + 1024 = 1600 = 40², a hit.
        float x1 = img_1.getImgPoint().x;
        float y1 = img_1.getImgPoint().y + this.real_dy;
        float x2 = img_2.getImgPoint().x + this.bullet_real_dx;
        float y2 = img_2.getImgPoint().y + this.bullet_real_dy;

        int radius1 = img_1.get_real_width() / 2;
        int radius2 = img_2.get_real_width() / 2;
        float d_x = x2 - x1;
        float d_y = y2 - y1;
        float radii = radius1 + radius2;

        return (d_x * d_x) + (d_y * d_y) <= (radii * radii);
    }

    /**
     * Method to build blowup elements chain
     *
     * @param nmb ---	the element to start the chain with
     */
    private void buildBlowupChain(int nmb) {
        //--- initial set ---
        this.blowupChainCount = 1;
        this.blowupChain[0] = nmb;
        //--- the big cycle ---
        for (int i = 0; i < this.blowupChainCount; i++) {
            this.getAllNeighbours(this.blowupChain[i]);
            for (int j = 0; j < 6; j++) {
                if (this.neighbours[j] > -1) {
                    if (this.getImgByNmb(this.neighbours[j]).get_type() == this.getImgByNmb(this.blowupChain[i]).get_type()) {
                        int k = 0;
                        boolean contains = false;
                        while (k < this.blowupChainCount && !contains) {
                            contains |= (this.blowupChain[k] == this.neighbours[j]);
                            k++;
                        }
                        if (!contains) {
                            if (this.blowupChainCount == this.blowupChain.length) {
                                int[] tmp = new int[this.blowupChainCount + INITIAL_CAPACITY];
                                System.arraycopy(this.blowupChain, 0, tmp, 0, this.blowupChainCount);
                                this.blowupChain = tmp;
                            }
                            this.blowupChain[this.blowupChainCount++] = this.neighbours[j];
                        }
                    }
                }
            }
        }
        //--- chain was built. if it's worth it, apply it ---		
        if (this.blowupChainCount >= 3) {
            this.imgElements[nmb].setEltState(false);
            imgSimple tmp_img;
            for (int i = 0; i < this.blowupChainCount; i++) {
                tmp_img = this.imgElements[this.blowupChain[i]];
                tmp_img.setEltState(false);
                //--- set new y_verify (for the top red line) ---
                if (tmp_img.getImgPoint().y <= this.y_verify) {
                    this.y_verify = tmp_img.getImgPoint().y - Consts.ELEMENT_STEP;
                }
            }
        }
    }

    /**
     * Method to build drop elements chain
     */
    private void buildDropChain() {
        // If destruction reached above y_min, the rows are scanned from the bottom up for the
        // lowest full row above y_verify, and its y becomes the new y_min. When no such row is
        // found, reaching row 0 sets y_min to y_0.
        if ((this.y_verify < y_min) && (this.y_min > this.y_0)) {
            int rows = this.allRowsCount;
            for (int i = rows - 1; i >= 0; i--) {
                //--- anti-lame minor bug fix ---
                if (i == 0) {
                    this.y_verify = this.y_0;
                }
                //--- ---------------------------
                if ((this.allRows[i][Consts.ROW_Y] < this.y_verify) && (this.allRows[i][Consts.ROW_SIZE] == Consts.ROW_LENGTH)) {
                    this.y_verify = this.allRows[i][Consts.ROW_Y];
                    break;
                }
            }
            this.y_min = this.y_verify;
        }
        //--- anti-lame minor bug fix ---
        if (this.y_min < this.y_0) {
            this.y_min = this.y_0;
            this.y_verify = this.y_0;
        }
        //--- ---------------------------

        //-- build the environment chains ---
        this.environsCount = 0;
        // Seeds are the distinct live neighbours of destroyed birds; dead neighbours are skipped
        // since they are already being removed.
        int lng = this.blowupChainCount;
        for (int i = 0; i < lng; i++) {
            this.getAllNeighbours(this.blowupChain[i]);
            for (int j = 0; j < 6; j++) {
                if (this.neighbours[j] > -1) {
                    //--- check if the neighbour isn't already in list ---
                    z = 0;
                    while (z < this.environsCount && this.environs[z] != this.neighbours[j]) {
                        z++;
                    }
                    if (z == this.environsCount) {
                        //--- so there is no such neighbour ... ---
                        if (this.getImgByNmb(this.neighbours[j]).getEltState()) {
                            if (this.environsCount == this.environs.length) {
                                int[] tmp = new int[this.environsCount + INITIAL_CAPACITY];
                                System.arraycopy(this.environs, 0, tmp, 0, this.environsCount);
                                this.environs = tmp;
                            }
                            this.environs[this.environsCount++] = this.neighbours[j];
                        }
                    }
                }
            }
        }
        //-- environment chains built ---
        this.dropChainString = "";
        String unDropChainString = "";
        this.tmpChainCount = 0;
        int index;
        boolean undrop = false;
        // Each seed grows a group through live neighbours, inserting new members right after the
        // current one so the search runs deep first. The group is held if any member is at or
        // above y_min or was already found held; otherwise its ids are appended to
        // dropChainString. Members reached from a seed are removed from environs, so they start no
        // search of their own.
        while (this.environsCount > 0) {
            undrop = false;
            this.tmpChainCount = 1;
            this.tmpChain[0] = this.environs[0];
            this.environsCount--;
            System.arraycopy(this.environs, 1, this.environs, 0, this.environsCount);
            for (int i = 0; i < this.tmpChainCount; i++) {
                index = this.tmpChain[i];
                //--- if the element is at the top or already known as held, the chain doesn't drop ---
                if ((this.getImgByNmb(index).getImgPoint().y <= this.y_min) || (unDropChainString.indexOf(", " + index + ",") != -1)) {
                    undrop = true;
                    for (z = 0; z < this.tmpChainCount; z++) {
                        unDropChainString += ", " + this.tmpChain[z];
                    }
                    unDropChainString += ",";
                    break;
                }
                //--- check if the element is already in the dropChain ---
                if (this.dropChainString.indexOf(", " + index + ",") != -1) {
                    this.dropChainString += ", " + this.tmpChain.toString().substring(1, this.tmpChain.toString().length() - 1) + ",";
                    break;
                }
                //--- get all the neighbours of the element at the moment ---
                this.getAllNeighbours(index);
                for (int j = 0; j < 6; j++) {
                    // Only live neighbours extend the group.
                    if ((this.neighbours[j] > -1) && (this.imgElements[this.neighbours[j]].getEltState())) {
                        //--- check if the neighbour is already in the tmp array ---
                        z = 0;
                        while (z < this.tmpChainCount && this.tmpChain[z] != this.neighbours[j]) {
                            z++;
                        }
                        if (z == this.tmpChainCount) {
                            //--- no such neighbour. ---
                            //--- add the new neighbour to the current chain ---
                            if (this.tmpChainCount == this.tmpChain.length) {
                                int[] tmp = new int[this.tmpChainCount + INITIAL_CAPACITY];
                                System.arraycopy(this.tmpChain, 0, tmp, 0, this.tmpChainCount);
                                this.tmpChain = tmp;
                            }
                            z = this.tmpChainCount;
                            while (z > i + 1) {
                                this.tmpChain[z] = this.tmpChain[z - 1];
                                z--;
                            }
                            this.tmpChain[i + 1] = this.neighbours[j];
                            this.tmpChainCount++;
                            //--- ----------------------------------
                            //--- remove the neighbour from the environment chain ---
                            z = 0;
                            while (z < this.environsCount && this.environs[z] != this.neighbours[j]) {
                                z++;
                            }
                            if (z < this.environsCount) {
                                System.arraycopy(this.environs, z + 1, this.environs, z, this.environsCount - (z + 1));
                                this.environsCount--;
                            }
                            //--- --------------------------------------------------
                            //--- check if it's time to finish with a drop chain, whatever ---
                            if ((this.getImgByNmb(this.neighbours[j]).getImgPoint().y <= this.y_min) || (unDropChainString.indexOf(", " + this.neighbours[j] + ",") != -1)) {
                                undrop = true;
                                break;
                            }
                            if (this.dropChainString.indexOf(", " + this.neighbours[j] + ",") != -1) {
                                break;
                            }
                        }
                    }
                }
                if (undrop) {
                    for (z = 0; z < this.tmpChainCount; z++) {
                        unDropChainString += ", " + this.tmpChain[z];
                    }
                    unDropChainString += ",";
                    break;
                }
            }

            //--- ok, all of the elements are counted ---
            //--- SO, TIME 2 DROP THOSE BIRDS TO THE WATER ---
            if (!undrop) {
                // Example: a group of 12 and 15 that never reaches y_min is appended as ", 12,
                // 15,", which the removal pass then finds with ", 12," and ", 15,".
                for (z = 0; z < this.tmpChainCount; z++) {
                    this.dropChainString += ", " + this.tmpChain[z];
                }
                this.dropChainString += ",";
                this.dropChainString += ", " + this.tmpChain.toString().substring(1, this.tmpChain.toString().length() - 1) + ",";
            }
        }
    }

    /**
     * Returns current sight angle for a bullet
     */
    public float getSightAngle() {
        return this.sight_angle;
    }

    /**
     * Set new sight angle
     */
    public void setSightAngle(float new_angle) {
        this.sight_angle = new_angle;
    }

    /**
     * Method to launch a bullet
     *
     * @param x
     * @param y
     */
    public void launchBird(float x, float y) {
        //--- allow to launch if only the bullet is on the default start point ---
        if (this.bullet_real_dx == 0 && this.bullet_real_dy == 0) {
            this.sight_angle = (float) (Math.PI * 3 / 2) - Utils.atan((x - Consts.BULLET_X - 19) / (y - Consts.BULLET_Y - 19));
            this.rotateBullet();
            // Shows the first rotated frame and sends the bullet along sight_angle at
            // bullet_speed.
            this.getImgByNmb(this.imgElementsCount - 1).set_bitmap(this.bulletFrames[0]);
            this.currBulletFrame = 0;
            this.getImgByNmb(this.imgElementsCount - 1).setForce(this.bullet_speed, this.sight_angle);
            this.bullet_angle = this.sight_angle;
            SoundSystem.SOUND_SHOOT_LAUNCH[Utils.random(0, 6)].play();
            return;
        }
    }

    /**
     * Method to rotate bullet
     */
    private void rotateBullet() {
        this.bulletFrames = new Bitmap[2];

        Bitmap tmp_bmp;
        imgSimple currBullet = this.imgElements[this.imgElementsCount - 1];
        // Plain types use fly[type - 1] and special types fly[type - 6].
        if (currBullet.get_type() < Consts.TYPE_GOOD) {
            tmp_bmp = ImagesResources.fly[currBullet.get_type() - 1];
        } else {
            tmp_bmp = ImagesResources.fly[currBullet.get_type() - 6];
        }

        // The second frame is the first one after a wall bounce: with the angle mirrored to π −
        // angle, angle + π/2 becomes 3π/2 − angle, so switchFrame only has to alternate.
        float angRad_1 = (float) (this.sight_angle + Math.PI / 2);
        float angRad_2 = (float) ((Math.PI * 3 / 2) - this.sight_angle);

        this.bulletFrames[0] = tmp_bmp.rotateImage(angRad_1);
        this.bulletFrames[1] = tmp_bmp.rotateImage(angRad_2);
    }

    /**
     * Method to toggle bullet frame
     */
    public void switchFrame() {
        // Builds the frames if they have not been built yet.
        if ((this.bulletFrames[0] == null) || (this.bulletFrames[1] == null)) {
            this.rotateBullet();
        }
        if (this.currBulletFrame == 1) {
            this.currBulletFrame = 0;
            this.imgElements[this.imgElementsCount - 1].set_bitmap(this.bulletFrames[0]);
        } else {
            this.currBulletFrame = 1;
            this.imgElements[this.imgElementsCount - 1].set_bitmap(this.bulletFrames[1]);
        }
        SoundSystem.SOUND_SHOOT_LAUNCH[Utils.random(0, (SoundSystem.SOUND_SHOOT_LAUNCH.length) - 1)].play();
    }
    private int[] neighbours = new int[6];
    private int[] neighbours4 = new int[4];

    /**
     * Method to get an id of neighbors of the element
     *
     * @param id
     */
    private int[] getAllNeighbours(int id) {
        // Returns the shared neighbours buffer, which the next call overwrites. Slots: 0 above, 1
        // above shifted, 2 right, 3 below, 4 below shifted, 5 left. The shift is one column left
        // on even rows and one right on odd rows; each slot holds an id, -1 for an empty cell, or
        // -2 when outside the grid or in a missing row. Example: a bird at row 2, column 0 gets -2
        // in slots 1, 4 and 5.
        int[] elts = this.neighbours;
        int row = Math.abs((this.allRows[0][Consts.ROW_Y] - this.getImgByNmb(id).getImgPoint().y) / Consts.ELEMENT_STEP);
        int padding = 0;
        if (row % 2 != 0) {
            padding = Consts.ELEMENT_PADDING;
        }
        int column = (this.getImgByNmb(id).getImgPoint().x - padding) / Consts.ELEMENT_STEP;

        if (padding == 0) {
            padding = -1;
        } else {
            padding = 1;
        }
        //--- check for crazy bugs, in low probability they happen actually ---
        if ((row - 1 >= 0) && (row - 1 < allRows.length) && (this.allRows[row - 1] != null) && (column < this.allRows[row - 1].length)) {
            elts[0] = this.allRows[row - 1][column];
        } else {
            elts[0] = -2;
        }
        if ((column + padding <= 8) && (column + padding >= 0) && (row - 1 >= 0) && (row - 1 < allRows.length) && (this.allRows[row - 1] != null) && (column + padding < this.allRows[row - 1].length)) {
            elts[1] = this.allRows[row - 1][column + padding];
        } else {
            elts[1] = -2;
        }

        if (column + 1 <= 8) {
            if ((column + 1 <= 8) && (row < allRows.length) && (this.allRows[row] != null) && (column + 1 < this.allRows[row].length)) {
                elts[2] = this.allRows[row][column + 1];
            } else {
                elts[2] = -2;
            }
        } else {
            elts[2] = -2;
        }

        if ((row + 1 < allRows.length) && (this.allRows[row + 1] != null) && (column < this.allRows[row + 1].length)) {
            elts[3] = this.allRows[row + 1][column];
        } else {
            elts[3] = -2;
        }

        if ((column + padding <= 8) && (column + padding >= 0) && (row + 1 < allRows.length) && (this.allRows[row + 1] != null) && (column + padding < this.allRows[row + 1].length)) {
            elts[4] = this.allRows[row + 1][column + padding];
        } else {
            elts[4] = -2;
        }

        if ((column - 1 >= 0) && (row < allRows.length) && (this.allRows[row] != null) && (column - 1 < this.allRows[row].length)) {
            elts[5] = this.allRows[row][column - 1];
        } else {
            elts[5] = -2;
        }
        return elts;
    }
    //--- result buffer for the method below ---
    private int[] elts = new int[12];

    /**
     * Method to get empty neighbors of the element
     *
     * @param id
     */
    private int[] getAllFree(int id) {
        // Fills the shared elts buffer with six (row, column) pairs in the getAllNeighbours order,
        // using (-2, -2) when the cell is taken or its column is outside 0..8. A cell in a row
        // that does not exist yet counts as free, so the bullet can open a new row; above row 0
        // this gives row -1, which addToRow clamps to 0. Example: at row 3, column 8 the three
        // right-hand pairs are all (-2, -2).
        int row = Math.abs((this.allRows[0][Consts.ROW_Y] - this.getImgByNmb(id).getImgPoint().y) / Consts.ELEMENT_STEP);
        int padding = 0;
        if (row % 2 != 0) {
            padding = Consts.ELEMENT_PADDING;
        }
        int column = (this.getImgByNmb(id).getImgPoint().x - padding) / Consts.ELEMENT_STEP;

        if (padding == 0) {
            padding = -1;
        } else {
            padding = 1;
        }

        if ((row - 1 >= 0) && (this.allRows.length > row - 1) && (this.allRows[row - 1] != null) && (this.allRows[row - 1].length > column)) {
            int tmp_elt = allRows[row - 1][column];
            if (tmp_elt == -1) {
                elts[0] = row - 1;
                elts[1] = column;
            } else {
                elts[0] = -2;
                elts[1] = -2;
            }
        } else {
            elts[0] = row - 1;
            elts[1] = column;
        }

        if ((column + padding <= 8) && (column + padding >= 0)) {
            if ((row - 1 >= 0) && (this.allRows.length > row - 1) && (this.allRows[row - 1] != null) && (this.allRows[row - 1].length > column + padding)) {
                int tmp_elt = allRows[row - 1][column + padding];
                if (tmp_elt == -1) {
                    elts[2] = row - 1;
                    elts[3] = column + padding;
                } else {
                    elts[2] = -2;
                    elts[3] = -2;
                }
            } else {
                elts[2] = row - 1;
                elts[3] = column + padding;
            }
        } else {
            elts[2] = -2;
            elts[3] = -2;
        }

        if (column + 1 <= 8) {
            if ((this.allRows.length > row) && (this.allRows[row] != null) && (this.allRows[row].length > column + 1)) {
                int tmp_elt = allRows[row][column + 1];
                if (tmp_elt == -1) {
                    elts[4] = row;
                    elts[5] = column + 1;
                } else {
                    elts[4] = -2;
                    elts[5] = -2;
                }
            } else {
                elts[4] = row;
                elts[5] = column + 1;
            }
        } else {
            elts[4] = -2;
            elts[5] = -2;
        }

        if ((this.allRows.length > row + 1) && (this.allRows[row + 1] != null) && (this.allRows[row + 1].length > column)) {
            int tmp_elt = allRows[row + 1][column];
            if (tmp_elt == -1) {
                elts[6] = row + 1;
                elts[7] = column;
            } else {
                elts[6] = -2;
                elts[7] = -2;
            }
        } else {
            elts[6] = row + 1;
            elts[7] = column;
        }

        if ((column + padding <= 8) && (column + padding >= 0)) {
            if ((this.allRows.length > row + 1) && (this.allRows[row + 1] != null) && (this.allRows[row + 1].length > column + padding)) {
                int tmp_elt = allRows[row + 1][column + padding];
                if (tmp_elt == -1) {
                    elts[8] = row + 1;
                    elts[9] = column + padding;
                } else {
                    elts[8] = -2;
                    elts[9] = -2;
                }
            } else {
                elts[8] = row + 1;
                elts[9] = column + padding;
            }
        } else {
            elts[8] = -2;
            elts[9] = -2;
        }

        if (column - 1 < 0) {
            elts[10] = -2;
            elts[11] = -2;
        } else if ((column - 1 >= 0) && (this.allRows.length > row) && (this.allRows[row] != null) && (this.allRows[row].length > column - 1)) {
            int tmp_elt = allRows[row][column - 1];
            if (tmp_elt == -1) {
                elts[10] = row;
                elts[11] = column - 1;
            } else {
                elts[10] = -2;
                elts[11] = -2;
            }
        } else {
            elts[10] = row;
            elts[11] = column - 1;
        }
        //----------------------------------------------------------------
        return elts;
    }

    /**
     * Method to change game state to another
     * possible values: playing, paused; win, lose - game results; abort - abort this level (no money restore)
     *
     * @param new_state
     */
    public void setGameState(int new_state) {
        this.gameState = new_state;
    }

    /**
     * ::util::
     * Save game situation
     */
    public void SaveGame() {
        //--- create matrix to save ---
        String level_map = "";
        // Writes the grid row by row, one token per cell followed by "|": the bird's type, or 42
        // for an empty cell. Example: a row with a type-3 bird in column 0 and nothing else starts
        // "3|42|42|". The offsets, lines, bullet types, angle and multiplier follow through
        // levelData.
        int rows = this.allRowsCount;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < Consts.ROW_LENGTH; j++) {
                if (this.allRows[i][j] != -1) {
                    level_map += this.getImgByNmb(this.allRows[i][j]).get_type() + "|";
                } else {
                    level_map += "42|";
                }
            }
        }
        DataManager.levelData.setElements(level_map);
        //--- ---------------------
        DataManager.levelData.setYMin(this.y_min);
        DataManager.levelData.setY0(this.y_0);
        DataManager.levelData.setYVer(this.y_verify);
        DataManager.levelData.setBulletCurr(this.bullet_curr_type);
        DataManager.levelData.setBulletNext(this.bullet_next_type);
        DataManager.levelData.setDy(this.dy);
        DataManager.levelData.setRealDy(this.real_dy);
        DataManager.levelData.setSightAngle(this.getSightAngle());
        DataManager.levelData.setScoreMlt(this.score_mlt);
        //--- save the current variant ---
        DataManager.saveLevel();
    }

    /**
     * ::util::
     * Load game situation
     */
    public void LoadGame() {
        // Only the counts are reset; the arrays are kept and overwritten in place.
        this.imgElementsCount = 0;
        this.allRowsCount = 0;
        this.blowupChainCount = 0;
        this.constElementCount = 0;
        this.constBackElementCount = 0;
        this.environsCount = 0;
        this.tmpChainCount = 0;

        this.y_min = DataManager.levelData.getYMin();
        this.y_0 = DataManager.levelData.getY0();
        this.y_verify = DataManager.levelData.getYVer();
        //--- add characteristics matrix ---
        //--- !<-- first --->!
        this.addConstElement(ImagesResources.eggs[0], Consts.EGG_X, Consts.EGG_Y, false);
        // nest
        this.addConstElement(ImagesResources.nest[DataManager.levelData.getBgIndex()], Consts.NEST_X, Consts.NEST_Y, true);
        // Nest, money, lives and score go in this order because Step refreshes foreground
        // constants by position. The egg added just before is the first background entry, and so
        // becomes constBackElement[0] for addBullet.
        this.addConstElement(0, Consts.COIN_X, Consts.COIN_Y, 1, true); //money
        this.addConstElement(5, Consts.LIFE_X, Consts.LIFE_Y, 2, true); //lives
        this.addConstElement(0, Consts.SCORE_X, Consts.SCORE_Y, 3, true); //score		
        //--- ----------------------
        //--- counters ---
        this.dy = DataManager.levelData.getDy();
        this.real_dy = DataManager.levelData.getRealDy();
        this.sight_angle = DataManager.levelData.getSightAngle();
        this.score_mlt = DataManager.levelData.getScoreMlt();
        //--- bullet ---
        float birdSpeed = (DataManager.getGameSpeed() + 2) / 10f;		
        //--- ----------
        //--- generate ceiling ---
        this.addElement(0, ImagesResources.game_seiling, 0, this.y_0 - (ImagesResources.game_seiling.getHeight()));
        this.setForce(0, birdSpeed, (float) (Math.PI / 2));
        //--- ------------------------------
        //--- generating level ---
        String[] lvl_map = Utils.stringToWords(DataManager.levelData.getElements());
        // Each row takes ROW_LENGTH tokens; leftover tokens are ignored.
        int rows = lvl_map.length / Consts.ROW_LENGTH;
        int img_type;
        int cnt, padding;
        for (int i = 0; i < rows; i++) {
            // Each rebuilt row holds its cells, its occupied count at ROW_SIZE and its level y at
            // ROW_Y.
            int[] newRow = new int[14];
            cnt = 0;
            padding = 0;
            if (i % 2 != 0) {
                padding = Consts.ELEMENT_PADDING;	//if the row is odd, shift all the bitmap dx+=19
            }
            for (int j = 0; j < Consts.ROW_LENGTH; j++) {
                img_type = Integer.parseInt(lvl_map[i * Consts.ROW_LENGTH + j]);
                // 42 marks an empty cell; any other value is a type for addBird, 20 and up for
                // frozen birds. Ids are handed out in reading order after the ceiling.
                if (img_type != 42) {
                    this.addBird(img_type, padding + j * Consts.ELEMENT_STEP, this.y_0 + (i * Consts.ELEMENT_STEP));
                    newRow[j] = this.imgElementsCount - 1;
                    this.setForce(newRow[j], birdSpeed, (float) (Math.PI / 2));
                    cnt++;
                } else {
                    newRow[j] = -1;
                }
            }
            newRow[Consts.ROW_SIZE] = cnt;
            newRow[Consts.ROW_Y] = this.y_0 + i * Consts.ELEMENT_STEP;
            if (this.allRowsCount == this.allRows.length) {
                int[][] tmp = new int[this.allRowsCount + INITIAL_CAPACITY][];
                System.arraycopy(this.allRows, 0, tmp, 0, this.allRowsCount);
                this.allRows = tmp;
            }
            this.allRows[this.allRowsCount++] = newRow;
        }
        //--- ------------
        //--- load next bullet && add it ---
        this.bullet_next_type = DataManager.levelData.getBulletCurr();
        this.addBullet();
        //--- setting in types ---
        this.bullet_curr_type = DataManager.levelData.getBulletCurr();
        this.bullet_next_type = DataManager.levelData.getBulletNext();
        // Egg index is type - 6 above 7 and type - 1 otherwise, matching the two cases in
        // addBullet.
        if (this.bullet_next_type > 7) {
            this.constBackElement[0].setLogo(ImagesResources.eggs[this.bullet_next_type - 6]);
        } else {
            this.constBackElement[0].setLogo(ImagesResources.eggs[this.bullet_next_type - 1]);
        }
    //--- -----------------------
    }
}
