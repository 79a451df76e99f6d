/*
 * Builds new bitmaps from existing ones: pixel copies, flips, quarter-turn rotations, bounded
 * resizing, and thumbnails framed by a background, a rounded clip and an optional outline. It also
 * reads an image's orientation in degrees from the media store and from EXIF data. Every thumbnail
 * overload ends in drawBitmapOnCanvas, which places the source with one matrix that scales it to
 * fit, rotates it, flips it and centers it. All methods are static and share no state, so they can
 * be called in any order.
 */
package com.aviary.android.feather.library.utils;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.aviary.android.feather.library.log.LoggerFactory;

import java.io.IOException;

/**
 * The Class BitmapUtils.
 */
public class BitmapUtils {

    /**
     * The flips that flip and createThumbnail perform.
     */
    public enum FLIP_MODE {
        None, Horizontal, Vertical, HorizontalVertical
    }

    /**
     * The quarter turns, clockwise, that rotateBitmap and createThumbnail perform.
     */
    public enum ROTATION {
        ROTATE_NULL, ROTATE_90, ROTATE_180, ROTATE_270
    }

    /**
     * Converts a {@link Bitmap} to a new {@link Bitmap} with the given {@link Bitmap.Config}
     *
     * @param bitmap the bitmap
     * @param config the config
     * @return the bitmap
     */
    public static Bitmap copy( final Bitmap bitmap, final Bitmap.Config config ) {
        // The result has the source's size but the requested config. Drawing through an identity
        // matrix with no paint copies the pixels and converts them into that format.
        Bitmap result = Bitmap.createBitmap( bitmap.getWidth(), bitmap.getHeight(), config );
        new Canvas( result ).drawBitmap( bitmap, new Matrix(), null );
        return result;
    }

    /**
     * The pixels are drawn into the existing dst only when both sizes match exactly. Otherwise dst
     * is left untouched and the caller gets no signal.
     */
    public static void copy( Bitmap src, Bitmap dst ) {
        if ( src.getWidth() == dst.getWidth() && src.getHeight() == dst.getHeight() ) {
            new Canvas( dst ).drawBitmap( src, new Matrix(), null );
        }
    }

    /**
     * Creates a thumbnail with the given background and outline color.
     *
     * @param src the src
     * @param width the width
     * @param height the height
     * @param backgroundColor the background color
     * @param outlineColor the outline color
     * @return the bitmap
     */
    public static Bitmap createThumbnail( Bitmap src, int width, int height, int backgroundColor, int outlineColor ) {
        // Delegates with no rotation, no flip, no filter, zero outline width and square corners.
        return createThumbnail( src, width, height, ROTATION.ROTATE_NULL, FLIP_MODE.None, null, backgroundColor, outlineColor, 0, 0.0f );
    }

    public static Bitmap createThumbnail( final Bitmap src,
                                          final int width,
                                          final int height,
                                          final ColorMatrixColorFilter filter,
                                          final int color ) {
        // Passing one color as both background and outline makes the full overload skip the
        // outline stroke.
        return createThumbnail( src, width, height, ROTATION.ROTATE_NULL, FLIP_MODE.None, filter, color, color, 0, 0.0f );
    }

    public static Bitmap createThumbnail( Bitmap src, int width, int height, FLIP_MODE flipMode, int backgroundColor ) {
        return createThumbnail( src, width, height, ROTATION.ROTATE_NULL, flipMode, null, backgroundColor, backgroundColor, 0, 0.0f );
    }

    public static Bitmap createThumbnail( Bitmap src, int width, int height, ROTATION rotate, int backgroundColor ) {
        return createThumbnail( src, width, height, rotate, FLIP_MODE.None, null, backgroundColor, backgroundColor, 0, 0.0f );
    }

    public static Bitmap createThumbnail( Bitmap src, int width, int height, ROTATION rotate, FLIP_MODE flipMode,
                                          ColorMatrixColorFilter filter, int backgroundColor, int outlineColor, int outlineWidth,
                                          float cornerRadius ) {

        RectF rect = new RectF( 0, 0, width, height );

        // The result is always ARGB_8888, so the corners cut away by the rounded clip stay
        // transparent.
        Bitmap thumbnail = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( thumbnail );
        canvas.drawColor( 0x00000000 );

        Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
        paint.setAntiAlias( true );
        paint.setStyle( Paint.Style.FILL );
        paint.setColor( backgroundColor );

        Path path = new Path();
        path.addRoundRect( rect, cornerRadius, cornerRadius, Path.Direction.CW );
        // Everything drawn after this point is confined to the rounded rectangle: the background,
        // the image and the outline. REPLACE discards any earlier clip. A cornerRadius of 0 clips
        // to the plain rectangle.
        canvas.clipPath( path, Region.Op.REPLACE );

        // The background is filled before the image so that the empty bands left by the
        // aspect-preserving fit show this color.
        canvas.drawRect( rect, paint );

        drawBitmapOnCanvas( src, width, height, rotate, flipMode, filter, outlineWidth, canvas );

        // The stroke width is fixed at 4 and does not depend on outlineWidth, which only shrinks
        // the image's fit area. The stroke is centered on the rectangle's edge, so its outer half
        // falls outside the clip.
        if ( outlineColor != backgroundColor ) {
            paint = new Paint( Paint.ANTI_ALIAS_FLAG );
            paint.setStyle( Paint.Style.STROKE );
            paint.setStrokeWidth( 4.0f );
            paint.setColor( outlineColor );
            canvas.drawRoundRect( rect, cornerRadius, cornerRadius, paint );
        }

        return thumbnail;
    }

    /**
     * Creates the thumbnail.
     */
    public static Bitmap createThumbnail( final Bitmap src,
                                          final int width,
                                          final int height,
                                          final ROTATION rotate,
                                          final FLIP_MODE flipMode,
                                          final ColorMatrixColorFilter filter,
                                          final Drawable drawable,
                                          final int outlineWidth,
                                          final float cornerRadius ) {

        // The drawable is stretched over the whole thumbnail as its background. This overload
        // applies no clip and no outline, and drawable must be non-null.
        Bitmap thumbnail = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( thumbnail );
        canvas.drawColor( 0x00000000 );

        drawable.setBounds( 0, 0, width, height );
        drawable.draw( canvas );

        drawBitmapOnCanvas( src, width, height, rotate, flipMode, filter, outlineWidth, canvas );

        return thumbnail;
    }

    /**
     * Draws src centered on the canvas and scaled to fit a (width - outlineWidth) x (height -
     * outlineWidth) box with its aspect ratio kept.
     */
    private static void drawBitmapOnCanvas( Bitmap src, int width, int height, ROTATION rotate, FLIP_MODE flipMode,
                                           ColorMatrixColorFilter filter, int outlineWidth, Canvas canvas ) {

        Paint paintImage = new Paint();
        paintImage.setAntiAlias( true );
        paintImage.setFilterBitmap( true );

        Matrix matrix = new Matrix();
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();

        // outlineWidth is taken off each dimension once, not once per side.
        float fwidth = ( float ) width - outlineWidth;
        float fheight = ( float ) height - outlineWidth;

        float fsrcWidth = ( float ) srcWidth;
        float fsrcHeight = ( float ) srcHeight;

        if ( rotate != null ) {
            // For quarter turns the fit box is swapped so that the image fits after rotating.
            // Example: a 100x60 target with no outline and ROTATE_90 gives a 60x100 box. A 200x400
            // source then scales by min(0.3, 0.25) = 0.25 to 50x100, which shows as 100x50 once
            // rotated.
            if ( rotate == ROTATION.ROTATE_90 || rotate == ROTATION.ROTATE_270 ) {
                fwidth = fheight;
                fheight = ( float ) width - outlineWidth;
            }
        }

        // The scale can exceed 1, so a small source is enlarged to fill the box.
        float scale = Math.min( fwidth / fsrcWidth, fheight / fsrcHeight );
        int rotation = 0;

        // A null rotate is treated as no rotation, which keeps getRotationDegrees from receiving
        // null.
        if ( rotate != null ) rotation = BitmapUtils.getRotationDegrees( rotate );

        // The order of steps matters. The source center is moved to the origin first so that the
        // scale, rotation and flips all act about the image center.
        matrix.preTranslate( -fsrcWidth / 2.0f, -fsrcHeight / 2.0f );
        matrix.postScale( scale, scale );

        if ( rotation != 0 ) {
            matrix.postRotate( rotation );
        }

        // Flips are applied after the rotation, so they act along the canvas axes rather than the
        // source's. A null flipMode matches no branch and draws unflipped.
        if ( flipMode != FLIP_MODE.None ) {
            if ( flipMode == FLIP_MODE.Horizontal ) matrix.postScale( -1.0f, 1.0f );
            else if ( flipMode == FLIP_MODE.Vertical ) matrix.postScale( 1.0f, -1.0f );
            else if ( flipMode == FLIP_MODE.HorizontalVertical ) matrix.postScale( -1.0f, -1.0f );
        }

        // The full width and height are used here, not the reduced ones, so the outline margin is
        // split evenly with half on each side.
        matrix.postTranslate( width / 2.0f, height / 2.0f );

        if ( filter != null ) paintImage.setColorFilter( filter );

        canvas.drawBitmap( src, matrix, paintImage );
    }

    /**
     * Flips the bitmap horizontally, vertically or both. It will not change this {@link Bitmap} object, just
     * create a new {@link Bitmap}
     *
     * @param src      Source image
     * @param flipMode {@link FLIP_MODE}
     * @return Resulting {@link Bitmap}
     */
    public static Bitmap flip( Bitmap src, final FLIP_MODE flipMode ) {
        Matrix m = new Matrix();

        switch ( flipMode ) {
            case None:
                // None returns the same instance, not a copy. Every other mode creates a new
                // filtered bitmap.
                return src;
            case Horizontal:
                m.setScale( -1, 1 );
                break;
            case Vertical:
                m.setScale( 1, -1 );
                break;
            case HorizontalVertical:
                m.setScale( -1, -1 );
                break;
        }
        src = Bitmap.createBitmap( src, 0, 0, src.getWidth(), src.getHeight(), m, true );
        return src;
    }

    /**
     * Returns the orientation in degrees of the image at the given uri, read from the media store
     * and from the EXIF data.
     */
    public static int getExifOrientation( final Context context, final Uri uri ) {
        LoggerFactory.log( "getExifOrientation: " + uri );
        String scheme = uri.getScheme();
        int orientation = 0;
        // A null or "file" scheme reads EXIF from the uri's path. Any scheme other than content
        // returns 0.
        if ( scheme != null && !"file".equals( scheme ) ) {
            if ( scheme.equals( ContentResolver.SCHEME_CONTENT ) ) {
                ContentProviderClient contentProviderClient;
                try {
                    // A SecurityException, raised for example when access to the provider is not
                    // granted, yields 0.
                    contentProviderClient = context.getContentResolver().acquireContentProviderClient( uri );
                } catch ( SecurityException e ) {
                    return 0;
                }
                if ( null != contentProviderClient ) {
                    Cursor cursor = null;
                    int orientation_index;
                    int file_index;
                    try {
                        // Only the orientation and file-path columns are requested. Both are
                        // optional, so either index may come back as -1.
                        cursor = contentProviderClient.query( uri, new String[] { MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.Media.DATA }, null, null, null );
                        if ( cursor == null ) {
                            // Each early exit releases the client before returning.
                            contentProviderClient.release();
                            return 0;
                        }

                    } catch ( Exception e ) {
                        e.printStackTrace();
                        contentProviderClient.release();
                        return 0;
                    }

                    orientation_index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.ORIENTATION );
                    file_index = cursor.getColumnIndex( MediaStore.Images.Media.DATA );

                    if ( cursor.getCount() > 0 ) {
                        // Only the first row is read.
                        cursor.moveToFirst();

                        if ( orientation_index > -1 ) {
                            orientation = cursor.getInt( orientation_index );
                        }

                        if ( file_index > -1 ) {
                            // The media-store value and the EXIF value are combined with a bitwise
                            // OR. Equal values stay unchanged (90 | 90 = 90), while values that
                            // differ merge their bits (90 | 180 = 254).
                            orientation |= getExifOrientation( cursor.getString( file_index ) );
                        }
                    }
                    cursor.close();
                    contentProviderClient.release();
                }
            }

            return orientation;
        } else {
            String path = uri.getPath();
            return getExifOrientation( path );
        }
    }

    /**
     * Returns the orientation in degrees read from the EXIF data of the given file.
     *
     * @param path the path
     * @return the exif orientation
     */
    public static int getExifOrientation( final String path ) {
        if ( path == null ) return 0;

        ExifInterface exif;

        try {
            exif = new ExifInterface( path );
            if ( exif == null ) return 0;
        } catch ( IOException e ) {
            e.printStackTrace();
            return 0;
        }

        // A missing tag gives the -1 default. Any value other than the three rotation constants,
        // including normal, flipped and transposed ones, returns 0.
        int orientation = exif.getAttributeInt( ExifInterface.TAG_ORIENTATION, -1 );
        int value = 0;
        if ( orientation != -1 ) {
            // We only recognize a subset of orientation tag values
            switch ( orientation ) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    value = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    value = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    value = 270;
                    break;
            }
        }
        return value;
    }

    /**
     * Gets the rotation degrees.
     *
     * @param effect the rotation
     * @return the rotation degrees
     */
    public static int getRotationDegrees( ROTATION effect ) {

        // Maps the enum to clockwise degrees. effect must be non-null, because a switch on null
        // throws.
        int degrees = 0;

        switch ( effect ) {
            case ROTATE_NULL:
                degrees = 0;
                break;

            case ROTATE_90:
                degrees = 90;
                break;

            case ROTATE_180:
                degrees = 180;
                break;

            case ROTATE_270:
                degrees = 270;
                break;

            default:
                degrees = 0;
                break;
        }

        return degrees;
    }

    /**
     * Resize a bitmap to fit into a maxWidth x maxHeight viewport
     *
     * @param imageToScale
     */
    public static Bitmap resizeBitmap( Bitmap imageToScale, int maxWidth, int maxHeight ) {
        // An angle of 0 means the image is resized only.
        return resizeBitmap( imageToScale, maxWidth, maxHeight, 0 );
    }

    /**
     * The image shrinks to fit the box and is never enlarged. For angles of 90 and 270 the box is
     * swapped before fitting, so the rotated result fits maxWidth x maxHeight. Example: 4000x3000
     * into 1000x800 at 90 fits a 800x1000 box, giving 800x600, which becomes 600x800 after
     * rotating.
     */
    public static Bitmap resizeBitmap( Bitmap imageToScale, int maxWidth, int maxHeight, int angle ) {
        int w = imageToScale.getWidth();
        int h = imageToScale.getHeight();
        int sw;
        int sh;

        if ( angle == 90 || angle == 270 ) {
            sw = maxHeight;
            sh = maxWidth;
        } else {
            sw = maxWidth;
            sh = maxHeight;
        }

        boolean resize = false;
        if ( w > sw || h > sh ) {

            // Images that exceed the box more in width than in height are scaled by width, all
            // others by height. Example: 4000x3000 into 1000x1000 gives 1000x750; 3000x4000 gives 750x1000.
            if ( (float) w / sw > (float) h / sh ) {
                // The int cast truncates, so a derived side can come out one pixel short.
                h = (int) ((float) sw / w * h);
                w = sw;
                resize = true;
            } else {
                w = (int) ((float) sh / h * w);
                h = sh;
                resize = true;
            }
        }

        // The same instance is returned when no resize is needed and angle is 0.
        if ( resize || angle != 0 ) {
            if ( angle == 0 ) {
                imageToScale = Bitmap.createScaledBitmap( imageToScale, w, h, true );
            } else {
                Matrix m = new Matrix();
                // The scale is computed against the original size and applied before the rotation.
                // Bitmap.createBitmap sizes the output to the transformed bounds, so quarter turns
                // swap width and height.
                m.postScale( (float) w / (float) imageToScale.getWidth(), (float) h / (float) imageToScale.getHeight() );
                m.postRotate( angle );
                imageToScale = Bitmap.createBitmap( imageToScale, 0, 0, imageToScale.getWidth(), imageToScale.getHeight(), m, true );
            }
        }
        return imageToScale;
    }

    /**
     * Rotate bitmap by the desired rotation
     */
    public static Bitmap rotateBitmap( Bitmap src, ROTATION effect ) {
        // ROTATE_NULL returns the same instance.
        if ( effect != ROTATION.ROTATE_NULL ) {

            Matrix matrix = new Matrix();
            // The pivot does not change the result, because createBitmap shifts the transformed
            // bounds back to the origin. Quarter turns swap width and height in the result.
            matrix.setRotate( getRotationDegrees( effect ), src.getWidth() / 2.0f, src.getHeight() / 2.0f );
            return Bitmap.createBitmap( src, 0, 0, src.getWidth(), src.getHeight(), matrix, true );
        }
        return src;
    }
}
