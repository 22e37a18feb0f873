/*
 * Holds a status code and its abbreviation as strings, read through two getters; the no-argument
 * constructor leaves both null.
 */
package com.selratec.edelivery;

public class ZoomEstatus {
    String codestatus,siglas;
    
    public ZoomEstatus()
    {
        
    }
    
    public ZoomEstatus(String codestatus,String siglas)
    {
        this.codestatus=codestatus;
        this.siglas=siglas;
    }
    
    public String getCodestatus()
    {
        return codestatus;
    }
    
    public String getSiglas()
    {
        return siglas;
    }
    
    
}
