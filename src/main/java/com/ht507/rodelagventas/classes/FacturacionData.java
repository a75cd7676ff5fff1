/*
 * Nested shape in which Data holds a list of TarjetaInfo entries, each carrying three Strings and
 * ordering itself by its tarjeta value, so a list of them can be sorted directly.
 */
package com.ht507.rodelagventas.classes;

import java.util.List;

public class FacturacionData {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Non-static inner classes, so each Data or TarjetaInfo needs an enclosing FacturacionData
     * instance to be created.
     */
    public class Data {
        private List<TarjetaInfo> facturacion_intermedia_tarjetas;

        public List<TarjetaInfo> getFacturacionIntermediaTarjetas() {
            return facturacion_intermedia_tarjetas;
        }
    }

    public class TarjetaInfo  implements Comparable<TarjetaInfo> {
        private String sucursal;
        private String tarjeta;
        private String tipo;

        public TarjetaInfo(String sucursal, String tarjeta, String tipo) {
            this.sucursal = sucursal;
            this.tarjeta = tarjeta;
            this.tipo = tipo;
        }

        public String getSucursal() {
            return sucursal;
        }

        public String getTarjeta() {
            return tarjeta;
        }

        public String getTipo() {
            return tipo;
        }

        /**
         * Ordering is the lexicographic String order of tarjeta, so "10" sorts before "9"; a null
         * tarjeta on either side throws NullPointerException, and entries with equal tarjeta
         * compare as 0, so a TreeSet keeps only one of them.
         */
        @Override
        public int compareTo(TarjetaInfo otra) {
            // Aquí se compararán los objetos TarjetaInfo basados en el campo 'tarjeta'
            return this.getTarjeta().compareTo(otra.getTarjeta());
        }
    }

}
