/*
 * Wraps an Android Matrix as a parameter of type "matrix". encode reads the matrix's nine values
 * row by row with getValues and writes them into a JSONArray. clone wraps a copy of the matrix, so
 * changes to the clone's matrix never reach the original.
 */
package com.aviary.android.feather.library.moa;

import android.graphics.Matrix;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoaMatrixParameter extends MoaParameter
{
    private static final long serialVersionUID = -4976445821898979991L;
    private Matrix matrix;
    
    public MoaMatrixParameter( Matrix mat )
    {
        super();
        type = "matrix";
        matrix = mat;
    }
    
    @Override
    Matrix parseValue( JSONObject parameters, String currentTag )
    {
        return null;
    }
    
    @Override
    public Object clone()
    {
        return new MoaMatrixParameter( new Matrix( matrix ) );
    }
    
    @Override
    public Object encode()
    {
        JSONArray array = new JSONArray();
        float[] points = new float[9];
        matrix.getValues( points );

        for ( int i = 0; i < 9; i++ ) {
            try {
                array.put( points[i] );
            } catch ( JSONException e ) {
                e.printStackTrace();
            }
        }

        return (Object) array;
    }
}
