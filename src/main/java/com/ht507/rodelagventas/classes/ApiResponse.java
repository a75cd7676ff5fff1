/*
 * Nested read-only shape in which ApiResponse holds Data, Data holds MiddlewareProductos, and that
 * holds a list of Product entries with two String values each; no class has a constructor or
 * setter.
 */
package com.ht507.rodelagventas.classes;

import java.util.List;

public class ApiResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Inner classes are non-static, so a Data, MiddlewareProductos or Product instance can only be
     * created with an enclosing ApiResponse instance.
     */
    public class Data {
        /**
         * The field keeps the underscore while its getter drops it, so anything that fills fields
         * by name must use middleware_productos.
         */
        private MiddlewareProductos middleware_productos;

        public MiddlewareProductos getMiddlewareProductos() {
            return middleware_productos;
        }
    }

    public class MiddlewareProductos {
        private List<Product> productos;

        public List<Product> getProductos() {
            return productos;
        }
    }

    public class Product {
        private String imagenPortada;
        private String itemNumber;

        public String getImagenPortada() {
            return imagenPortada;
        }

        public String getItemNumber() {
            return itemNumber;
        }
    }
}
