/*
 * Fetches a JSON list of asset packs and keeps a copy in the app cache directory for up to a day.
 * run(Context, Bundle) parses the cached file when checkCache finds it fresh and non-empty.
 * Otherwise it downloads the list, buffers it in memory and parses it with parseJSON; on success
 * it writes the same bytes to the cache with saveToCache, and it falls back to the cached file
 * when downloading or parsing fails. Parsing refills the shared mList field, which the result
 * Bundle carries under "list". The no-argument run passes a null context, so every cache step
 * fails and only the download can fill the list.
 */
package com.aviary.android.feather.library.plugins;

import android.content.Context;
import android.os.Bundle;

import com.aviary.android.feather.library.log.LoggerFactory;
import com.aviary.android.feather.library.log.LoggerFactory.Logger;
import com.aviary.android.feather.library.log.LoggerFactory.LoggerType;
import com.aviary.android.feather.library.utils.IOUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The Class ExternalPacksTask.
 */
public class ExternalPacksTask extends BackgroundRunnable
{
    /**
     * Instantiates a new external packs task.
     */
    public ExternalPacksTask()
    {
        // Starts empty, so a task whose every source fails returns an empty list.
        mList = new ArrayList<ExternalPackage>();
    }

    /** The logger. */
    static final Logger logger = LoggerFactory.getLogger( "ExternalPacksTask", LoggerType.ConsoleLoggerType );

    /**
     * 86,400,000 ms; checkCache treats the cache file as fresh only while its age is below this.
     */
    static final long ONE_DAY = 1000 * 60 * 60 * 24;
    static final long ONE_MINUTE = 1000 * 60;
    /**
     * Name of the cached copy inside the context's cache directory; useExistingCache, checkCache
     * and saveToCache all resolve the same file from it.
     */
    static final String FILENAME = "com.aviary.feather.assets.json";

    /** The Constant EXTERNAL_URI. */
    static final String EXTERNAL_URI = "https://assets.photo-editor.example/assets_android.json";

    /** The m list. */
    ArrayList<ExternalPackage> mList;

    /**
     * Reads releaseDate strings as year-month-day in the default locale and time zone; it is
     * static, so every task instance shares this one formatter.
     */
    static final SimpleDateFormat sSimpleDateFormatter = new SimpleDateFormat( "yyyy-MM-dd" );

    /**
     * Convert stream to string.
     * 
     * @param is
     *           the is
     * @return the string
     */
    private String convertStreamToString( InputStream is )
    {
        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
        // stream as a single token; the Scanner is left unclosed so the stream stays open and
        // remains the caller's to close.
        @SuppressWarnings ( "resource" )
        java.util.Scanner s = new java.util.Scanner( is ).useDelimiter( "\\A" );

        // Stays null for an empty stream, because hasNext() is then false; parseJSON treats that
        // as a failed parse.
        String result = null;

        try
        {
            if ( s.hasNext() ) result = s.next();
        }
        catch ( IllegalStateException e )
        {
            e.printStackTrace();
        }
        catch ( NoSuchElementException e )
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Use existing cache.
     * 
     * @param context
     *           the context
     * @return true, if successful
     */
    private boolean useExistingCache( Context context )
    {
        // Succeeds only when the cache file is readable and parseJSON accepts its contents; a
        // missing file or a null context gives false without touching mList.
        boolean success = false;

        logger.info( "useExistingCache" );

        File file;

        try
        {
            file = new File( context.getCacheDir(), FILENAME );
        }
        catch ( NullPointerException e )
        {
            e.printStackTrace();
            return success;
        }

        if ( file != null && file.canRead() )
        {
            FileInputStream fis;
            try
            {
                fis = new FileInputStream( file );
            }
            catch ( IOException e )
            {
                e.printStackTrace();
                return success;
            }
            success = parseJSON( fis );
            // Closed here because parseJSON reads the stream but leaves closing to its caller.
            IOUtils.closeSilently( fis );
        }

        return success;
    }

    /**
     * Check cache.
     * 
     * @param context
     *           the context
     * @return true, if successful
     */
    public boolean checkCache( Context context )
    {
        // Checks only age and size, not content: a file written 23 hours ago is 82,800,000 ms old,
        // below ONE_DAY, and counts as valid if non-empty, while a 25-hour-old or zero-length file
        // does not.
        boolean cache_valid = false;

        logger.info( "checkCache" );

        File file;

        try
        {
            // The no-argument run passes a null context, whose NullPointerException is caught below.
            file = new File( context.getCacheDir(), FILENAME );
        }
        catch ( NullPointerException e )
        {
            e.printStackTrace();
            logger.error( "invalid file" );
            return false;
        }

        if ( file != null && file.exists() )
        {
            long lastmodified = file.lastModified();

            if ( System.currentTimeMillis() - lastmodified < ONE_DAY && file.length() > 0 )
            {
                cache_valid = true;
            }
        }

        return cache_valid;
    }

    /**
     * Download.
     * 
     * @param context
     *           the context
     * @return the input stream
     */
    public InputStream download( Context context )
    {
        // Returns null on a malformed URL or any I/O failure, including an HTTP error status,
        // which makes getInputStream throw; otherwise the caller owns the returned stream and must
        // close it.
        InputStream stream = null;
        URL url = null;

        logger.info( "download" );

        try
        {
            url = new URL( EXTERNAL_URI );
        }
        catch ( MalformedURLException e1 )
        {
            e1.printStackTrace();
            return stream;
        }

        HttpURLConnection connection = null;

        try
        {
            connection = (HttpURLConnection) url.openConnection();

        }
        catch ( IOException e )
        {
            e.printStackTrace();
            return stream;
        }

        try
        {
            stream = new BufferedInputStream( connection.getInputStream() );
        }
        catch ( IOException e )
        {
            e.printStackTrace();
            stream = null;
        }

        return stream;
    }

    /**
     * Parses the json.
     * 
     * @param inputStream
     *           the input stream
     * @return true, if successful
     */
    public boolean parseJSON( InputStream inputStream )
    {
        logger.info( "parseJSON" );
        String json = convertStreamToString( inputStream );

        if ( json == null )
        {
            return false;
        }

        JSONObject rootObject = null;
        try
        {
            // A top-level value that is not an object, such as an array, raises ClassCastException
            // and counts as a failed parse, with mList left unchanged.
            rootObject = (JSONObject) new JSONTokener( json ).nextValue();
        }
        catch ( JSONException e )
        {
            e.printStackTrace();
            return false;
        }
        catch ( ClassCastException e )
        {
            e.printStackTrace();
            return false;
        }

        // From here on mList is rebuilt; a later JSONException, such as a missing "assets" key or
        // a non-object element, returns false with the list empty or only partly filled.
        mList.clear();

        try
        {
            JSONArray assets = rootObject.getJSONArray( "assets" );
            int len = assets.length();

            for ( int i = 0; i < len; i++ )
            {
                JSONObject object = assets.getJSONObject( i );

                // optString yields an empty string for a missing key, which the check below relies
                // on.
                String packageId = object.optString( "packageId" );
                String label = object.optString( "label" );
                String name = object.optString( "name" );
                String iconUrl = object.optString( "iconUrl" );
                String release = object.optString( "releaseDate" );
                // Missing fields take defaults: assetType 0, which the check below rejects,
                // minMoaVersion 1, maxMoaVersion -1 and needsPurchase true.
                int assetType = object.optInt( "assetType", 0 );
                int minMoaVersion = object.optInt( "minMoaVersion", 1 );
                int maxMoaVersion = object.optInt( "maxMoaVersion", -1 );
                boolean needsPurchase = object.optBoolean( "needsPurchase", true );

                // Entries without a packageId or label, or with an assetType of 0 or less, are
                // skipped without failing the whole list.
                if ( packageId.length() < 1 || assetType < 1 || label.length() < 1 )
                {
                    continue;
                }

                Date date;

                try
                {
                    // A missing releaseDate arrives as an empty string and fails to parse, like
                    // any other bad value; the current time is then used.
                    date = sSimpleDateFormatter.parse( release );
                }
                catch ( ParseException e )
                {
                    e.printStackTrace();
                    date = new Date();
                }

                mList.add( new ExternalPackage( packageId, label, name, iconUrl, date.getTime(), assetType, minMoaVersion,
                        maxMoaVersion, needsPurchase ) );
            }

        }
        catch ( JSONException e )
        {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * The data argument is not read. checkCache runs first, so useExistingCache parses the cache
     * only while it is still fresh.
     */
    @Override
    public Bundle run( Context context, Bundle data )
    {
        // download again when the cache is stale or cannot be read
        if ( !checkCache( context ) || !useExistingCache( context ) )
        {
            // create a new request for the json file
            InputStream stream = download( context );

            if ( stream != null )
            {
                // The response is buffered because the network stream can be read only once, while
                // its bytes are needed twice: once to parse and, if that works, again to write to
                // the cache.
                ByteArrayOutputStream copyBuffer = new ByteArrayOutputStream();

                try
                {
                    // A copy that fails midway leaves the bytes read so far in the buffer; they
                    // are still parsed, and a failed parse falls back to the cache below.
                    IOUtils.copyFile( stream, copyBuffer );
                    copyBuffer.flush();
                }
                catch ( IOException e )
                {
                    e.printStackTrace();
                }

                ByteArrayInputStream inputStream = new ByteArrayInputStream( copyBuffer.toByteArray() );

                // parse the downloaded list
                boolean success = parseJSON( inputStream );

                if ( success )
                {
                    ByteArrayInputStream cacheInputStream = new ByteArrayInputStream( copyBuffer.toByteArray() );
                    // Only a list that parsed is written, so a broken response never replaces the
                    // cached file or resets its age.
                    saveToCache( context, cacheInputStream );
                    IOUtils.closeSilently( cacheInputStream );
                }
                else
                {
                    // The response could not be parsed, so the cached file is used even when it is
                    // older than a day.
                    useExistingCache( context );
                }

                IOUtils.closeSilently( inputStream );
                IOUtils.closeSilently( copyBuffer );
                IOUtils.closeSilently( stream );
            }
            else
            {
                // The download failed, so a cached file of any age is parsed; if that fails too,
                // mList keeps what it held.
                useExistingCache( context );
            }
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable( "list", mList );
        return bundle;
    }

    @Override
    public void run()
    {
        // Lets the task run as a plain Runnable; with no context only download and parseJSON can
        // succeed, and the result Bundle is discarded.
        run( null, null );
    }

    /**
     * Save to cache.
     * 
     * @param context
     *           the context
     * @param inStream
     *           the in stream
     * @return true, if successful
     */
    public boolean saveToCache( Context context, InputStream inStream )
    {
        // Returns true only when the file opens and the full copy and flush succeed; a null
        // context gives false.
        boolean flag = true;

        logger.info( "saveToCache" );

        File file = null;

        try
        {
            file = new File( context.getCacheDir(), FILENAME );
        }
        catch ( NullPointerException e )
        {
            logger.error( e.getMessage() );
            e.printStackTrace();
            return false;
        }

        if ( file != null )
        {
            FileOutputStream fos;
            try
            {
                // Opening the file truncates any earlier copy, and writing resets its modification
                // time, which restarts the one-day window that checkCache tests.
                fos = new FileOutputStream( file );
            }
            catch ( FileNotFoundException e )
            {
                e.printStackTrace();
                logger.error( e.getMessage() );
                return false;
            }

            try
            {
                IOUtils.copyFile( inStream, fos );
                fos.flush();
            }
            catch ( IOException e )
            {
                e.printStackTrace();
                logger.error( e.getMessage() );
                flag = false;
            }
            finally
            {
                // inStream is closed here even when the copy fails, so the caller must not read it
                // afterwards.
                IOUtils.closeSilently( inStream );
                IOUtils.closeSilently( fos );
            }
            return flag;
        }

        return false;
    }

    /**
     * One asset-pack entry as parseJSON builds it from downloaded or cached JSON; every field is
     * public and set once by the constructor.
     */
    public static class ExternalPackage
    {

        /**
         * Instantiates a new external package.
         * 
         * @param packageId
         *           the package id
         * @param label
         *           the label
         * @param iconUrl
         *           the icon url
         * @param date
         *           the date
         * @param assetType
         *           the pack type
         */
        public ExternalPackage( String packageId, String label, String name, String iconUrl, long date, int assetType,
                int minMoaVersion, int maxMoaVersion, boolean needsPurchase )
        {
            this.packageID = packageId;
            this.label = label;
            this.name = name;
            this.iconUrl = iconUrl;
            // Epoch milliseconds of the parsed release day, or of the moment of parsing when the
            // date could not be read.
            this.releaseDate = date;
            this.assetType = assetType;
            this.minMoaVersion = minMoaVersion;
            this.maxMoaVersion = maxMoaVersion;
            this.needsPurchase = needsPurchase;
        }

        /** The icon url. */
        public String iconUrl;

        /** The label. */
        public String label;

        /** The package id. */
        public String packageID;

        /** The name. */
        public String name;

        /** The date. */
        public long releaseDate;

        /** The pack type. */
        public int assetType;

        public int minMoaVersion, maxMoaVersion;

        public boolean needsPurchase;
    }
}
