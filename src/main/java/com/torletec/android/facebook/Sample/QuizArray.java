/*
 * Serializable wrapper that lets the quiz's option table travel in a Bundle; set2DArray keeps the
 * given array reference rather than copying it.
 */
package com.torletec.android.facebook.Sample;

import java.io.Serializable;

class QuizArray implements Serializable
{
    String[][] data=null;
    public QuizArray()
    {
           
    }
    public void set2DArray(String[][] Value)
    {
            data=Value;
    }
    public  String[][] get2DArray()
    {
            return data;
    }


}
