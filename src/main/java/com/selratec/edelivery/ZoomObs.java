/*
 * Holds an observation code, a status code and the observation text, read through getters; the
 * no-argument constructor leaves all three null.
 */
package com.selratec.edelivery;

public class ZoomObs {
    String codobs,codestatus,obs;
    
    public ZoomObs()
    {
        
    }
    
    public ZoomObs(String codobs,String codestatus,String obs)
    {
        this.codobs=codobs;
        this.codestatus=codestatus;
        this.obs=obs;
    }
    
    public String getCodobs()
    {
        return codobs;
    }
    
    public String getCodestatus()
    {
        return codestatus;
    }

    public String getObs()
    {
        return obs;
    }
    
    
}
