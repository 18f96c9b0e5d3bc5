/*
 * Square LinearLayout that scales a source bitmap to the board size and cuts it into four 10-pixel
 * border strips and a 6×6 grid of tiles, kept in the public borders and tiles arrays. onMeasure
 * sizes the board from the smaller side, setImage loads the bitmap, and each then calls cutTiles.
 * boardSize and cellSize are static, so every instance shares the last measured values.
 */
package com.zalsaro.abc.berhitung;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.io.File;

/**
 * Custom view with square shape
 *
 */
public class SquareView extends LinearLayout {
    /**
     * Size of the layout set in onMeasure()
     */
    public int measuredSize;


    private Bitmap sourceImage;
    public Bitmap[][] tiles = new Bitmap[6][6];
    public Bitmap[] borders = new Bitmap[4];
    public static int cellSize = 0;
    public static int boardSize = 0;

    public SquareView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareView(Context context) {
        super(context);
    }

    /**
     * Rebuilds the board from the source image. It does nothing until an image is set and a board
     * size measured. Because it runs from both onMeasure and setImage, whichever comes last builds
     * the tiles.
     */
    private void cutTiles() {
        if( sourceImage != null && boardSize > 0 ) {
            Bitmap sizedImage = Bitmap.createScaledBitmap(sourceImage, boardSize, boardSize, false);

            // Top and bottom strips span the full width; the left and right strips run between
            // them, from y 10, for boardSize − 20 rows.
            borders[0] = Bitmap.createBitmap(sizedImage, 0, 0, boardSize, 10);
            borders[1] = Bitmap.createBitmap(sizedImage, 0, (boardSize - 10), boardSize, 10);
            borders[2] = Bitmap.createBitmap(sizedImage, 0, 10, 10,(boardSize - 20));
            borders[3] = Bitmap.createBitmap(sizedImage, (boardSize - 10), 10, 10,(boardSize - 20));

            for( int x = 0; x < 6; x++ ){
                for( int y = 0; y < 6; y++ ){
                    if( tiles[ x ][ y ] != null && !tiles[ x ][ y ].isRecycled() ) {
                        tiles[ x ][ y ].recycle();
                    }

                    // Tile (x, y) starts at 10 + cellSize·x horizontally and at 10 + cellSize·y
                    // vertically, and the old tile is recycled before its replacement is cut.
                    tiles[x][y] = Bitmap.createBitmap(sizedImage, ((cellSize * x) + 10), ((cellSize * y) +10), cellSize, cellSize);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Takes the measure spec of the smaller side and passes it for both dimensions, so the
        // view comes out square.
        measuredSize = maxWidth > maxHeight ? heightMeasureSpec : widthMeasureSpec;

        boardSize = maxWidth > maxHeight ? maxHeight : maxWidth;
        // The grid fills the board inside the 10-pixel frame, truncated: a 1080 board gives
        // (1080−20)/6 = 176, so the last tile ends at 10 + 6·176 = 1066, within 1070.
        cellSize = (int) ((boardSize - 20 ) / 6.0);

        setMeasuredDimension(measuredSize, measuredSize);
        cutTiles();

        super.onMeasure(measuredSize, measuredSize);
    }
    public void setImage( int resid ) {
        if( sourceImage != null && !sourceImage.isRecycled() ) {
            sourceImage.recycle();
        }
        sourceImage = BitmapFactory.decodeResource( this.getResources(), resid );

        cutTiles();
    }
    public void setImage( String filePath ) {
        File file = new File( filePath );
        // A missing file leaves the current image and tiles as they are.
        if (file.exists()) {
            if( sourceImage != null && !sourceImage.isRecycled() ) {
                sourceImage.recycle();
            }

            Bitmap sourceBitmap = BitmapFactory.decodeFile( filePath );
            // Copied into a mutable ARGB_8888 bitmap before cutting.
            sourceImage = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

            cutTiles();
        }
    }
}
