/*
 * Wraps a MIDP Image with its size and draws it plainly, tiled, as sprite-sheet cells, or rotated.
 * Images come from a resource name or from an existing Image, optionally resized by
 * nearest-neighbour scaling when built. Rotations close to a right angle use the platform's
 * drawRegion transforms. Other angles are computed per pixel into a shared static buffer and drawn
 * with drawRGB. Pixel reads for rotation go through getSourceImageRGB, which caches small images
 * per instance, so setDark clears that cache after replacing the image; drawSprite and the tile
 * getters depend on setTiles having run first.
 */
package com.zaldaren.bubble_birds_2.engine;

import com.zaldaren.bubble_birds_2.Consts;
import com.zaldaren.bubble_birds_2.utils.Utils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Bitmap {
    private Image image;
    private int width;
    private int height;
    private String name;
    /**
     * Cached ARGB pixels of image, filled lazily by getSourceImageRGB only for images under
     * MAX_CACHED_RGB_SIZE pixels, or set directly by setRgbData; null means not yet read.
     */
    private int[] rgbData;

    private static final int MAX_CACHED_RGB_SIZE = 10000;

    /**
     * Static scratch buffers shared by every Bitmap; they only grow, so they can be longer than
     * the current image, and the next rotated draw overwrites their contents.
     */
    private static int[] sharedBufferSrc = null;
    private static int[] sharedBufferTransform = null;
    /**
     * Sprite-sheet layout set by setTiles; zero until then.
     */
    private int tilesCountX;
    private int spriteWidth;
    private int spriteHeight;

    // only for internal purpose
    private Bitmap(Bitmap src) {
        // Copies size, name and tile layout but leaves image and the pixel cache empty;
        // rotateImage fills in the image afterwards.
        image = null;
        name = src.name;
        width = src.width;
        height = src.height;
        spriteWidth = src.spriteWidth;
        spriteHeight = src.spriteHeight;
        tilesCountX = src.tilesCountX;
    }

    /**
     * If reading the size throws, for instance on a null image, the bitmap reports 0 x 0.
     */
    public Bitmap(Image image) {
        this.image = image;
        name = "";
        try {
            width = image.getWidth();
            height = image.getHeight();
        } catch (Exception e) {
            width = 0;
            height = 0;
        }
    }

    /**
     * Running totals across every Bitmap loaded by resource name, used only for the log line
     * below.
     */
    private static int loadedCount = 0;
    private static int totalPixels = 0;

    /**
     * On a failed load the error is logged, image stays null and width and height stay 0, so the
     * draw methods do nothing; the counters are still incremented.
     */
    public Bitmap(String name) {
        try {
            image = Image.createImage(name);
            width = image.getWidth();
            height = image.getHeight();
        } catch (Exception e) {
            Utils.log("ERROR new Bitmap() " + name + " // text = " + e.getMessage());
        }
        loadedCount++;
        totalPixels += width * height;
        Utils.log(name + " - Loaded " + loadedCount + " images, total    " + totalPixels / 1024 + " kilopixels");
        this.name = name;
    }

    /**
     * Loads the resource and resizes it to exactly width x height when its natural size differs;
     * if loading fails the bitmap keeps a null image and a 0 x 0 size. For example, a 200 x 100
     * resource asked for at 100 x 50 is rebuilt from every second pixel in each direction.
     */
    public Bitmap(String name, int width, int height) {
        this.name = name;
        try {
            image = Image.createImage(name);
        } catch (Exception e) {
            Utils.log("ERROR new Bitmap() " + name + "  " + width + " x " + height);
            return;
        }
        int srcWidth = image.getWidth();
        int srcHeight = image.getHeight();

        if (srcWidth != width || srcHeight != height) {
            int[] srcRgb = new int[srcWidth * srcHeight];
            image.getRGB(srcRgb, 0, srcWidth, 0, 0, srcWidth, srcHeight);
            // The source width is passed both as scan length and as source width because getRGB
            // packed the rows without padding.
            int[] scaledRgb = scale(width, height, srcWidth, srcWidth, srcHeight, srcRgb);
            image = Image.createRGBImage(scaledRgb, width, height, true);

            srcRgb = null;
            scaledRgb = null;
        }
        this.width = width;
        this.height = height;
    }

    /**
     * Same resize as the resource constructor, but from an Image already in memory, which is kept
     * as is when its size already matches.
     */
    public Bitmap(Image img, int width, int height) {
        name = "";
        image = img;
        int srcWidth = image.getWidth();
        int srcHeight = image.getHeight();

        if (srcWidth != width || srcHeight != height) {
            int[] srcRgb = new int[srcWidth * srcHeight];
            image.getRGB(srcRgb, 0, srcWidth, 0, 0, srcWidth, srcHeight);
            int[] scaledRgb = scale(width, height, srcWidth, srcWidth, srcHeight, srcRgb);
            image = Image.createRGBImage(scaledRgb, width, height, true);

            srcRgb = null;
            scaledRgb = null;
        }
        this.width = width;
        this.height = height;
    }

    public void draw(Graphics g, int x, int y) {
        if (image != null) {
            // Skips drawing when the image rectangle lies entirely outside the Consts screen area,
            // checked for the top-left anchor used below.
            if (x < Consts.SCREEN_WIDTH && x + width > 0 && y < Consts.SCREEN_HEIGHT && y + height > 0) {
                g.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
            }
        }
    }

    /**
     * Draws the whole image with no off-screen check; MIDP treats anchor 0 as top-left.
     */
    public void draw2(Graphics g, int x, int y) {
        if (image != null) {
            g.drawRegion(image, 0, 0, width, height, 0, x, y, 0);
        }
    }

    /**
     * The caller's flag is passed straight through as the Graphics anchor.
     */
    public void drawFlag(Graphics g, int x, int y, int flag) {
        if (image != null) {
            g.drawImage(image, x, y, flag);
        }
    }

    /**
     * Fills the area from (x, y) up to but not including (xx, yy) with repeated copies, cropping
     * the last column and row. For example, a 32 px wide image from x 0 to xx 80 draws columns at
     * 0, 32 and 64, the last only 16 px wide.
     */
    public void drawTexture(Graphics g, int x, int y, int xx, int yy) {
        if (image == null) {
            return;
        }
        for (int tempX = x; tempX < xx; tempX += width) {
            for (int tempY = y; tempY < yy; tempY += height) {
                int _width = width;
                int _height = height;
                if (tempX + width > xx) {
                    _width = xx - tempX;
                }
                if (tempY + height > yy) {
                    _height = yy - tempY;
                }
                g.drawRegion(image, 0, 0, _width, _height, 0, tempX, tempY, 0);
            }
        }
    }

    /**
     * Scales each RGB channel by (255 - value) / 256, keeps alpha, then replaces the image. For
     * example, value 64 turns a red of 200 into 200 * 191 >> 8 = 149, and even value 0 turns 200
     * into 199.
     */
    public void setDark(int value) {
        int[] srcRgb = new int[width * height];
        int val = 255 - value;
        image.getRGB(srcRgb, 0, width, 0, 0, width, height);
        for (int i = 0; i < srcRgb.length; i++) {
            int pix = srcRgb[i];
            int r = (pix >> 16) & 255;
            int g = (pix >> 8) & 255;
            int b = pix & 255;
            r = (r * (val)) >> 8;
            g = (g * (val)) >> 8;
            b = (b * (val)) >> 8;
            srcRgb[i] = b | (g << 8) | (r << 16) | (pix & 0xFF000000);
        }
        image = Image.createRGBImage(srcRgb, width, height, true);
        // Drops the cached pixels so later rotations read the darkened image.
        rgbData = null;
    }

    /**
     * Static scratch arrays for the corner maths and for the row precomputation in rotate, shared
     * by all instances and overwritten on every call.
     */
    private static int[] cornersX = new int[4];
    private static int[] cornersY = new int[4];
    private static int[] rotatedX = new int[4];
    private static int[] rotatedY = new int[4];
    private static int[] yMinusRefYTimesDegSin;
    private static int[] yMinusRefYTimesDegCos;

    /**
     * Handles angles within 5 degrees of 0, 90, 180 or 270 with the platform transforms and
     * returns true. Any other angle returns false so the caller can rotate per pixel. Culling here
     * uses Application's screen size.
     */
    private boolean drawRotated90n(Graphics g, int x, int y, int referenceX, int referenceY, int angle) {
        if (angle >= 355 || angle <= 5) { // 0
            if (x <= Application.screenWidth && x + width >= 0 && y <= Application.screenHeight && y + height >= 0) {
                draw(g, x, y);
            }
            return true;
        } else if (angle >= 85 && angle <= 95) { // 90
            // For quarter turns the image is placed so its centre lands on the reference point,
            // with width and height swapped. For example, a 40 x 20 image at reference (100, 100)
            // has its 20 x 40 rotated box drawn from (90, 80).
            if (x <= Application.screenWidth && referenceX + height / 2 >= 0 && y <= Application.screenHeight && referenceY + width / 2 >= 0) {
                g.drawRegion(image, 0, 0, width, height, Sprite.TRANS_ROT90, referenceX - height / 2, referenceY - width / 2, Graphics.LEFT | Graphics.TOP);
            }
            return true;
        } else if (angle >= 175 && angle <= 185) { // 180

            // A half turn keeps the same bounding box, so the unrotated x, y and size are reused.
            if (x <= Application.screenWidth && x + width >= 0 && y <= Application.screenHeight && y + height >= 0) {
                g.drawRegion(image, 0, 0, width, height, Sprite.TRANS_ROT180, x, y, Graphics.LEFT | Graphics.TOP);
            }
            return true;
        } else if (angle >= 265 && angle <= 275) { // 270
            if (x <= Application.screenWidth && referenceX + height / 2 >= 0 && y <= Application.screenHeight && referenceY + width / 2 >= 0) {
                g.drawRegion(image, 0, 0, width, height, Sprite.TRANS_ROT270, referenceX - height / 2, referenceY - width / 2, Graphics.LEFT | Graphics.TOP);
            }
            return true;
        }
        return false;
    }

    /**
     * Normalises angle into 0..359 first, so -30 becomes 330 and 450 becomes 90. Only exact
     * multiples of 90 take the transform path here; every other angle, even 2 degrees, is rotated
     * per pixel.
     */
    public void drawRotated(Graphics g, int x, int y, int referenceX, int referenceY, int angle) {
        angle = (angle % 360 + 360) % 360;
        if (angle % 90 == 0) {
            drawRotated90n(g, x, y, referenceX, referenceY, angle);
        } else {
            float angleRad = (float) ((Math.PI * angle) / 180.0);

            float cos = (float) Math.cos(angleRad);
            float sin = (float) Math.sin(angleRad);
            // corners relative to the rotation center
            cornersX[0] = x - referenceX; // left
            cornersX[1] = (x - referenceX + width); // right
            cornersX[2] = (x - referenceX + width); // right
            cornersX[3] = x - referenceX; // left
            cornersY[0] = y - referenceY; // top
            cornersY[1] = y - referenceY; // top
            cornersY[2] = (y - referenceY + height); // bottom
            cornersY[3] = (y - referenceY + height); // bottom
            // Each corner is rotated about the reference point with the standard rotation matrix;
            // since y grows downward, positive angles turn clockwise on screen.
            for (int i = 0; i < 4; i++) {
                rotatedX[i] = (round(cornersX[i] * cos - cornersY[i] * sin) + referenceX);
                rotatedY[i] = (round(cornersY[i] * cos + cornersX[i] * sin) + referenceY);
            }
            // The axis-aligned box around the rotated corners is used both to cull and as the
            // top-left where the rotated pixels are drawn.
            int minX = rotatedX[0];
            int minY = rotatedY[0];
            int maxX = rotatedX[0];
            int maxY = rotatedY[0];
            for (int i = 1; i < 4; i++) {
                if (minX > rotatedX[i]) {
                    minX = rotatedX[i];
                }
                if (minY > rotatedY[i]) {
                    minY = rotatedY[i];
                }
                if (maxX < rotatedX[i]) {
                    maxX = rotatedX[i];
                }
                if (maxY < rotatedY[i]) {
                    maxY = rotatedY[i];
                }
            }
            if (maxX >= 0 && minX <= Application.screenWidth && maxY >= 0 && minY <= Application.screenHeight) {
                drawRotatedImage(sin, cos, minX, minY, 0, 0, g);
            }
        }
    }

    /**
     * x, y is where the image centre goes; the top-left passed on lies half the size back from it.
     */
    public void drawRotatedCenter(Graphics g, int x, int y, int angle) {
        int halfX = width / 2;
        int halfY = height / 2;
        drawRotated(g, x - halfX, y - halfY, x, y, angle);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Image getImage() {
        return image;
    }

    /**
     * Nearest-neighbour resize: each output pixel takes the source pixel at the proportionally
     * scaled position, rounded down. For example, going from 100 to 50 wide, output column 3 reads
     * source column 3 * 100 / 50 = 6. scanlength is the distance between source rows in rgbData.
     */
    public static int[] scale(int scaledWidth, int scaledHeight, int scanlength, int sourceWidth, int sourceHeight, int[] rgbData) {
        int[] scaledRgbData = new int[scaledWidth * scaledHeight];
        int c1, c2;
        for (int y = 0; y < scaledHeight; y++) {
            c1 = y * scaledWidth;
            c2 = y * sourceHeight / scaledHeight * scanlength;
            for (int x = 0; x < scaledWidth; x++) {
                scaledRgbData[c1 + x] = rgbData[c2 + x * sourceWidth / scaledWidth];
            }
        }
        return scaledRgbData;
    }

    /**
     * Rotates the whole image about its own centre into the shared transform buffer, sized to the
     * rotated bounding box, and draws it with alpha at x, y.
     */
    private void drawRotatedImage(float sin, float cos, int x, int y, int referenceX, int referenceY, Graphics g) {
        if (image == null) {
            return;
        }
        int[] rgb = getSourceImageRGB();
        int rotatedWidth = getRotatedWidth(cos, sin);
        int rotatedHeight = getRotatedHeight(cos, sin);
        int size = rotatedWidth * rotatedHeight;
        int[] rotatedRgb = getSharedBufferTransform(size);
        // rotate writes only the pixels that map inside the source, so the buffer, which may still
        // hold an earlier draw, is cleared to transparent first.
        for (int i = 0; i < size; i++) {
            rotatedRgb[i] = 0x0;
        }
        rotate(rgb, referenceX, referenceY, 0x00FFFFFF, cos, sin, rotatedRgb, rotatedWidth, rotatedHeight);

        g.drawRGB(rotatedRgb, 0, rotatedWidth, x, y, rotatedWidth, rotatedHeight, true);
    }

    /**
     * Returns a new Bitmap of the same size holding this image turned by angRad radians about its
     * centre; this bitmap is unchanged. For each target pixel, the angle from Utils.atan2 plus
     * angRad picks the source pixel to copy. Targets whose source falls outside become 0, fully
     * transparent, and corners that leave the w x h frame are cut off.
     */
    public Bitmap rotateImage(float angRad) {
        int w = width;
        int h = height;
        Bitmap newBitmap = new Bitmap(this);
        int[] oldData = new int[w * h];
        int[] newData = new int[w * h];
        image.getRGB(oldData, 0, w, 0, 0, w, h);

        int axisX = w / 2;
        int axisY = h / 2;

        for (int x = 0; x < oldData.length; x++) {
            int oldX = x % w;
            int oldY = x / w;
            int op = oldX - axisX;
            int adj = oldY - axisY;
            float oldTg = Utils.atan2(op, adj);
            float rad = (float) Math.sqrt(op * op + adj * adj);
            float newTg = oldTg + angRad;
            int newX = Utils.round((float) (rad * Math.sin(newTg) + (float) axisX));
            int newY = Utils.round((float) (rad * Math.cos(newTg) + (float) axisY));

            if (newX < 0 || newY < 0 || newX >= w || newY >= h) {
                newData[x] = 0;
            } else {
                newData[x] = (oldData[newY * w + newX]);
            }

        }

        newBitmap.image = Image.createRGBImage(newData, w, h, true);
        return newBitmap;
    }

    /**
     * Replaces the pixel array that getSourceImageRGB returns for small images; rotation indexes
     * it as width * height ARGB values in row order.
     */
    public void setRgbData(int[] rgbData) {
        this.rgbData = rgbData;
    }

    /**
     * Rounds half away from zero: 2.5 gives 3, -2.5 gives -3 and -1.2 gives -1.
     */
    protected static int round(float value) {
        if (value < 0)
            return (int) (value - 0.5);
        else
            return (int) (value + 0.5);
    }

    /**
     * Inverse mapping in fixed point: a target pixel's offset (dx, dy) from the rotated buffer's
     * centre maps back to source (halfWidth + dx*cos + dy*sin, halfHeight + dy*cos - dx*sin), and
     * the source pixel there is copied. Targets that map outside the source are left untouched,
     * which is why the caller clears the buffer.
     */
    private void rotate(int[] sourceRGB, int centerOfRotationX, int centerOfRotationY, int backgroundColor, float cosAlpha, float sinAlpha, int[] rotatedRGB, int rotatedWidth, int rotatedHeight) {
        // Image center
        int halfOfTheWidth = width / 2;
        int halfOfTheHeight = height / 2;
        // Rotated image center
        int halfOfTheRotatedWidth = rotatedWidth / 2;
        int halfOfTheRotatedHeight = rotatedHeight / 2;
        // cos and sin are scaled by 1024 so the loops need only integer multiplies and shifts. For
        // example, cos 0.5 becomes 512, and an offset of 10 contributes 10 * 512 >> 10 = 5.
        int degreeCosTimes1024 = (int) (cosAlpha * 1024);
        int degreeSinTimes1024 = (int) (sinAlpha * 1024);
        int rotatedHeightM1 = rotatedHeight - 1;
        int sourceRGBSizeM1 = width * height - 1;
        int sourceRGBWidthM1 = width - 1;
        int f, g, newX, newY;
        // Lines cache translation
        if (yMinusRefYTimesDegSin == null || yMinusRefYTimesDegSin.length < rotatedHeight) {
            // The row caches are static and only grow, reallocated when a taller rotation needs
            // more rows.
            yMinusRefYTimesDegSin = new int[rotatedHeight];
            yMinusRefYTimesDegCos = new int[rotatedHeight];
        }
        for (int y = 0; y < rotatedHeight; y++) {
            // pre-calculate transformation to colapse inner FOR loop
            yMinusRefYTimesDegSin[y] = halfOfTheWidth + (((y - halfOfTheRotatedHeight) * degreeSinTimes1024) >> 10);
            yMinusRefYTimesDegCos[y] = halfOfTheHeight + (((y - halfOfTheRotatedHeight) * degreeCosTimes1024) >> 10);
        }
        // x runs from 0 to rotatedWidth - 1, and the inner loop runs y from 0 to rotatedHeight -
        // 2.
        for (int x = -1; ++x < rotatedWidth; ) {
            // pre-calculate transformation to collapse inner FOR loop
            int xMinusRefXTimesDegCosXPlusHalfWidth = ((x - halfOfTheRotatedWidth) * degreeCosTimes1024) >> 10;
            int xMinusRefXTimesDegSinXMinusHalfOfHeight = ((x - halfOfTheRotatedWidth) * degreeSinTimes1024) >> 10;
            for (int y = -1; ++y < rotatedHeightM1; ) {
                newX = xMinusRefXTimesDegCosXPlusHalfWidth + yMinusRefYTimesDegSin[y];
                if (newX < 0 || newX > sourceRGBWidthM1) {
                    continue;
                }
                newY = yMinusRefYTimesDegCos[y] - xMinusRefXTimesDegSinXMinusHalfOfHeight;
                f = newX + newY * width;
                // The flat index check keeps reads inside the pixel array.
                if (f < 0 || f > sourceRGBSizeM1) {
                    continue;
                }
                g = x + y * rotatedWidth;
                rotatedRGB[g] = sourceRGB[f];
            }
        }
    }

    /**
     * Width of the box around the image's four corners after rotating about its top-left corner.
     * For example, 10 x 20 at 45 degrees gives corner x values 0, 7, -14 and -7, so a width of 21.
     */
    private int getRotatedWidth(float degreeCos, float degreeSin) {
        int pointX1 = 0;
        int pointX2 = round(width * degreeCos);
        int pointX3 = round(-height * degreeSin);
        int pointX4 = round(width * degreeCos - height * degreeSin);
        // minimum
        int minX = pointX1;
        if (pointX2 < minX) {
            minX = pointX2;
        }
        if (pointX3 < minX) {
            minX = pointX3;
        }
        if (pointX4 < minX) {
            minX = pointX4;
        }
        // maximum
        int maxX = pointX1;
        if (pointX2 > maxX) {
            maxX = pointX2;
        }
        if (pointX3 > maxX) {
            maxX = pointX3;
        }
        if (pointX4 > maxX) {
            maxX = pointX4;
        }
        return maxX - minX;
    }

    /**
     * Height counterpart of getRotatedWidth, using the y part of the same corner rotation.
     */
    private int getRotatedHeight(float degreeCos, float degreeSin) {
        int pointY1 = 0;
        int pointY2 = round(width * degreeSin);
        int pointY3 = round(height * degreeCos);
        int pointY4 = round(width * degreeSin + height * degreeCos);
        // minimum
        int minY = pointY1;
        if (pointY2 < minY) {
            minY = pointY2;
        }
        if (pointY3 < minY) {
            minY = pointY3;
        }
        if (pointY4 < minY) {
            minY = pointY4;
        }
        // maximum
        int maxY = pointY1;
        if (pointY2 > maxY) {
            maxY = pointY2;
        }
        if (pointY3 > maxY) {
            maxY = pointY3;
        }
        if (pointY4 > maxY) {
            maxY = pointY4;
        }
        return maxY - minY;
    }

    /**
     * Images under MAX_CACHED_RGB_SIZE pixels, such as 99 x 100 = 9900, are read once and kept in
     * rgbData. Larger ones are re-read into the shared source buffer on every call, so that array
     * holds them only until the next large-image read.
     */
    private int[] getSourceImageRGB() {
        int size = width * height;
        // is image small enough to be cached?
        if (size < MAX_CACHED_RGB_SIZE) {
            if (rgbData == null) {
                rgbData = new int[size];
                image.getRGB(rgbData, 0, width, 0, 0, width, height);
            }
            return rgbData;
        }
        // image is big, we use shared buffer for it
        if (sharedBufferSrc == null || sharedBufferSrc.length < size) {
            sharedBufferSrc = new int[size];
        }
        image.getRGB(sharedBufferSrc, 0, width, 0, 0, width, height);
        return sharedBufferSrc;
    }


    /**
     * Returns 4 bytes per pixel in blue, green, red, alpha order, rows from top to bottom; pixel
     * 0x80FF0000 yields bytes 0x00, 0x00, 0xFF, 0x80.
     */
    public static byte[] getByteArray(Image image) {
        int[] raw = new int[image.getWidth() * image.getHeight()];
        image.getRGB(raw, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        byte rawByte[] = new byte[image.getWidth() * image.getHeight() * 4];
        int n = 0;
        for (int i = 0; i < raw.length; i++) {
            int ARGB = raw[i];
            // The arithmetic shift makes alpha negative when it is 128 or more, but the byte cast
            // keeps the same low 8 bits.
            int alpha = (ARGB & 0xFF000000) >> 24;
            int red = (ARGB & 0x00FF0000) >> 16;
            int green = (ARGB & 0x0000FF00) >> 8;
            int blue = (ARGB & 0x000000FF);
            rawByte[n] = (byte) blue;
            rawByte[n + 1] = (byte) green;
            rawByte[n + 2] = (byte) red;
            rawByte[n + 3] = (byte) alpha;
            n += 4;
        }
        raw = null;
        return rawByte;
    }

    /**
     * Grows only when a larger size is asked for, so callers use just the first size entries.
     */
    private static int[] getSharedBufferTransform(int size) {
        if (sharedBufferTransform == null || sharedBufferTransform.length < size) {
            sharedBufferTransform = new int[size];
        }
        return sharedBufferTransform;
    }

    /**
     * Draws the image rotated by angle degrees about its centre at x, y, expecting a square image
     * and only logging when it is not. Angles within 5 degrees of a right angle are handed to
     * drawRotated90n. The rest are computed into a buffer of the same size, so corners turned
     * outside the square are cut off.
     */
    public void drawRotatedCenterSquareImage(int x, int y, int angle, Graphics g) {
        angle = (angle % 360 + 360) % 360;
        int size_div_2 = width / 2;
        if (width != height) {
            Utils.log("[!!!] drawRotatedCenterSquareImage - INVALID SIZE " + name);
        }
        if (drawRotated90n(g, x - size_div_2, y - size_div_2, x, y, angle)) {
            return;
        }
        int[] srcData = getSourceImageRGB();
        int[] dstData = getSharedBufferTransform(width * height);
        float rads = (float) Math.PI * angle / 180.0f;
        float sinA = (float) Math.sin(rads);
        float cosA = (float) Math.cos(rads);
        // sin and cos in 8-bit fixed point, so cos 0.5 becomes 128.
        int intSinA = (int) (sinA * 256);
        int intCosA = (int) (cosA * 256);
        // my is the current row's offset from the centre, starting at minus half the height.
        int my = -(height >> 1);

        int wpos;
        int size_div_2_shl_8 = (size_div_2 << 8);
        for (int i = 0; i < height; i++) {
            wpos = i * width;
            // Source coordinates in 8.8 fixed point for the row's first target column, which lies
            // size_div_2 left of centre, with the centre added back. Each step right then adds cos
            // to x and subtracts sin from y.
            int xacc = (my * intSinA) - (size_div_2 * intCosA) + (size_div_2_shl_8);
            int yacc = (my * intCosA) + (size_div_2 * intSinA) + (size_div_2_shl_8);
            for (int j = 0; j < width; j++) {
                int srcX = xacc >> 8;
                int srcY = yacc >> 8;
                // Targets whose source falls outside take the colour of the top-left source pixel
                // rather than transparency.
                if (srcX < 0 || srcY < 0 || srcX > width - 1 || srcY > width - 1) {
                    dstData[wpos++] = srcData[0];
                } else {
                    dstData[wpos++] = srcData[srcX + srcY * width];
                }
                xacc += intCosA;
                yacc -= intSinA;
            }
            my++;
        }
        // The top-left is half the size up and left of x, y, so the centre lands on x, y.
        g.drawRGB(dstData, 0, width, x - (width / 2), y - (height / 2), width, height, true);
    }

    /**
     * Sets the sprite-sheet grid and returns this for chaining; cell sizes round down, so a 100 px
     * wide sheet with 3 columns gives 33 px cells.
     */
    public Bitmap setTiles(int tilesCountX, int tilesCountY) {
        this.tilesCountX = tilesCountX;
        spriteWidth = width / tilesCountX;
        spriteHeight = height / tilesCountY;
        return this;
    }

    /**
     * Cells are numbered row by row from the top-left, so with 4 columns, index 6 is column 2 of
     * row 1. setTiles must run first, because tilesCountX 0 makes the modulo throw
     * ArithmeticException.
     */
    public void drawSprite(Graphics g, int x, int y, int index) {
        int indexX = index % tilesCountX;
        int indexY = index / tilesCountX;
        int xSrc = spriteWidth * indexX;
        int ySrc = spriteHeight * indexY;
        g.drawRegion(image, xSrc, ySrc, spriteWidth, spriteHeight, 0, x, y, Graphics.LEFT | Graphics.TOP);
    }

    public int getTileWidth() {
        return spriteWidth;
    }

    public int getTileHeight() {
        return spriteHeight;
    }
}
