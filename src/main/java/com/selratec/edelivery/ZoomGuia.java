/*
 * Holds a delivery guide's six string fields, read and written through plain getters and setters;
 * the no-argument constructor leaves them all null.
 */
package com.selratec.edelivery;

public class ZoomGuia {

    private String nroZoom,nroRef,codservicio,nropiezas,tipoenvio,destinatario;
    /**
     * Package-visible, starts as "" and has no accessors in this class.
     */
    String IdGuia="";

    public ZoomGuia()
    {}

    public ZoomGuia(String nroZoom,String nroRef,String codservicio,String nropiezas,String tipoenvio,String destinatario)
    {

        this.nroRef=nroRef;
        this.nroZoom=nroZoom;
        this.codservicio=codservicio;
        this.nropiezas=nropiezas;
        this.tipoenvio=tipoenvio;
        this.destinatario=destinatario;

    }


    public void setNroZoom(String value){nroZoom=value;}
    public void setNroRef(String value){nroRef=value;}
    public void setCodServicio(String value){codservicio=value;}
    public void setNroPiezas(String value){nropiezas=value;}
    public void setTipoEnvio(String value){tipoenvio=value;}
    public void setDestinatario(String value){destinatario=value;}


    public String getNroZoom(){return nroZoom;}
    public String getNroRef(){return nroRef;}
    public String getCodServicio(){return codservicio;}
    public String getNroPiezas(){return nropiezas;}
    public String getTipoEnvio(){return tipoenvio;}
    public String getDestinatario(){return destinatario;}


    
}
