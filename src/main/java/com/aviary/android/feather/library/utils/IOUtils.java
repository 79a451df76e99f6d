package com.aviary.android.feather.library.utils;

import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils
{

    /**
     * Closes a file descriptor quietly (without throwing exception).
     *
     * @param descriptor The file descriptor.
     */
    public static void closeSilently( final ParcelFileDescriptor descriptor )
    {
        // Swallows every Throwable from close(), Errors included; null is ignored.
        if ( descriptor != null )
        {
            try
            {
                descriptor.close();
            }
            catch ( Throwable t )
            {
            }
        }
    }

    /**
     * Closes a stream quietly (without throwing exception).
     *
     * @param closeable The {@link Closeable} stream.
     */
    public static void closeSilently( final Closeable closeable )
    {
        if ( closeable != null )
        {
            try
            {
                closeable.close();
            }
            catch ( Throwable t )
            {
            }
        }
    }

    /**
     * Copy file.
     *
     * @param sourceFile the src
     * @param destFile the dest
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static void copyFile( final File sourceFile, final File destFile ) throws IOException
    {
        // A missing source returns quietly: no exception, and the destination is neither created
        // nor touched. An existing destination is overwritten.
        if ( sourceFile.exists() )
        {
            final InputStream in = new FileInputStream( sourceFile );
            OutputStream out = null;
            try
            {
                // in is opened before the try, so if the destination cannot be opened the finally
                // block still closes it.
                out = new FileOutputStream( destFile );
                copyFile( in, out );
            }
            finally
            {
                closeSilently( in );
                closeSilently( out );
            }
        }
    }

    /**
     * Copy file.
     *
     * @param in the in
     * @param out the out
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static void copyFile( final InputStream in, final OutputStream out ) throws IOException
    {
        // Neither stream is closed or flushed here; the caller owns both. Copies in 1024-byte
        // chunks until read returns -1.
        final byte[] buf = new byte[1024];
        int len;
        while ( ( len = in.read( buf ) ) != -1 )
        {
            out.write( buf, 0, len );
        }
    }

    public static void copyFile( final String src, final String dst ) throws IOException
    {
        final File sourceFile = new File( src );
        final File destFile = new File( dst );
        copyFile( sourceFile, destFile );
    }

    /**
     * Returns a filename which is not already present in the given directory
     * @param path
     * @return
     */
    public static String getNewFileName( final String path ) {
        final File sourceFile = new File( path );
        String ext = ".tmp";
        if ( path.indexOf( "." ) > -1 ) {
            ext = path.substring( path.lastIndexOf( "." ) );
        }

        // Preconditions: the path must have a parent directory and the file name must contain a
        // dot; otherwise new File gets null or substring gets -1, and either throws.
        final File dir = new File( sourceFile.getParent() );
        final String filename = sourceFile.getName();
        final String tmpName = filename.substring( 0, filename.lastIndexOf( "." ) );
        int i = 0;

        // Numbering starts at 1: for /sdcard/dir/photo.jpg it tries photo-1.jpg, photo-2.jpg and
        // so on. Only the name is returned, not the full path, and nothing reserves it before use.
        while ( true ) {
            i++;
            String testName = dir.toString() + "/" + tmpName + "-" + i + ext;
            File testFile = new File( testName );
            if ( !testFile.exists() ) {
                break;
            }
        }
        return tmpName + "-" + i + ext;
    }
}
