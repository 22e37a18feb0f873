package com.selratec.edelivery;

public abstract class ZoomConf {

    /* Se usa una clase abstracta para que así no se pueda inicializar la clase de configuraciones */
    static String url="http://dev.example:9000";
    static String jar_url="https://dev.example/actualizaciones/eDeliveryZoom.jar";

}
