/*
 * Nested, field-only shape: Data holds a list of FacturacionIntermediaBusqueda records, each with
 * one Cotizacion and a list of Mensajes. All inner classes are non-static and have public fields
 * with no constructors, so unset references stay null and unset ints stay 0.
 */
package com.ht507.rodelagventas.classes;

import java.util.List;

public class FacturacionResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private List<FacturacionIntermediaBusqueda> facturacion_intermedia_busqueda;

        public List<FacturacionIntermediaBusqueda> getFacturacionIntermediaBusqueda() {
            return facturacion_intermedia_busqueda;
        }
    }

    public class FacturacionIntermediaBusqueda {
        /**
         * int rather than Integer, so a missing value reads as 0 and cannot be told apart from a
         * real 0.
         */
        public int facturacionID;
        public String cotizacionID;
        public String tipoTarjeta;
        public String ultimoEstado;
        public String fechaCreacion;
        public String fechaActualizacion;
        public int appID;
        public Cotizacion cotizacion;
        public List<Mensajes> mensajes;
    }
    public class Cotizacion {
        public String sucursal;
        public String agente;
        public String cliente;
        /**
         * Boxed Double, so unlike the int fields it may be null and must be checked before
         * unboxing.
         */
        public Double total;

    }
    public class Mensajes {
        public int facturaID;
        public String estadoFactura;
        public String mensaje;
        public String fechaCreacion;
        public String proceso;

    }

}
