package com.ht507.rodelagventas.validators;

import com.ht507.rodelagventas.classes.ProductQuantityClass;

/**
 * Pairs a product-and-quantity result with its error message. The constructor stores both
 * references directly, without copying or null checks, so the caller's object is shared.
 */
public class ValidateProductQuantity {
    private String errorMessage;
    private ProductQuantityClass productQuantity;

    /**
     * Valida la respuesta de un producto + cantidad
     * @param productQuantity Producto y cantidad
     * @param errorMessage Mensaje de error
     */
    public ValidateProductQuantity(ProductQuantityClass productQuantity, String errorMessage){
        this.productQuantity = productQuantity;
        this.errorMessage = errorMessage;
    }

    /**
     * Mensaje de error
     * @return Mensaje
     */
    public String getErrorMessage(){
        return this.errorMessage;
    }

    /**
     * Retorna el producto y la cantidad de este
     * @return productQuantity
     */
    public ProductQuantityClass getProductQuantity() {
        return productQuantity;
    }
}
